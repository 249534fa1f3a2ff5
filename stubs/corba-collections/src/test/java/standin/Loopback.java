package standin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.Servant;

import standin.corba.Orbs;

/**
 * Two ORBs on loopback, for all tests of a class: the stand-in servers' and their caller's, which
 * serves the caller's callbacks.
 */
public abstract class Loopback {

	protected static ORB server;
	protected static ORB client;

	@BeforeClass
	public static void orbs() {
		server = Orbs.init();
		client = Orbs.init();
	}

	@AfterClass
	public static void shutdown() {
		client.destroy();
		server.destroy();
	}

	/**
	 * The caller's reference, over IIOP, to the servant served by the server ORB.
	 */
	protected static org.omg.CORBA.Object reach(Servant servant) {
		return client.string_to_object( server.object_to_string( Orbs.serve( server, servant ) ) );
	}
}
