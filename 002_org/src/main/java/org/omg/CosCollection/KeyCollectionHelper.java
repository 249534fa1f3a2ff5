/*
 * Moves KeyCollection object references in and out of CORBA Any values and portable streams, and
 * converts generic CORBA references to the KeyCollection type. Both extract and read pass the raw
 * reference to the CORBA.Object overload of narrow, so a null reference comes back as null instead
 * of raising an error. If a reference is not already a KeyCollection, narrow checks the repository
 * id with _is_a and then wraps the reference's delegate in a _KeyCollectionStub.
 */
package org.omg.CosCollection;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public final class KeyCollectionHelper
{
	public static void insert(org.omg.CORBA.Any any, KeyCollection s)
	{
		any.insert_Object(s);
	}

	public static KeyCollection extract(org.omg.CORBA.Any any)
	{
		return narrow(any.extract_Object());
	}

	public static TypeCode type()
	{
		// ORB.init() with no arguments returns the singleton ORB, which can build this interface
		// TypeCode without a configured ORB instance.
		return ORB.init().create_interface_tc("IDL:omg.org/CosCollection/KeyCollection:1.0", "KeyCollection");
	}

	public static String id()
	{
		return "IDL:omg.org/CosCollection/KeyCollection:1.0";
	}

	public static KeyCollection read(org.omg.CORBA.portable.InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, KeyCollection s)
	{
		_out.write_Object(s);
	}

	public static KeyCollection narrow(Object obj)
	{
		if (obj instanceof KeyCollection)
			return (KeyCollection) obj;
		else if (obj instanceof org.omg.CORBA.Object)
			return narrow((org.omg.CORBA.Object) obj);
		// A null argument reaches this line because neither instanceof test matches null, so this
		// overload throws where the CORBA.Object overload would return null.
		throw new BAD_PARAM("Failed to narrow in helper");
	}

	public static KeyCollection narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		try
		{
			// A local servant or an existing stub passes this cast; only other reference types
			// fall into the catch.
			return (KeyCollection) obj;
		}
		catch (ClassCastException c)
		{
			if (obj._is_a("IDL:omg.org/CosCollection/KeyCollection:1.0"))
			{
				_KeyCollectionStub stub = new _KeyCollectionStub();
				// Copying the delegate points the new stub at the same remote object and ORB as
				// obj; the cast requires obj to be an ObjectImpl.
				stub._set_delegate(((ObjectImpl) obj)._get_delegate());
				return stub;
			}
			throw new BAD_PARAM("Narrow failed");
		}
	}

	public static KeyCollection unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		try
		{
			return (KeyCollection) obj;
		}
		catch (ClassCastException c)
		{
			// Unlike narrow, this skips the _is_a check, so the type is never verified and no
			// remote call is made.
			_KeyCollectionStub stub = new _KeyCollectionStub();
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}
}
