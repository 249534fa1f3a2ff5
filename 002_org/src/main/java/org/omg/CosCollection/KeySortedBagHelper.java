/*
 * Bridges KeySortedBag references and CORBA transport forms: insert and write store the reference
 * as an object, and extract and read recover it through narrow. narrow accepts an existing
 * KeySortedBag as it is. Otherwise it confirms the repository id with _is_a before it wraps the
 * reference's delegate in a new _KeySortedBagStub, and it throws BAD_PARAM when that check fails.
 * unchecked_narrow builds the same stub with no check.
 */
package org.omg.CosCollection;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public final class KeySortedBagHelper
{
	public static void insert(org.omg.CORBA.Any any, KeySortedBag s)
	{
		any.insert_Object(s);
	}

	public static KeySortedBag extract(org.omg.CORBA.Any any)
	{
		return narrow(any.extract_Object());
	}

	public static TypeCode type()
	{
		// The TypeCode combines the repository id with the short name "KeySortedBag", and
		// ORB.init() returns the singleton ORB.
		return ORB.init().create_interface_tc("IDL:omg.org/CosCollection/KeySortedBag:1.0", "KeySortedBag");
	}

	public static String id()
	{
		return "IDL:omg.org/CosCollection/KeySortedBag:1.0";
	}

	public static KeySortedBag read(org.omg.CORBA.portable.InputStream in)
	{
		// Overload resolution picks narrow(org.omg.CORBA.Object) here, so a null reference on the
		// stream gives null.
		return narrow(in.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, KeySortedBag s)
	{
		_out.write_Object(s);
	}

	public static KeySortedBag narrow(Object obj)
	{
		if (obj instanceof KeySortedBag)
			return (KeySortedBag) obj;
		else if (obj instanceof org.omg.CORBA.Object)
			return narrow((org.omg.CORBA.Object) obj);
		// Reached for null or for a value that is no CORBA Object at all; the CORBA.Object
		// overload instead maps null to null.
		throw new BAD_PARAM("Failed to narrow in helper");
	}

	public static KeySortedBag narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		try
		{
			// Succeeds for local implementations and for stubs that already implement the
			// interface; other references throw ClassCastException and go to the catch.
			return (KeySortedBag) obj;
		}
		catch (ClassCastException c)
		{
			if (obj._is_a("IDL:omg.org/CosCollection/KeySortedBag:1.0"))
			{
				_KeySortedBagStub stub = new _KeySortedBagStub();
				// The stub takes over obj's delegate, so both refer to the same target; the cast
				// assumes obj extends ObjectImpl.
				stub._set_delegate(((ObjectImpl) obj)._get_delegate());
				return stub;
			}
			throw new BAD_PARAM("Narrow failed");
		}
	}

	public static KeySortedBag unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		try
		{
			return (KeySortedBag) obj;
		}
		catch (ClassCastException c)
		{
			// No _is_a test is made here, so this path needs no remote round trip, but a reference
			// of another type is wrapped too.
			_KeySortedBagStub stub = new _KeySortedBagStub();
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}
}
