package standin.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSError_code;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.EventChannelHelper;
import org.omg.CosNotifyChannelAdmin.EventChannelPOA;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterPOA;
import org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported;
import org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;
import org.omg.CosTypedNotifyChannelAdmin.TypedProxyPushConsumer;
import org.omg.CosTypedNotifyChannelAdmin.TypedSupplierAdmin;
import org.omg.CosTypedNotifyChannelAdmin.TypedSupplierAdminHelper;

import standin.Loopback;
import standin.corba.Orbs;

/**
 * The typed supplier admin job of 002_org, through its stub against the stand-in admin.
 */
public class TypedSupplierAdminTest extends Loopback {

	private static final String PRICES = "IDL:example/Prices:1.0";
	private static final String OTHER = "IDL:example/Other:1.0";

	private EventChannel channel;
	private TypedSupplierAdmin admin;

	@Before
	public void admin() {
		channel = EventChannelHelper.narrow( Orbs.serve( server, new EventChannelPOA() {} ) );
		admin = TypedSupplierAdminHelper.narrow(
				reach( TypedAdmin.servant( server, 7, InterFilterGroupOperator.OR_OP, channel, PRICES ) ) );
	}

	private Property property(String name, int value) {
		Any any = client.create_any();
		any.insert_short( (short) value );
		return new Property( name, any );
	}

	@Test
	public void proxyConsumers() throws Exception {
		IntHolder id = new IntHolder();
		TypedProxyPushConsumer typedPush = admin.obtain_typed_notification_push_consumer( PRICES, id );
		int typedPushId = id.value;
		admin.obtain_typed_notification_pull_consumer( PRICES, id );
		int typedPullId = id.value;
		admin.obtain_notification_push_consumer( ClientType.STRUCTURED_EVENT, id );
		int pushId = id.value;
		admin.obtain_notification_pull_consumer( ClientType.ANY_EVENT, id );
		assertArrayEquals( new int[] { typedPushId, pushId }, admin.push_consumers() );
		assertArrayEquals( new int[] { typedPullId, id.value }, admin.pull_consumers() );
		assertTrue( admin.get_proxy_consumer( typedPushId )._is_equivalent( typedPush ) );
		assertFalse( admin.get_proxy_consumer( pushId )._is_equivalent( typedPush ) );
		assertThrows( ProxyNotFound.class, () -> admin.get_proxy_consumer( -1 ) );
		assertNotNull( admin.obtain_typed_push_consumer( PRICES ) );
		assertNotNull( admin.obtain_typed_pull_consumer( PRICES ) );
		assertNotNull( admin.obtain_push_consumer() );
		assertNotNull( admin.obtain_pull_consumer() );
		assertThrows( InterfaceNotSupported.class, () -> admin.obtain_typed_push_consumer( OTHER ) );
		assertThrows( NoSuchImplementation.class, () -> admin.obtain_typed_notification_pull_consumer( OTHER, id ) );
	}

	@Test
	public void qualityOfService() throws Exception {
		admin.set_qos( new Property[] { property( "Priority", 5 ) } );
		Property[] qos = admin.get_qos();
		assertEquals( "Priority", qos[0].name );
		assertEquals( 5, qos[0].value.extract_short() );
		Property wrongType = new Property( "Priority", client.create_any() );
		wrongType.value.insert_string( "high" );
		UnsupportedQoS refused = assertThrows( UnsupportedQoS.class, () -> admin.set_qos(
				new Property[] { property( "EventReliability", 2 ), property( "Colour", 1 ), wrongType } ) );
		assertEquals( QoSError_code.BAD_VALUE, refused.qos_err[0].code );
		assertEquals( QoSError_code.UNSUPPORTED_PROPERTY, refused.qos_err[1].code );
		assertEquals( QoSError_code.BAD_TYPE, refused.qos_err[2].code );
		NamedPropertyRangeSeqHolder available = new NamedPropertyRangeSeqHolder();
		admin.validate_qos( new Property[] { property( "Priority", 1 ) }, available );
		assertEquals( 1, available.value.length );
		assertEquals( "EventReliability", available.value[0].name );
		assertEquals( 1, available.value[0].range.high_val.extract_short() );
	}

	@Test
	public void filtersOffersIdentityAndDestroy() throws Exception {
		Filter filter = FilterHelper.narrow( Orbs.serve( client, new FilterPOA() {} ) );
		int id = admin.add_filter( filter );
		assertTrue( admin.get_filter( id )._is_equivalent( filter ) );
		assertArrayEquals( new int[] { id }, admin.get_all_filters() );
		admin.remove_filter( id );
		assertThrows( FilterNotFound.class, () -> admin.get_filter( id ) );
		assertThrows( FilterNotFound.class, () -> admin.remove_filter( id ) );
		admin.add_filter( filter );
		admin.remove_all_filters();
		assertArrayEquals( new int[0], admin.get_all_filters() );
		EventType quote = new EventType( "Finance", "Quote" );
		admin.offer_change( new EventType[] { quote }, new EventType[0] );
		admin.offer_change( new EventType[0], new EventType[] { quote } );
		InvalidEventType notOffered = assertThrows( InvalidEventType.class,
				() -> admin.offer_change( new EventType[0], new EventType[] { quote } ) );
		assertEquals( "Quote", notOffered.type.type_name );
		assertEquals( 7, admin.MyID() );
		assertEquals( InterFilterGroupOperator.OR_OP, admin.MyOperator() );
		assertTrue( admin.MyChannel()._is_equivalent( channel ) );
		admin.destroy();
		assertThrows( OBJECT_NOT_EXIST.class, admin::MyID );
	}
}
