package standin.imr;

import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;
import java.lang.management.ManagementFactory;
import java.util.Set;

import org.syrimex.imr.ServerStartupDaemonPOA;
import org.syrimex.imr.ServerStartupFailed;

/**
 * Stand-in for a server startup daemon (org.syrimex.imr.ServerStartupDaemon) on this machine: it
 * reports the machine's load and starts the server programs it is allowed to start.
 */
public class StartupDaemon extends ServerStartupDaemonPOA {

	private final Set<String> programs;

	public StartupDaemon(Set<String> programs) {
		this.programs = programs;
	}

	/**
	 * The system load average of the last minute, in hundredths (negative where the system has none).
	 */
	public int get_system_load() {
		return (int) Math.round( ManagementFactory.getOperatingSystemMXBean().getSystemLoadAverage() * 100 );
	}

	public void start_server(String command) throws ServerStartupFailed {
		String[] words = command.trim().split( "\\s+" );
		if (!programs.contains( words[0] )) {
			throw new ServerStartupFailed( "not a server program: " + words[0] );
		}
		try {
			new ProcessBuilder( words ).redirectErrorStream( true ).redirectOutput( Redirect.DISCARD ).start();
		}
		catch (IOException e) {
			throw new ServerStartupFailed( e.getMessage() );
		}
	}
}
