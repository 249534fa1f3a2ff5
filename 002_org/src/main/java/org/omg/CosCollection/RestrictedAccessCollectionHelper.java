/*
 * Converts CORBA object references to the RestrictedAccessCollection interface type and moves them
 * through Any values and marshalling streams. The insert, write and type paths hand the reference
 * or its repository id straight to the ORB. The extract and read paths send each incoming
 * reference through narrow, which either casts it directly or wraps its delegate in a new stub.
 */
package org.omg.CosCollection;

public final class RestrictedAccessCollectionHelper
{

  public static void insert (final org.omg.CORBA.Any any, final RestrictedAccessCollection s)
  {
    any.insert_Object (s);
  }

  public static RestrictedAccessCollection extract (final org.omg.CORBA.Any any)
  {
    return narrow (any.extract_Object ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    return org.omg.CORBA.ORB.init ().create_interface_tc (RestrictedAccessCollectionHelper.id (), "RestrictedAccessCollection");
  }

  public static String id ()
  {
    return _id;
  }

  private final static String _id = "IDL:omg.org/CosCollection/RestrictedAccessCollection:1.0";

  public static RestrictedAccessCollection read (final org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (final org.omg.CORBA.portable.OutputStream ostream, final RestrictedAccessCollection value)
  {
    ostream.write_Object (value);
  }

  public static RestrictedAccessCollection narrow (final java.lang.Object obj)
  {
    // A null argument fails both instanceof tests and so throws BAD_PARAM here, unlike the
    // CORBA.Object overload, which returns null.
    if (obj instanceof RestrictedAccessCollection)
      return (RestrictedAccessCollection)obj;
    else if (!(obj instanceof org.omg.CORBA.Object))
      throw new org.omg.CORBA.BAD_PARAM ("Failed to narrow in helper");
    else
      return narrow ((org.omg.CORBA.Object)obj);
  }

  public static RestrictedAccessCollection narrow (final org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    try
    {
      return (RestrictedAccessCollection)obj;
    }
    catch (ClassCastException c)
    {
      // The plain cast failed, so the object is asked, through its delegate, whether it supports
      // this repository id.
      if (obj._is_a (id ()))
	{
	  _RestrictedAccessCollectionStub stub;
	  stub = new _RestrictedAccessCollectionStub ();
	  stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
	  return stub;
	}

    }
    throw new org.omg.CORBA.BAD_PARAM ("Narrow failed");
  }

  public static RestrictedAccessCollection unchecked_narrow (final org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    try
    {
      return (RestrictedAccessCollection)obj;
    }
    catch (ClassCastException c)
    {
        // Unlike narrow, no _is_a check is made, so any non-null reference gets a stub even if its
        // actual type differs.
        _RestrictedAccessCollectionStub stub;
        stub = new _RestrictedAccessCollectionStub ();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return stub;
    }
  }

}
