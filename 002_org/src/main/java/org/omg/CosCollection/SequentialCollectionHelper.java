/*
 * Casts, wraps and marshals CORBA object references as the SequentialCollection interface type.
 * Values written to an Any or stream go out as plain object references. Values read back pass
 * through narrow, which returns a local implementation as is and otherwise builds a stub sharing
 * the reference's delegate.
 */
package org.omg.CosCollection;

public final class SequentialCollectionHelper
{

  public static void insert (final org.omg.CORBA.Any any, final SequentialCollection s)
  {
    any.insert_Object (s);
  }

  public static SequentialCollection extract (final org.omg.CORBA.Any any)
  {
    return narrow (any.extract_Object ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    return org.omg.CORBA.ORB.init ().create_interface_tc (SequentialCollectionHelper.id (), "SequentialCollection");
  }

  public static String id ()
  {
    return _id;
  }

  private final static String _id = "IDL:omg.org/CosCollection/SequentialCollection:1.0";

  public static SequentialCollection read (final org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (final org.omg.CORBA.portable.OutputStream ostream, final SequentialCollection value)
  {
    ostream.write_Object (value);
  }

  /**
   * Objects that are neither SequentialCollection nor CORBA.Object, null included, are rejected
   * with BAD_PARAM.
   */
  public static SequentialCollection narrow (final java.lang.Object obj)
  {
    if (obj instanceof SequentialCollection)
      return (SequentialCollection)obj;
    else if (!(obj instanceof org.omg.CORBA.Object))
      throw new org.omg.CORBA.BAD_PARAM ("Failed to narrow in helper");
    else
      return narrow ((org.omg.CORBA.Object)obj);
  }

  public static SequentialCollection narrow (final org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    try
    {
      return (SequentialCollection)obj;
    }
    catch (ClassCastException c)
    {
      if (obj._is_a (id ()))
	{
	  _SequentialCollectionStub stub;
	  stub = new _SequentialCollectionStub ();
	  // The new stub reuses the existing delegate, so calls through it reach the same object as
	  // the original reference.
	  stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
	  return stub;
	}

    }
    // Reached only when the cast failed and _is_a reported that the object does not support this
    // repository id.
    throw new org.omg.CORBA.BAD_PARAM ("Narrow failed");
  }

  public static SequentialCollection unchecked_narrow (final org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    try
    {
      return (SequentialCollection)obj;
    }
    catch (ClassCastException c)
    {
        _SequentialCollectionStub stub;
        stub = new _SequentialCollectionStub ();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return stub;
    }
  }

}
