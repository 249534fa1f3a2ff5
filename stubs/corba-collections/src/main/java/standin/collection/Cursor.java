package standin.collection;

import org.omg.CosCollection.IteratorInBetween;
import org.omg.CosCollection.IteratorInvalid;
import org.omg.CosCollection.IteratorInvalidReason;
import org.omg.CosCollection.IteratorPOA;

/**
 * Stand-in for an iterator of the collection service (CosCollection::Iterator): a cursor on one
 * element of a stand-in collection, invalid once moved past the last, and in between two elements
 * once the one it was on is removed.
 */
final class Cursor extends IteratorPOA {

	final Elements over;
	boolean between;
	private int index = -1;

	Cursor(Elements over) {
		this.over = over;
	}

	@Override
	public boolean set_to_first_element() {
		between = false;
		index = over.elements.isEmpty() ? -1 : 0;
		return index >= 0;
	}

	@Override
	public boolean set_to_next_element() throws IteratorInvalid {
		if (index < 0)
			throw new IteratorInvalid( IteratorInvalidReason.is_invalid );
		if (!between)
			index++;
		between = false;
		if (index >= over.elements.size())
			index = -1;
		return index >= 0;
	}

	/**
	 * The index of the element the cursor is on.
	 */
	int position() throws IteratorInvalid, IteratorInBetween {
		if (index < 0 || index >= over.elements.size())
			throw new IteratorInvalid( IteratorInvalidReason.is_invalid );
		if (between)
			throw new IteratorInBetween();
		return index;
	}
}
