/*
 * Serves one typed supplier admin through a tie. The obtain methods check the requested repository
 * id against the supported set and serve an empty proxy; the notification ones also number it from
 * a counter shared with filter ids and keep it in the push or pull map, ordered by id. QoS is a
 * short per property, checked against its range, and offer_change keeps offered types as
 * domain/type strings.
 */
package standin.notify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;
import org.omg.CosEventChannelAdmin.ProxyPullConsumer;
import org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper;
import org.omg.CosEventChannelAdmin.ProxyPullConsumerPOA;
import org.omg.CosEventChannelAdmin.ProxyPushConsumer;
import org.omg.CosEventChannelAdmin.ProxyPushConsumerHelper;
import org.omg.CosEventChannelAdmin.ProxyPushConsumerPOA;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRange;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertyError;
import org.omg.CosNotification.PropertyRange;
import org.omg.CosNotification.QoSError_code;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyChannelAdmin.ProxyConsumer;
import org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper;
import org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported;
import org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;
import org.omg.CosTypedNotifyChannelAdmin.TypedProxyPullConsumer;
import org.omg.CosTypedNotifyChannelAdmin.TypedProxyPullConsumerHelper;
import org.omg.CosTypedNotifyChannelAdmin.TypedProxyPullConsumerPOA;
import org.omg.CosTypedNotifyChannelAdmin.TypedProxyPushConsumer;
import org.omg.CosTypedNotifyChannelAdmin.TypedProxyPushConsumerHelper;
import org.omg.CosTypedNotifyChannelAdmin.TypedProxyPushConsumerPOA;
import org.omg.CosTypedNotifyChannelAdmin.TypedSupplierAdminOperations;
import org.omg.CosTypedNotifyChannelAdmin.TypedSupplierAdminPOATie;
import org.omg.PortableServer.Servant;

import standin.corba.Orbs;
import standin.partial.Partial;

/**
 * Stand-in for a supplier admin of a typed notification channel
 * (CosTypedNotifyChannelAdmin::TypedSupplierAdmin): hands out proxy consumers, typed ones only for
 * the interfaces it supports, and numbers those obtained with an id; keeps QoS properties (short
 * values, each within its range), the suppliers' filters and the event types they offer.
 */
public final class TypedAdmin {

	private final ORB orb;
	private final int id;
	private final InterFilterGroupOperator operator;
	private final EventChannel channel;
	private final Set<String> interfaces;
	private final TypedSupplierAdminPOATie tie;
	private final Map<Integer, ProxyConsumer> push = new TreeMap<>();
	private final Map<Integer, ProxyConsumer> pull = new TreeMap<>();
	private final Map<Integer, Filter> filters = new TreeMap<>();
	private final Map<String, PropertyRange> ranges = new LinkedHashMap<>();
	private final Map<String, Any> qos = new LinkedHashMap<>();
	private final Set<String> offered = new HashSet<>();
	private int lastId;

	private TypedAdmin(ORB orb, int id, InterFilterGroupOperator operator, EventChannel channel, String... interfaces) {
		this.orb = orb;
		this.id = id;
		this.operator = operator;
		this.channel = channel;
		this.interfaces = Set.of( interfaces );
		this.tie = new TypedSupplierAdminPOATie( Partial.of( TypedSupplierAdminOperations.class, this ) );
		property( "Priority", -32767, 32767 );
		property( "EventReliability", 0, 1 );
	}

	/**
	 * The servant of a new admin of the channel, supporting the interfaces (repository ids).
	 */
	public static Servant servant(ORB orb, int id, InterFilterGroupOperator operator, EventChannel channel,
			String... interfaces) {
		return new TypedAdmin( orb, id, operator, channel, interfaces ).tie;
	}

	private void property(String name, int low, int high) {
		ranges.put( name, new PropertyRange( number( low ), number( high ) ) );
		qos.put( name, number( 0 ) );
	}

	private Any number(int value) {
		Any any = orb.create_any();
		any.insert_short( (short) value );
		return any;
	}

	public int MyID() {
		return id;
	}

	public EventChannel MyChannel() {
		return channel;
	}

	public InterFilterGroupOperator MyOperator() {
		return operator;
	}

	public void destroy() {
		try {
			tie._poa().deactivate_object( tie._object_id() );
		}
		catch (UserException e) {
			throw new IllegalStateException( e );
		}
	}

	private <E extends UserException> void supported(String repositoryId, Supplier<E> otherwise) throws E {
		if (!interfaces.contains( repositoryId ))
			throw otherwise.get();
	}

	private <P extends ProxyConsumer> P numbered(Map<Integer, ProxyConsumer> proxies, P proxy, IntHolder proxy_id) {
		proxy_id.value = ++lastId;
		proxies.put( lastId, proxy );
		return proxy;
	}

	public TypedProxyPushConsumer obtain_typed_notification_push_consumer(String supported_interface, IntHolder proxy_id)
			throws InterfaceNotSupported {
		supported( supported_interface, InterfaceNotSupported::new );
		return numbered( push, TypedProxyPushConsumerHelper.narrow( Orbs.serve( orb, new TypedProxyPushConsumerPOA() {} ) ),
				proxy_id );
	}

	public TypedProxyPullConsumer obtain_typed_notification_pull_consumer(String uses_interface, IntHolder proxy_id)
			throws NoSuchImplementation {
		supported( uses_interface, NoSuchImplementation::new );
		return numbered( pull, TypedProxyPullConsumerHelper.narrow( Orbs.serve( orb, new TypedProxyPullConsumerPOA() {} ) ),
				proxy_id );
	}

	/**
	 * In this stub ctype is ignored and a plain ProxyConsumer is always served, whereas in the
	 * notification service the client type selects an any, structured or sequence proxy.
	 */
	public ProxyConsumer obtain_notification_push_consumer(ClientType ctype, IntHolder proxy_id) {
		return numbered( push, ProxyConsumerHelper.narrow( Orbs.serve( orb, new ProxyConsumerPOA() {} ) ), proxy_id );
	}

	/**
	 * As with the push variant, ctype is ignored here; the notification service would pick the
	 * proxy kind from it.
	 */
	public ProxyConsumer obtain_notification_pull_consumer(ClientType ctype, IntHolder proxy_id) {
		return numbered( pull, ProxyConsumerHelper.narrow( Orbs.serve( orb, new ProxyConsumerPOA() {} ) ), proxy_id );
	}

	public org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer obtain_typed_push_consumer(
			String supported_interface) throws InterfaceNotSupported {
		supported( supported_interface, InterfaceNotSupported::new );
		return org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumerHelper.narrow(
				Orbs.serve( orb, new org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumerPOA() {} ) );
	}

	public ProxyPullConsumer obtain_typed_pull_consumer(String uses_interface) throws NoSuchImplementation {
		supported( uses_interface, NoSuchImplementation::new );
		return obtain_pull_consumer();
	}

	public ProxyPushConsumer obtain_push_consumer() {
		return ProxyPushConsumerHelper.narrow( Orbs.serve( orb, new ProxyPushConsumerPOA() {} ) );
	}

	public ProxyPullConsumer obtain_pull_consumer() {
		return ProxyPullConsumerHelper.narrow( Orbs.serve( orb, new ProxyPullConsumerPOA() {} ) );
	}

	public int[] push_consumers() {
		return ids( push );
	}

	public int[] pull_consumers() {
		return ids( pull );
	}

	private static int[] ids(Map<Integer, ?> numbered) {
		return numbered.keySet().stream().mapToInt( Integer::intValue ).toArray();
	}

	public ProxyConsumer get_proxy_consumer(int proxy_id) throws ProxyNotFound {
		ProxyConsumer proxy = push.getOrDefault( proxy_id, pull.get( proxy_id ) );
		if (proxy == null)
			throw new ProxyNotFound();
		return proxy;
	}

	public Property[] get_qos() {
		return qos.entrySet().stream().map( e -> new Property( e.getKey(), e.getValue() ) ).toArray( Property[]::new );
	}

	public void set_qos(Property[] qos) throws UnsupportedQoS {
		validate_qos( qos, new NamedPropertyRangeSeqHolder() );
		for (Property property : qos)
			this.qos.put( property.name, property.value );
	}

	/**
	 * Each property must be known, a short and within its range; the others are available.
	 */
	public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		List<PropertyError> errors = new ArrayList<>();
		for (Property property : required_qos) {
			PropertyRange range = ranges.get( property.name );
			QoSError_code code = range == null ? QoSError_code.UNSUPPORTED_PROPERTY
					: !property.value.type().equal( range.low_val.type() ) ? QoSError_code.BAD_TYPE
					: property.value.extract_short() < range.low_val.extract_short()
							|| property.value.extract_short() > range.high_val.extract_short() ? QoSError_code.BAD_VALUE
					: null;
			if (code != null)
				errors.add( new PropertyError( code, property.name,
						range != null ? range : new PropertyRange( orb.create_any(), orb.create_any() ) ) );
		}
		if (!errors.isEmpty())
			throw new UnsupportedQoS( errors.toArray( new PropertyError[0] ) );
		Set<String> required = Arrays.stream( required_qos ).map( p -> p.name ).collect( Collectors.toSet() );
		available_qos.value = ranges.entrySet().stream().filter( e -> !required.contains( e.getKey() ) )
				.map( e -> new NamedPropertyRange( e.getKey(), e.getValue() ) ).toArray( NamedPropertyRange[]::new );
	}

	public int add_filter(Filter new_filter) {
		filters.put( ++lastId, new_filter );
		return lastId;
	}

	public Filter get_filter(int filter) throws FilterNotFound {
		Filter found = filters.get( filter );
		if (found == null)
			throw new FilterNotFound();
		return found;
	}

	public void remove_filter(int filter) throws FilterNotFound {
		if (filters.remove( filter ) == null)
			throw new FilterNotFound();
	}

	public void remove_all_filters() {
		filters.clear();
	}

	public int[] get_all_filters() {
		return ids( filters );
	}

	/**
	 * An added type needs a type name; a removed one must have been offered.
	 */
	public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
		for (EventType type : added)
			if (type.type_name.isEmpty())
				throw new InvalidEventType( type );
		for (EventType type : removed)
			if (!offered.contains( name( type ) ))
				throw new InvalidEventType( type );
		Arrays.stream( removed ).map( TypedAdmin::name ).forEach( offered::remove );
		Arrays.stream( added ).map( TypedAdmin::name ).forEach( offered::add );
	}

	private static String name(EventType type) {
		return type.domain_name + "/" + type.type_name;
	}
}
