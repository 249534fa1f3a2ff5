package standin.collection;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CosCollection.AnySequenceHolder;
import org.omg.CosCollection.ElementInvalid;
import org.omg.CosCollection.KeyInvalid;
import org.omg.CosCollection.Operations;

/**
 * Stand-in for the keyed collections of the collection service: a key set (CosCollection::KeySet,
 * one element per key) and a relation (CosCollection::Relation, any number per key, no two
 * equal). The caller's operations give each element's key (Operations::key) and the key type.
 */
public class KeyedElements extends Elements {

	private final boolean onePerKey;
	private final TypeCode keyType;
	private final Map<Any, Any> keys = new IdentityHashMap<>();

	public KeyedElements(ORB orb, Operations ops, boolean onePerKey) {
		super( orb, ops );
		this.onePerKey = onePerKey;
		this.keyType = ops.key_type();
	}

	@Override
	protected boolean admits(Any element) {
		return onePerKey ? elements.stream().noneMatch( e -> key( e ).equal( key( element ) ) ) : super.admits( element );
	}

	private Any key(Any element) {
		return keys.computeIfAbsent( element, ops::key );
	}

	/**
	 * The elements with the key, which must be of the key type (KeyInvalid otherwise).
	 */
	private Stream<Any> withKey(Any key) throws KeyInvalid {
		if (!key.type().equal( keyType ))
			throw new KeyInvalid();
		return elements.stream().filter( e -> key( e ).equal( key ) );
	}

	public boolean contains_element_with_key(Any key) throws KeyInvalid {
		return withKey( key ).findAny().isPresent();
	}

	public int number_of_elements_with_key(Any key) throws KeyInvalid {
		return (int) withKey( key ).count();
	}

	public boolean retrieve_element_with_key(Any key, AnyHolder element) throws KeyInvalid {
		Optional<Any> found = withKey( key ).findFirst();
		element.value = found.orElseGet( orb::create_any );
		return found.isPresent();
	}

	public boolean remove_element_with_key(Any key) throws KeyInvalid {
		Optional<Any> found = withKey( key ).findFirst();
		return found.isPresent() && elements.remove( found.get() );
	}

	public void keys(Any[] elements, AnySequenceHolder keys) throws ElementInvalid {
		for (Any element : elements)
			checked( element );
		keys.value = Arrays.stream( elements ).map( ops::key ).toArray( Any[]::new );
	}
}
