package org.omg.CosCollection;

public final class EqualitySequentialCollectionHelper
{

	/**
	 * Insert EqualitySequentialCollection into an any
	 * 
	 * @param a
	 *            an any
	 * @param that
	 *            the EqualitySequentialCollection to insert
	 */
	public static void insert(final org.omg.CORBA.Any a, final EqualitySequentialCollection that)
	{
		a.insert_Object(that);
	}

	/**
	 * Extract EqualitySequentialCollection from an any
	 * 
	 * @param a
	 *            an any
	 * @return the extracted EqualitySequentialCollection
	 */
	public static org.omg.CosCollection.EqualitySequentialCollection extract(final org.omg.CORBA.Any a)
	{
		return narrow(a.extract_Object());
	}

	/**
	 * Return the EqualitySequentialCollection TypeCode
	 * 
	 * @return the EqualitySequentialCollection TypeCode
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		// The singleton ORB is used, and each call builds a new TypeCode.
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
		return orb.create_interface_tc(id(), "EqualitySequentialCollection");
	}

	/**
	 * Return the EqualitySequentialCollection IDL ID
	 * 
	 * @return "IDL:omg.org/CosCollection/EqualitySequentialCollection:1.0"
	 */
	public static String id()
	{
		return "IDL:omg.org/CosCollection/EqualitySequentialCollection:1.0";
	}

	/**
	 * Read EqualitySequentialCollection from a marshalled stream
	 * 
	 * @param istream
	 *            the input stream
	 * @return the read EqualitySequentialCollection
	 */
	public static org.omg.CosCollection.EqualitySequentialCollection read(final org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object());
	}

	/**
	 * Write EqualitySequentialCollection into a marshalled stream
	 * 
	 * @param ostream
	 *            the output stream
	 * @param value
	 *            EqualitySequentialCollection which is written
	 */
	public static void write(final org.omg.CORBA.portable.OutputStream ostream, final org.omg.CosCollection.EqualitySequentialCollection value)
	{
		ostream.write_Object(value);
	}

	/**
	 * Narrow a Java object to EqualitySequentialCollection
	 * 
	 * @param obj
	 *            the object
	 * @return EqualitySequentialCollection Object
	 */

	public static EqualitySequentialCollection narrow(final java.lang.Object obj)
	{
		// Overload choice depends on the static type. A null java.lang.Object matches neither test
		// and ends in BAD_PARAM, while the CORBA overload returns null.
		if (obj instanceof EqualitySequentialCollection)
			return (EqualitySequentialCollection) obj;
		if (obj instanceof org.omg.CORBA.Object)
			return narrow((org.omg.CORBA.Object) obj);
		throw new org.omg.CORBA.BAD_PARAM("Failed to narrow in helper");
	}

	/**
	 * Narrow CORBA::Object to EqualitySequentialCollection
	 * 
	 * @param obj
	 *            the CORBA Object
	 * @return EqualitySequentialCollection Object
	 */

	public static EqualitySequentialCollection narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;

		// A local object that already implements the interface is returned as is, without a remote
		// check.
		try
		{
			org.omg.CosCollection.EqualitySequentialCollection object
					= (org.omg.CosCollection.EqualitySequentialCollection) obj;
			return object;
		}
		catch (ClassCastException ex)
		{

		}
		// _is_a may contact the remote object. A stub is built only when it reports this id, and
		// any other answer gives BAD_PARAM.
		if (obj._is_a(id()))
		{
			_EqualitySequentialCollectionStub stub = new _EqualitySequentialCollectionStub();
			// The stub shares the delegate of obj, so both refer to the same remote object. obj
			// must be an ObjectImpl here.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
	}

	/**
	 * Unchecked narrow CORBA::Object to EqualitySequentialCollection
	 * 
	 * @param obj
	 *            the CORBA Object
	 * @return EqualitySequentialCollection Object
	 */

	public static EqualitySequentialCollection unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;

		try
		{
			org.omg.CosCollection.EqualitySequentialCollection object
					= (org.omg.CosCollection.EqualitySequentialCollection) obj;
			return object;
		}
		catch (ClassCastException ex)
		{

		}
		// Unlike narrow, no _is_a check is made, so no remote call happens and any reference is
		// wrapped.
		_EqualitySequentialCollectionStub stub = new _EqualitySequentialCollectionStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
