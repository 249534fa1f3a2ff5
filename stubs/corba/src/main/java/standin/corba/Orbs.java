package standin.corba;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * Stand-in support: glassfish ORBs on this machine's loopback, for the stand-in servers and for
 * their callers, and the serving of one servant.
 */
public final class Orbs {

	private Orbs() {
	}

	public static ORB init() {
		Properties props = new Properties();
		props.setProperty( "org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl" );
		props.setProperty( "org.omg.CORBA.ORBSingletonClass", "com.sun.corba.ee.impl.orb.ORBSingleton" );
		props.setProperty( "com.sun.corba.ee.ORBServerHost", "127.0.0.1" );
		return ORB.init( new String[0], props );
	}

	/**
	 * Activates the servant in the ORB's root POA and returns its reference.
	 */
	public static org.omg.CORBA.Object serve(ORB orb, Servant servant) {
		try {
			POA poa = POAHelper.narrow( orb.resolve_initial_references( "RootPOA" ) );
			poa.the_POAManager().activate();
			return poa.servant_to_reference( servant );
		}
		catch (Exception e) {
			throw new IllegalStateException( "cannot serve " + servant.getClass().getName(), e );
		}
	}
}
