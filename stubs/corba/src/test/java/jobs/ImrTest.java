package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.management.ManagementFactory;
import java.net.Socket;
import java.util.Set;

import org.junit.Test;
import org.syrimex.imr.HostInfo;
import org.syrimex.imr.ImRInfo;
import org.syrimex.imr.Registration;
import org.syrimex.imr.RegistrationHelper;
import org.syrimex.imr.ServerStartupDaemon;
import org.syrimex.imr.ServerStartupDaemonHelper;
import org.syrimex.imr.ServerStartupFailed;
import org.syrimex.imr.UnknownServerName;
import org.syrimex.imr.RegistrationPackage.DuplicatePOAName;
import org.syrimex.imr.RegistrationPackage.IllegalHostName;
import org.syrimex.imr.RegistrationPackage.IllegalPOAName;
import org.syrimex.imr.RegistrationPackage.InvalidSSDRef;

import standin.imr.Repository;
import standin.imr.StartupDaemon;

public class ImrTest extends TwoOrbs {

	@Test
	public void registersWithTheImplementationRepository() throws Exception {
		Registration imr = RegistrationHelper.narrow( remote( new Repository( Set.of( "billing" ) ) ) );
		imr.register_poa( "accounts", "billing", "127.0.0.1", -1 );
		assertThrows( DuplicatePOAName.class, () -> imr.register_poa( "accounts", "billing", "127.0.0.1", 2809 ) );
		assertThrows( IllegalPOAName.class, () -> imr.register_poa( " ", "billing", "127.0.0.1", 2809 ) );
		assertThrows( UnknownServerName.class, () -> imr.register_poa( "ledger", "payroll", "127.0.0.1", 2809 ) );
		imr.set_server_down( "billing" );
		imr.register_poa( "accounts", "billing", "127.0.0.1", 2809 );
		assertThrows( UnknownServerName.class, () -> imr.set_server_down( "payroll" ) );

		ServerStartupDaemon daemon = ServerStartupDaemonHelper.narrow( remote( new StartupDaemon( Set.of() ) ) );
		imr.register_host( new HostInfo( "localhost", daemon, client.object_to_string( daemon ) ) );
		assertThrows( IllegalHostName.class, () -> imr.register_host( new HostInfo( "", daemon, "" ) ) );
		assertThrows( InvalidSSDRef.class, () -> imr.register_host( new HostInfo( "localhost", null, "" ) ) );

		ImRInfo info = imr.get_imr_info();
		assertEquals( "127.0.0.1", info.host );
		new Socket( info.host, info.port ).close();
	}

	@Test
	public void startsServersThroughTheDaemon() throws Exception {
		ServerStartupDaemon daemon = ServerStartupDaemonHelper.narrow( remote( new StartupDaemon( Set.of( "java" ) ) ) );
		double load = ManagementFactory.getOperatingSystemMXBean().getSystemLoadAverage() * 100;
		assertEquals( load, daemon.get_system_load(), 100 );
		daemon.start_server( "java -version" );
		assertThrows( ServerStartupFailed.class, () -> daemon.start_server( "rm -r accounts" ) );
	}
}
