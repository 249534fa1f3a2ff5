package standin.collection;

import java.util.Collections;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.CosCollection.CSequence;
import org.omg.CosCollection.Comparator;
import org.omg.CosCollection.ElementInvalid;
import org.omg.CosCollection.EmptyCollection;
import org.omg.CosCollection.Operations;
import org.omg.CosCollection.PositionInvalid;

/**
 * Stand-in for a sequence of the collection service (CosCollection::CSequence): elements in the
 * order the caller places them, at positions from 1 to the number of elements, sorted and compared
 * with the caller's comparator.
 */
public class SequenceElements extends Elements {

	public SequenceElements(ORB orb, Operations ops) {
		super( orb, ops );
	}

	@Override
	protected boolean admits(Any element) {
		return true;
	}

	/**
	 * The list index of a position from 1 to last; PositionInvalid otherwise.
	 */
	private static int index(int position, int last) throws PositionInvalid {
		if (position < 1 || position > last)
			throw new PositionInvalid();
		return position - 1;
	}

	/**
	 * The index, if the sequence has elements; EmptyCollection otherwise.
	 */
	protected int nonEmpty(int index) throws EmptyCollection {
		if (elements.isEmpty())
			throw new EmptyCollection();
		return index;
	}

	public void add_element_as_first(Any element) throws ElementInvalid {
		elements.add( 0, checked( element ) );
	}

	public void add_element_as_last(Any element) throws ElementInvalid {
		elements.add( checked( element ) );
	}

	public void add_element_at_position(int position, Any element) throws PositionInvalid, ElementInvalid {
		elements.add( index( position, elements.size() + 1 ), checked( element ) );
	}

	public boolean retrieve_element_at_position(int position, AnyHolder element) throws PositionInvalid {
		element.value = elements.get( index( position, elements.size() ) );
		return true;
	}

	public void replace_element_at_position(int position, Any element) throws PositionInvalid, ElementInvalid {
		elements.set( index( position, elements.size() ), checked( element ) );
	}

	public void remove_element_at_position(int position) throws PositionInvalid {
		elements.remove( index( position, elements.size() ) );
	}

	public void remove_first_element() throws EmptyCollection {
		elements.remove( nonEmpty( 0 ) );
	}

	public void remove_last_element() throws EmptyCollection {
		elements.remove( nonEmpty( elements.size() - 1 ) );
	}

	public void reverse() {
		Collections.reverse( elements );
	}

	public void sort(Comparator comparison) {
		elements.sort( comparison::compare );
	}

	/**
	 * Element by element, then by length: below zero if this sequence comes first.
	 */
	public int compare(CSequence collector, Comparator comparison) {
		int other = collector.number_of_elements();
		AnyHolder element = new AnyHolder();
		try {
			for (int i = 0; i < Math.min( elements.size(), other ); i++) {
				collector.retrieve_element_at_position( i + 1, element );
				int order = comparison.compare( elements.get( i ), element.value );
				if (order != 0)
					return order;
			}
		}
		catch (PositionInvalid e) {
			throw new IllegalStateException( "the other sequence shrank", e );
		}
		return Integer.compare( elements.size(), other );
	}
}
