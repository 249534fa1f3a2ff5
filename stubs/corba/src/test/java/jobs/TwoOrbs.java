package jobs;

import org.junit.After;
import org.junit.Before;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.Servant;

import standin.corba.Orbs;

/**
 * A server ORB for the stand-ins and a separate client ORB, so that calls go over loopback IIOP.
 */
public abstract class TwoOrbs {

	protected ORB server;
	protected ORB client;

	@Before
	public void startOrbs() {
		server = Orbs.init();
		client = Orbs.init();
	}

	@After
	public void stopOrbs() {
		for (ORB orb : new ORB[] { client, server }) {
			orb.shutdown( false );
			orb.destroy();
		}
	}

	/**
	 * The client's reference to a servant served by the server.
	 */
	protected org.omg.CORBA.Object remote(Servant servant) {
		return remote( Orbs.serve( server, servant ) );
	}

	protected org.omg.CORBA.Object remote(org.omg.CORBA.Object served) {
		return client.string_to_object( server.object_to_string( served ) );
	}
}
