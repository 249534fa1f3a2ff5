package standin.bidir;

import org.omg.BiDirPolicy.BIDIRECTIONAL_POLICY_TYPE;
import org.omg.BiDirPolicy.BidirectionalPolicyPOA;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Stand-in for an ORB's bidirectional policy object (BiDirPolicy::BidirectionalPolicy), served so
 * that a caller can read, copy and destroy it.
 */
public class BidirPolicy extends BidirectionalPolicyPOA {

	private final short value;

	public BidirPolicy(short value) {
		this.value = value;
	}

	public short value() {
		return value;
	}

	public int policy_type() {
		return BIDIRECTIONAL_POLICY_TYPE.value;
	}

	/**
	 * A new policy object with the same value.
	 */
	public Policy copy() {
		try {
			return PolicyHelper.narrow( _default_POA().servant_to_reference( new BidirPolicy( value ) ) );
		}
		catch (ServantNotActive | WrongPolicy e) {
			throw new INTERNAL( e.toString() );
		}
	}

	/**
	 * Deactivates this policy object; later calls on it fail with OBJECT_NOT_EXIST.
	 */
	public void destroy() {
		try {
			_default_POA().deactivate_object( _object_id() );
		}
		catch (ObjectNotActive | WrongPolicy e) {
			throw new INTERNAL( e.toString() );
		}
	}
}
