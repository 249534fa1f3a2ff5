/*
 * Each test reaches a factory served by the server ORB, creates collections with create(ops, size)
 * or with generic_create and name-value pairs, then calls them from the client ORB and checks both
 * the results and the exceptions raised. Before each test, a fresh Operations object is served on
 * the client ORB. Its element and key types are both string, and an element's key is its first
 * letter, so "apple" and "avocado" share the key "a". Building these callbacks needs the ORBs that
 * Loopback starts once per class. The collections then call back across IIOP into the served
 * Operations, Command and Comparator objects. A test that checks a raised exception expects the
 * collection to be left unchanged, as the key set shows when it takes "avocado" after first
 * rejecting "blueberry".
 */
package standin.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CosCollection.AnySequenceHolder;
import org.omg.CosCollection.CSequence;
import org.omg.CosCollection.Collection;
import org.omg.CosCollection.CommandHelper;
import org.omg.CosCollection.CommandPOA;
import org.omg.CosCollection.Comparator;
import org.omg.CosCollection.ComparatorHelper;
import org.omg.CosCollection.ComparatorPOA;
import org.omg.CosCollection.ElementInvalid;
import org.omg.CosCollection.ElementInvalidReason;
import org.omg.CosCollection.EmptyCollection;
import org.omg.CosCollection.EqualitySequentialCollectionHelper;
import org.omg.CosCollection.Iterator;
import org.omg.CosCollection.IteratorInBetween;
import org.omg.CosCollection.IteratorInvalid;
import org.omg.CosCollection.KeyCollection;
import org.omg.CosCollection.KeyCollectionHelper;
import org.omg.CosCollection.KeyInvalid;
import org.omg.CosCollection.KeySet;
import org.omg.CosCollection.KeySetFactoryHelper;
import org.omg.CosCollection.KeySortedBagHelper;
import org.omg.CosCollection.KeySortedSetFactoryHelper;
import org.omg.CosCollection.NVPair;
import org.omg.CosCollection.Operations;
import org.omg.CosCollection.OperationsHelper;
import org.omg.CosCollection.OperationsPOA;
import org.omg.CosCollection.ParameterInvalid;
import org.omg.CosCollection.PositionInvalid;
import org.omg.CosCollection.PriorityQueue;
import org.omg.CosCollection.PriorityQueueFactory;
import org.omg.CosCollection.PriorityQueueFactoryHelper;
import org.omg.CosCollection.Queue;
import org.omg.CosCollection.QueueFactoryHelper;
import org.omg.CosCollection.Relation;
import org.omg.CosCollection.RelationFactoryHelper;
import org.omg.CosCollection.RestrictedAccessCollection;
import org.omg.CosCollection.SequenceFactory;
import org.omg.CosCollection.SequenceFactoryHelper;
import org.omg.CosCollection.SequentialCollection;
import org.omg.CosCollection.SequentialCollectionHelper;
import org.omg.CosCollection.SetFactoryHelper;

import standin.Loopback;
import standin.corba.Orbs;

/**
 * The collection jobs of 002_org, through its stubs against the stand-in collection service, with
 * the caller's element operations: strings, keyed by their first letter.
 */
public class CollectionJobsTest extends Loopback {

	private Operations ops;

	@Before
	public void operations() {
		ops = OperationsHelper.narrow( Orbs.serve( client, new OperationsPOA() {
			@Override
			public TypeCode element_type() {
				return client.get_primitive_tc( TCKind.tk_string );
			}

			@Override
			public TypeCode key_type() {
				return element_type();
			}

			@Override
			public Any key(Any element) {
				return text( element.extract_string().substring( 0, 1 ) );
			}
		} ) );
	}

	private Any text(String value) {
		Any any = client.create_any();
		any.insert_string( value );
		return any;
	}

	private Any number(int value) {
		Any any = client.create_any();
		any.insert_ulong( value );
		return any;
	}

	private NVPair operationsParameter() {
		Any any = client.create_any();
		OperationsHelper.insert( any, ops );
		return new NVPair( "operations", any );
	}

	/**
	 * The collection's elements, gathered by the caller's command.
	 */
	private List<String> texts(Collection collection) {
		List<String> texts = new ArrayList<>();
		collection.all_elements_do( CommandHelper.narrow( Orbs.serve( client, new CommandPOA() {
			@Override
			public boolean do_on(Any element) {
				return texts.add( element.extract_string() );
			}
		} ) ) );
		return texts;
	}

	@Test
	public void keySetThroughItsFactory() throws Exception {
		KeySet set = KeySetFactoryHelper.narrow( reach( Factory.keySets( server ) ) ).create( ops, 4 );
		assertTrue( set.add_element( text( "apple" ) ) );
		assertTrue( set.add_element( text( "banana" ) ) );
		assertFalse( "one element per key", set.add_element( text( "avocado" ) ) );
		Iterator where = set.create_iterator( false );
		where.set_to_first_element();
		assertThrows( ElementInvalid.class, () -> set.replace_element_at( where, text( "blueberry" ) ) );
		set.replace_element_at( where, text( "avocado" ) );
		KeyCollection keyed = KeyCollectionHelper.narrow( client.string_to_object( client.object_to_string( set ) ) );
		AnyHolder found = new AnyHolder();
		assertTrue( keyed.retrieve_element_with_key( text( "b" ), found ) );
		assertEquals( "banana", found.value.extract_string() );
		assertFalse( keyed.retrieve_element_with_key( text( "c" ), found ) );
		assertEquals( 1, keyed.number_of_elements_with_key( text( "a" ) ) );
		assertTrue( keyed.remove_element_with_key( text( "a" ) ) );
		assertFalse( set.contains_element_with_key( text( "a" ) ) );
		assertEquals( 1, set.number_of_elements() );
		AnySequenceHolder keys = new AnySequenceHolder();
		set.keys( new Any[] { text( "cherry" ), text( "date" ) }, keys );
		assertEquals( "d", keys.value[1].extract_string() );
		ElementInvalid wrongType = assertThrows( ElementInvalid.class, () -> set.add_element( number( 7 ) ) );
		assertEquals( ElementInvalidReason.element_type_invalid, wrongType.why );
		assertThrows( KeyInvalid.class, () -> keyed.contains_element_with_key( number( 7 ) ) );
	}

	@Test
	public void sequenceThroughItsFactory() throws Exception {
		SequenceFactory factory = SequenceFactoryHelper.narrow( reach( Factory.sequences( server ) ) );
		CSequence sequence = factory.create( ops, 4 );
		sequence.add_element_as_last( text( "c" ) );
		sequence.add_element_as_first( text( "a" ) );
		sequence.add_element_at_position( 2, text( "d" ) );
		sequence.replace_element_at_position( 3, text( "b" ) );
		sequence.add_element_as_last( text( "e" ) );
		assertEquals( List.of( "a", "d", "b", "e" ), texts( sequence ) );
		Comparator byText = ComparatorHelper.narrow( Orbs.serve( client, new ComparatorPOA() {
			@Override
			public int compare(Any element1, Any element2) {
				return element1.extract_string().compareTo( element2.extract_string() );
			}
		} ) );
		sequence.sort( byText );
		sequence.reverse();
		sequence.remove_element_at_position( 2 );
		AnyHolder element = new AnyHolder();
		sequence.retrieve_element_at_position( 2, element );
		assertEquals( "b", element.value.extract_string() );
		CSequence other = factory.create( ops, 2 );
		other.add_element_as_last( text( "e" ) );
		assertTrue( "e b a comes after e", sequence.compare( other, byText ) > 0 );
		assertTrue( other.compare( sequence, byText ) < 0 );
		assertThrows( PositionInvalid.class, () -> sequence.retrieve_element_at_position( 4, element ) );
		assertThrows( PositionInvalid.class, () -> sequence.add_element_at_position( 0, text( "z" ) ) );
		other.remove_last_element();
		assertThrows( EmptyCollection.class, other::remove_first_element );
	}

	@Test
	public void queueThroughItsFactory() throws Exception {
		Queue queue = QueueFactoryHelper.narrow( reach( Factory.queues( server ) ) ).create( ops, 2 );
		queue.enqueue( text( "first" ) );
		assertTrue( queue.unfilled() );
		queue.enqueue( text( "second" ) );
		assertFalse( queue.unfilled() );
		AnyHolder element = new AnyHolder();
		assertTrue( queue.element_dequeue( element ) );
		assertEquals( "first", element.value.extract_string() );
		queue.dequeue();
		assertEquals( 0, queue.size() );
		assertThrows( EmptyCollection.class, queue::dequeue );
		assertThrows( ElementInvalid.class, () -> queue.enqueue( number( 1 ) ) );
		queue.enqueue( text( "third" ) );
		queue.purge();
		assertThrows( EmptyCollection.class, () -> queue.element_dequeue( element ) );
		PriorityQueueFactory priorities = PriorityQueueFactoryHelper.narrow( reach( Factory.priorityQueues( server ) ) );
		PriorityQueue byPriority = priorities.create( ops, 1 );
		assertTrue( byPriority.unfilled() );
		RestrictedAccessCollection restricted = priorities.generic_create( new NVPair[] { operationsParameter(),
				new NVPair( "expected_size", number( 0 ) ) } );
		assertFalse( restricted.unfilled() );
		assertEquals( 0, restricted.size() );
	}

	@Test
	public void walkAndChangeACollection() throws Exception {
		Collection set = SetFactoryHelper.narrow( reach( Factory.sets( server ) ) )
				.generic_create( new NVPair[] { operationsParameter() } );
		for (String letter : List.of( "a", "b", "c" ))
			assertTrue( set.add_element( text( letter ) ) );
		assertFalse( "no two equal", set.add_element( text( "b" ) ) );
		Iterator where = set.create_iterator( false );
		AnyHolder element = new AnyHolder();
		assertTrue( where.set_to_first_element() );
		set.replace_element_at( where, text( "z" ) );
		ElementInvalid exists = assertThrows( ElementInvalid.class, () -> set.replace_element_at( where, text( "c" ) ) );
		assertEquals( ElementInvalidReason.element_exists, exists.why );
		assertTrue( where.set_to_next_element() );
		set.remove_element_at( where );
		assertThrows( IteratorInBetween.class, () -> set.retrieve_element_at( where, element ) );
		assertTrue( where.set_to_next_element() );
		assertTrue( set.retrieve_element_at( where, element ) );
		assertEquals( "c", element.value.extract_string() );
		assertFalse( where.set_to_next_element() );
		assertThrows( IteratorInvalid.class, () -> set.remove_element_at( where ) );
		assertEquals( List.of( "z", "c" ), texts( set ) );

		Relation relation = RelationFactoryHelper.narrow( reach( Factory.relations( server ) ) ).create( ops, 4 );
		assertTrue( relation.add_element( text( "apple" ) ) );
		assertTrue( "several elements per key", relation.add_element( text( "avocado" ) ) );
		assertFalse( "no two equal", relation.add_element( text( "apple" ) ) );
		assertEquals( 2, relation.number_of_elements_with_key( text( "a" ) ) );
		Iterator foreign = relation.create_iterator( true );
		foreign.set_to_first_element();
		assertThrows( IteratorInvalid.class, () -> set.retrieve_element_at( foreign, element ) );
	}

	@Test
	public void createFromParametersAndNarrow() throws Exception {
		SequenceFactory factory = SequenceFactoryHelper.narrow( reach( Factory.sequences( server ) ) );
		Collection created = factory.generic_create( new NVPair[] { new NVPair( "expected_size", number( 8 ) ),
				operationsParameter() } );
		SequentialCollection sequential = SequentialCollectionHelper.narrow( created );
		sequential.add_element_as_first( text( "a" ) );
		assertEquals( 1, created.number_of_elements() );
		assertThrows( BAD_PARAM.class, () -> EqualitySequentialCollectionHelper.narrow( created ) );
		ParameterInvalid wrongType = assertThrows( ParameterInvalid.class, () -> factory.generic_create(
				new NVPair[] { operationsParameter(), new NVPair( "expected_size", text( "8" ) ) } ) );
		assertEquals( 1, wrongType.which );
		assertThrows( ParameterInvalid.class, () -> factory.generic_create( new NVPair[0] ) );
		Relation relation = RelationFactoryHelper.narrow( reach( Factory.relations( server ) ) ).create( ops, 1 );
		assertThrows( BAD_PARAM.class, () -> KeySortedBagHelper.narrow( relation ) );
		assertThrows( BAD_PARAM.class, () -> KeySortedSetFactoryHelper.narrow( reach( Factory.sets( server ) ) ) );
	}
}
