/*
 * Helper for KeySet references that converts them to and from Any values and streams and narrows
 * generic CORBA references. Both read and extract end in the CORBA.Object overload of narrow,
 * which tries a plain cast, then asks the object through _is_a, and then builds a _KeySetStub that
 * shares its delegate. unchecked_narrow follows the same path without asking.
 */
package org.omg.CosCollection;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public final class KeySetHelper
{
	public static void insert(org.omg.CORBA.Any any, KeySet s)
	{
		any.insert_Object(s);
	}

	public static KeySet extract(org.omg.CORBA.Any any)
	{
		return narrow(any.extract_Object());
	}

	public static TypeCode type()
	{
		return ORB.init().create_interface_tc("IDL:omg.org/CosCollection/KeySet:1.0", "KeySet");
	}

	public static String id()
	{
		// This id must stay identical to the strings in type() and in the _is_a check in narrow.
		return "IDL:omg.org/CosCollection/KeySet:1.0";
	}

	public static KeySet read(org.omg.CORBA.portable.InputStream in)
	{
		// read_Object is declared to return a CORBA Object, so this call binds to the CORBA.Object
		// overload, and a null reference read from the stream yields null.
		return narrow(in.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, KeySet s)
	{
		_out.write_Object(s);
	}

	public static KeySet narrow(Object obj)
	{
		if (obj instanceof KeySet)
			return (KeySet) obj;
		else if (obj instanceof org.omg.CORBA.Object)
			return narrow((org.omg.CORBA.Object) obj);
		// Anything that is neither a KeySet nor a CORBA Object, including null, is rejected here.
		throw new BAD_PARAM("Failed to narrow in helper");
	}

	public static KeySet narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		try
		{
			return (KeySet) obj;
		}
		catch (ClassCastException c)
		{
			// _is_a asks whether the referenced object supports the KeySet repository id, which
			// can mean a remote call for a proxy reference.
			if (obj._is_a("IDL:omg.org/CosCollection/KeySet:1.0"))
			{
				_KeySetStub stub = new _KeySetStub();
				stub._set_delegate(((ObjectImpl) obj)._get_delegate());
				return stub;
			}
			throw new BAD_PARAM("Narrow failed");
		}
	}

	public static KeySet unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		try
		{
			return (KeySet) obj;
		}
		catch (ClassCastException c)
		{
			// Builds the stub without checking the type, so callers must already know the
			// reference is a KeySet.
			_KeySetStub stub = new _KeySetStub();
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}
}
