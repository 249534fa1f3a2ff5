package standin.collection;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.CosCollection.ElementInvalid;
import org.omg.CosCollection.EmptyCollection;
import org.omg.CosCollection.Operations;

/**
 * Stand-in for the restricted-access collections of the collection service: a queue
 * (CosCollection::Queue, first in, first out) and a priority queue (CosCollection::PriorityQueue,
 * whose interface here has only the size, unfilled and purge operations), filled up to the expected
 * size the factory was given.
 */
public class QueueElements extends SequenceElements {

	private final int expectedSize;

	public QueueElements(ORB orb, Operations ops, int expectedSize) {
		super( orb, ops );
		this.expectedSize = expectedSize;
	}

	public void enqueue(Any element) throws ElementInvalid {
		add_element_as_last( element );
	}

	public void dequeue() throws EmptyCollection {
		remove_first_element();
	}

	public boolean element_dequeue(AnyHolder element) throws EmptyCollection {
		element.value = elements.remove( nonEmpty( 0 ) );
		return true;
	}

	public int size() {
		return elements.size();
	}

	public boolean unfilled() {
		return elements.size() < Integer.toUnsignedLong( expectedSize );
	}

	public void purge() {
		elements.clear();
	}
}
