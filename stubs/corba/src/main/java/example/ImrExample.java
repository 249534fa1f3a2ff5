package example;

import java.util.Set;

import org.omg.CORBA.ORB;
import org.syrimex.imr.HostInfo;
import org.syrimex.imr.ImRInfo;
import org.syrimex.imr.Registration;
import org.syrimex.imr.RegistrationHelper;
import org.syrimex.imr.ServerStartupDaemon;
import org.syrimex.imr.ServerStartupDaemonHelper;

import standin.corba.Orbs;
import standin.imr.Repository;
import standin.imr.StartupDaemon;

/**
 * Starts the stand-in implementation repository and startup daemon on one ORB; a caller on another
 * ORB registers a POA and a host, then prints where the repository lives and the daemon's load.
 */
public final class ImrExample {

	private ImrExample() {
	}

	public static void main(String[] args) throws Exception {
		ORB server = Orbs.init();
		ORB caller = Orbs.init();
		try {
			String imr = server.object_to_string( Orbs.serve( server, new Repository( Set.of( "billing" ) ) ) );
			String ssd = server.object_to_string( Orbs.serve( server, new StartupDaemon( Set.of() ) ) );

			Registration registration = RegistrationHelper.narrow( caller.string_to_object( imr ) );
			ServerStartupDaemon daemon = ServerStartupDaemonHelper.narrow( caller.string_to_object( ssd ) );
			registration.register_poa( "billing/accounts", "billing", "127.0.0.1", 0 );
			System.out.println( "registered POA billing/accounts of server billing" );
			registration.register_host( new HostInfo( "localhost", daemon, ssd ) );
			System.out.println( "registered host localhost with its startup daemon" );
			ImRInfo info = registration.get_imr_info();
			System.out.println( "implementation repository at " + info.host + ":" + info.port );
			System.out.println( "startup daemon load: " + daemon.get_system_load() / 100.0 );
		}
		finally {
			for (ORB orb : new ORB[] { caller, server }) {
				orb.shutdown( false );
				orb.destroy();
			}
		}
	}
}
