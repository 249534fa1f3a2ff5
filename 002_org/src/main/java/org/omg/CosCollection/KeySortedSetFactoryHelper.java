/*
 * Helper for KeySortedSetFactory references that puts them into and takes them out of Any values
 * and CDR streams and narrows generic CORBA references to this interface. Each inbound path
 * (extract, read) goes through narrow, which returns a matching object unchanged. For any other
 * reference it checks the id "IDL:omg.org/CosCollection/KeySortedSetFactory:1.0" with _is_a and
 * then returns a _KeySortedSetFactoryStub that uses the reference's delegate. unchecked_narrow
 * does the same without the check, and both narrow overloads signal failure with BAD_PARAM.
 */
package org.omg.CosCollection;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public final class KeySortedSetFactoryHelper
{
	public static void insert(org.omg.CORBA.Any any, KeySortedSetFactory s)
	{
		any.insert_Object(s);
	}

	public static KeySortedSetFactory extract(org.omg.CORBA.Any any)
	{
		return narrow(any.extract_Object());
	}

	public static TypeCode type()
	{
		return ORB.init().create_interface_tc("IDL:omg.org/CosCollection/KeySortedSetFactory:1.0", "KeySortedSetFactory");
	}

	public static String id()
	{
		// Must match the id passed to create_interface_tc in type() and to _is_a in narrow, or
		// type checks disagree.
		return "IDL:omg.org/CosCollection/KeySortedSetFactory:1.0";
	}

	public static KeySortedSetFactory read(org.omg.CORBA.portable.InputStream in)
	{
		// read_Object returns org.omg.CORBA.Object, so the CORBA.Object overload of narrow handles
		// the result and a null reference stays null.
		return narrow(in.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, KeySortedSetFactory s)
	{
		_out.write_Object(s);
	}

	public static KeySortedSetFactory narrow(Object obj)
	{
		if (obj instanceof KeySortedSetFactory)
			return (KeySortedSetFactory) obj;
		else if (obj instanceof org.omg.CORBA.Object)
			return narrow((org.omg.CORBA.Object) obj);
		// Neither test matches null, so a null argument throws BAD_PARAM here rather than
		// returning null.
		throw new BAD_PARAM("Failed to narrow in helper");
	}

	public static KeySortedSetFactory narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		try
		{
			// A reference that already implements KeySortedSetFactory, such as a local servant or
			// a typed stub, returns here without any ORB call.
			return (KeySortedSetFactory) obj;
		}
		catch (ClassCastException c)
		{
			// _is_a may contact the target object to ask whether it supports this repository id; a
			// false answer ends in BAD_PARAM.
			if (obj._is_a("IDL:omg.org/CosCollection/KeySortedSetFactory:1.0"))
			{
				_KeySortedSetFactoryStub stub = new _KeySortedSetFactoryStub();
				// Sharing the delegate lets the typed stub call the same object as the untyped
				// reference; obj must be an ObjectImpl, or this cast throws ClassCastException.
				stub._set_delegate(((ObjectImpl) obj)._get_delegate());
				return stub;
			}
			throw new BAD_PARAM("Narrow failed");
		}
	}

	public static KeySortedSetFactory unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		try
		{
			return (KeySortedSetFactory) obj;
		}
		catch (ClassCastException c)
		{
			// The stub is created without _is_a, so this path trusts the caller about the type and
			// makes no remote call.
			_KeySortedSetFactoryStub stub = new _KeySortedSetFactoryStub();
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}
}
