package standin.collection;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;
import org.omg.CosCollection.Command;
import org.omg.CosCollection.ElementInvalid;
import org.omg.CosCollection.ElementInvalidReason;
import org.omg.CosCollection.Iterator;
import org.omg.CosCollection.IteratorHelper;
import org.omg.CosCollection.IteratorInBetween;
import org.omg.CosCollection.IteratorInvalid;
import org.omg.CosCollection.IteratorInvalidReason;
import org.omg.CosCollection.Operations;
import org.omg.PortableServer.POAHelper;

import standin.corba.Orbs;

/**
 * Stand-in for a set of the collection service (CosCollection::Set), and the element store the
 * other collection stand-ins build on: elements of the type the caller's operations name, in the
 * order they came, walked and changed through cursors ({@link Cursor}).
 */
public class Elements {

	protected final ORB orb;
	protected final Operations ops;
	protected final List<Any> elements = new ArrayList<>();
	private final TypeCode type;

	public Elements(ORB orb, Operations ops) {
		this.orb = orb;
		this.ops = ops;
		this.type = ops.element_type();
	}

	/**
	 * The element, if it has the collection's element type; ElementInvalid otherwise.
	 */
	protected Any checked(Any element) throws ElementInvalid {
		if (!element.type().equal( type ))
			throw new ElementInvalid( ElementInvalidReason.element_type_invalid );
		return element;
	}

	/**
	 * Whether the element may join: a set takes none equal to one it holds.
	 */
	protected boolean admits(Any element) {
		return elements.stream().noneMatch( element::equal );
	}

	public boolean add_element(Any element) throws ElementInvalid {
		boolean admitted = admits( checked( element ) );
		if (admitted)
			elements.add( element );
		return admitted;
	}

	public int number_of_elements() {
		return elements.size();
	}

	public boolean all_elements_do(Command what) {
		return List.copyOf( elements ).stream().allMatch( what::do_on );
	}

	public Iterator create_iterator(boolean read_only) {
		return IteratorHelper.narrow( Orbs.serve( orb, new Cursor( this ) ) );
	}

	public boolean retrieve_element_at(Iterator where, AnyHolder element) throws IteratorInvalid, IteratorInBetween {
		element.value = elements.get( cursor( where ).position() );
		return true;
	}

	public void replace_element_at(Iterator where, Any element)
			throws ElementInvalid, IteratorInvalid, IteratorInBetween {
		int position = cursor( where ).position();
		Any kept = elements.remove( position );
		try {
			if (!admits( checked( element ) ))
				throw new ElementInvalid( ElementInvalidReason.element_exists );
			kept = element;
		}
		finally {
			elements.add( position, kept );
		}
	}

	public void remove_element_at(Iterator where) throws IteratorInvalid, IteratorInBetween {
		Cursor cursor = cursor( where );
		elements.remove( cursor.position() );
		cursor.between = true;
	}

	/**
	 * The cursor behind an iterator reference, if it is one of this collection's.
	 */
	private Cursor cursor(Iterator where) throws IteratorInvalid {
		try {
			Object servant = POAHelper.narrow( orb.resolve_initial_references( "RootPOA" ) ).reference_to_servant( where );
			if (servant instanceof Cursor && ( (Cursor) servant ).over == this)
				return (Cursor) servant;
		}
		catch (UserException e) {
			// not served here
		}
		throw new IteratorInvalid( IteratorInvalidReason.is_not_for_collection );
	}
}
