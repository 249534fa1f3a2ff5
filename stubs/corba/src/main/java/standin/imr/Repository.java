package standin.imr;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.IORHelper;
import org.omg.IOP.TAG_INTERNET_IOP;
import org.omg.IOP.TaggedProfile;
import org.syrimex.imr.HostInfo;
import org.syrimex.imr.ImRInfo;
import org.syrimex.imr.RegistrationPOA;
import org.syrimex.imr.UnknownServerName;
import org.syrimex.imr.RegistrationPackage.DuplicatePOAName;
import org.syrimex.imr.RegistrationPackage.IllegalHostName;
import org.syrimex.imr.RegistrationPackage.IllegalPOAName;
import org.syrimex.imr.RegistrationPackage.InvalidSSDRef;

/**
 * Stand-in for an implementation repository's registration service (org.syrimex.imr.Registration):
 * it knows a fixed set of servers, records where their POAs run and which startup daemon serves
 * which host, and reports the address it is reached at.
 */
public class Repository extends RegistrationPOA {

	private record Poa(String server, String host, int port) {
	}

	private final Set<String> servers;
	private final Map<String, Poa> poas = new HashMap<>();
	private final Map<String, HostInfo> hosts = new HashMap<>();

	public Repository(Set<String> servers) {
		this.servers = servers;
	}

	/**
	 * The host and port of this repository's own IIOP profile.
	 */
	public ImRInfo get_imr_info() {
		OutputStream out = _orb().create_output_stream();
		out.write_Object( _this_object() );
		for (TaggedProfile profile : IORHelper.read( out.create_input_stream() ).profiles) {
			if (profile.tag == TAG_INTERNET_IOP.value) {
				// encapsulated IIOP profile body: byte order, version (2 octets), host, port
				byte[] body = profile.profile_data;
				ByteBuffer in = ByteBuffer.wrap( body ).order( body[0] == 0 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN );
				int length = in.getInt( 4 );
				int port = 8 + length + ( length & 1 );
				return new ImRInfo( new String( body, 8, length - 1, StandardCharsets.ISO_8859_1 ), in.getShort( port ) & 0xffff );
			}
		}
		throw new INTERNAL( "no IIOP profile" );
	}

	public synchronized void register_poa(String name, String server, String host, int port)
			throws IllegalPOAName, DuplicatePOAName, UnknownServerName {
		if (name.isBlank()) {
			throw new IllegalPOAName( name );
		}
		if (poas.containsKey( name )) {
			throw new DuplicatePOAName( name );
		}
		if (!servers.contains( server )) {
			throw new UnknownServerName( server );
		}
		poas.put( name, new Poa( server, host, port ) );
	}

	/**
	 * Forgets the POAs of the server, which may then register them again.
	 */
	public synchronized void set_server_down(String name) throws UnknownServerName {
		if (!servers.contains( name )) {
			throw new UnknownServerName( name );
		}
		poas.values().removeIf( poa -> poa.server().equals( name ) );
	}

	/**
	 * Accepts a host whose daemon answers.
	 */
	public void register_host(HostInfo info) throws InvalidSSDRef, IllegalHostName {
		if (info.name.isBlank()) {
			throw new IllegalHostName( info.name );
		}
		try {
			info.ssd_ref.get_system_load();
		}
		catch (RuntimeException e) { // a nil or unreachable daemon
			throw new InvalidSSDRef();
		}
		synchronized (this) {
			hosts.put( info.name, info );
		}
	}
}
