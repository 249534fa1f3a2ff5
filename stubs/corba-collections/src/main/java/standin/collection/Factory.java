/*
 * Builds collection factory servants: each static method wraps a Factory whose lambda serves a new
 * collection servant over the caller's Operations. generic_create reads "operations" and an
 * optional "expected_size" from a name-value list and then calls create.
 */
package standin.collection;

import java.util.function.BiFunction;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CosCollection.CSequence;
import org.omg.CosCollection.CSequenceHelper;
import org.omg.CosCollection.CSequenceOperations;
import org.omg.CosCollection.CSequencePOATie;
import org.omg.CosCollection.KeySet;
import org.omg.CosCollection.KeySetFactoryOperations;
import org.omg.CosCollection.KeySetFactoryPOATie;
import org.omg.CosCollection.KeySetHelper;
import org.omg.CosCollection.KeySetOperations;
import org.omg.CosCollection.KeySetPOATie;
import org.omg.CosCollection.NVPair;
import org.omg.CosCollection.Operations;
import org.omg.CosCollection.OperationsHelper;
import org.omg.CosCollection.ParameterInvalid;
import org.omg.CosCollection.PriorityQueue;
import org.omg.CosCollection.PriorityQueueFactoryOperations;
import org.omg.CosCollection.PriorityQueueFactoryPOATie;
import org.omg.CosCollection.PriorityQueueHelper;
import org.omg.CosCollection.PriorityQueueOperations;
import org.omg.CosCollection.PriorityQueuePOATie;
import org.omg.CosCollection.Queue;
import org.omg.CosCollection.QueueFactoryOperations;
import org.omg.CosCollection.QueueFactoryPOATie;
import org.omg.CosCollection.QueueHelper;
import org.omg.CosCollection.QueueOperations;
import org.omg.CosCollection.QueuePOATie;
import org.omg.CosCollection.Relation;
import org.omg.CosCollection.RelationFactoryOperations;
import org.omg.CosCollection.RelationFactoryPOATie;
import org.omg.CosCollection.RelationHelper;
import org.omg.CosCollection.RelationOperations;
import org.omg.CosCollection.RelationPOATie;
import org.omg.CosCollection.SequenceFactoryOperations;
import org.omg.CosCollection.SequenceFactoryPOATie;
import org.omg.CosCollection.Set;
import org.omg.CosCollection.SetFactoryOperations;
import org.omg.CosCollection.SetFactoryPOATie;
import org.omg.CosCollection.SetHelper;
import org.omg.CosCollection.SetOperations;
import org.omg.CosCollection.SetPOATie;
import org.omg.PortableServer.Servant;

import standin.corba.Orbs;
import standin.partial.Partial;

/**
 * Stand-in for the collection service's factories (CosCollection::KeySetFactory, SetFactory,
 * RelationFactory, SequenceFactory, QueueFactory, PriorityQueueFactory): each serves a new
 * collection for the caller's element operations, given directly or in a parameter list
 * ("operations", and "expected_size" if wanted). The static methods give the factories' servants.
 */
public final class Factory<T> {

	private final BiFunction<Operations, Integer, T> make;

	private Factory(BiFunction<Operations, Integer, T> make) {
		this.make = make;
	}

	public T create(Operations ops, int expected_size) {
		return make.apply( ops, expected_size );
	}

	public T generic_create(NVPair[] parameters) throws ParameterInvalid {
		Operations ops = null;
		int size = 0;
		for (int i = 0; i < parameters.length; i++) {
			String name = parameters[i].name;
			Any value = parameters[i].value;
			if (name.equals( "operations" ) && value.type().kind() == TCKind.tk_objref)
				ops = OperationsHelper.narrow( value.extract_Object() );
			else if (name.equals( "expected_size" ) && value.type().kind() == TCKind.tk_ulong)
				size = value.extract_ulong();
			else
				throw new ParameterInvalid( i, "unknown parameter, or not of its type: " + name );
		}
		if (ops == null)
			throw new ParameterInvalid( parameters.length, "no operations given" );
		return create( ops, size );
	}

	public static Servant keySets(ORB orb) {
		Factory<KeySet> factory = new Factory<>( (ops, size) -> KeySetHelper.narrow( Orbs.serve( orb,
				new KeySetPOATie( Partial.of( KeySetOperations.class, new KeyedElements( orb, ops, true ) ) ) ) ) );
		return new KeySetFactoryPOATie( Partial.of( KeySetFactoryOperations.class, factory ) );
	}

	public static Servant relations(ORB orb) {
		Factory<Relation> factory = new Factory<>( (ops, size) -> RelationHelper.narrow( Orbs.serve( orb,
				new RelationPOATie( Partial.of( RelationOperations.class, new KeyedElements( orb, ops, false ) ) ) ) ) );
		return new RelationFactoryPOATie( Partial.of( RelationFactoryOperations.class, factory ) );
	}

	public static Servant sets(ORB orb) {
		Factory<Set> factory = new Factory<>( (ops, size) -> SetHelper.narrow( Orbs.serve( orb,
				new SetPOATie( Partial.of( SetOperations.class, new Elements( orb, ops ) ) ) ) ) );
		return new SetFactoryPOATie( Partial.of( SetFactoryOperations.class, factory ) );
	}

	public static Servant sequences(ORB orb) {
		Factory<CSequence> factory = new Factory<>( (ops, size) -> CSequenceHelper.narrow( Orbs.serve( orb,
				new CSequencePOATie( Partial.of( CSequenceOperations.class, new SequenceElements( orb, ops ) ) ) ) ) );
		return new SequenceFactoryPOATie( Partial.of( SequenceFactoryOperations.class, factory ) );
	}

	public static Servant queues(ORB orb) {
		Factory<Queue> factory = new Factory<>( (ops, size) -> QueueHelper.narrow( Orbs.serve( orb,
				new QueuePOATie( Partial.of( QueueOperations.class, new QueueElements( orb, ops, size ) ) ) ) ) );
		return new QueueFactoryPOATie( Partial.of( QueueFactoryOperations.class, factory ) );
	}

	public static Servant priorityQueues(ORB orb) {
		Factory<PriorityQueue> factory = new Factory<>( (ops, size) -> PriorityQueueHelper.narrow( Orbs.serve( orb,
				new PriorityQueuePOATie( Partial.of( PriorityQueueOperations.class, new QueueElements( orb, ops, size ) ) ) ) ) );
		return new PriorityQueueFactoryPOATie( Partial.of( PriorityQueueFactoryOperations.class, factory ) );
	}
}
