package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.omg.BiDirPolicy.BIDIRECTIONAL_POLICY_TYPE;
import org.omg.BiDirPolicy.BOTH;
import org.omg.BiDirPolicy.BidirectionalPolicy;
import org.omg.BiDirPolicy.BidirectionalPolicyHelper;
import org.omg.CORBA.OBJECT_NOT_EXIST;

import standin.bidir.BidirPolicy;

public class BidirPolicyTest extends TwoOrbs {

	@Test
	public void readsCopiesAndDestroysABidirectionalPolicy() {
		BidirectionalPolicy policy = BidirectionalPolicyHelper.narrow( remote( new BidirPolicy( BOTH.value ) ) );
		assertEquals( BOTH.value, policy.value() );
		assertEquals( BIDIRECTIONAL_POLICY_TYPE.value, policy.policy_type() );
		BidirectionalPolicy copy = BidirectionalPolicyHelper.narrow( policy.copy() );
		assertFalse( copy._is_equivalent( policy ) );
		assertEquals( BOTH.value, copy.value() );
		copy.destroy();
		assertThrows( OBJECT_NOT_EXIST.class, copy::value );
		assertEquals( BOTH.value, policy.value() );
	}
}
