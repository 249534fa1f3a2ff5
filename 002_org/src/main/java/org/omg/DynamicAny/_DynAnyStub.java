/*
 * A client-side proxy for the DynAny interface. Every DynAny operation here either calls a servant
 * in the same process or marshals a request to a remote object and unmarshals its reply. When
 * _is_local() holds, an operation borrows the servant through _servant_preinvoke, using the static
 * _opsClass as the expected type, and always hands it back with _servant_postinvoke. Otherwise it
 * writes the operation name and arguments, calls _invoke and reads the result. A
 * RemarshalException sends control round the loop again. A user exception that arrives as
 * ApplicationException is turned back into InvalidValue or TypeMismatch by matching its repository
 * id. The reply stream is released in a finally block on every remote attempt.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.InvalidValueHelper;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatchHelper;

public class _DynAnyStub extends ObjectImpl
    implements DynAny
{
  /**
   * Repository id list handed out by _ids(). Its one entry names the DynAny interface at version
   * 1.0, and it is the only per-instance state this proxy keeps.
   */
  private String[] ids = { "IDL:omg.org/DynamicAny/DynAny:1.0" };

  /**
   * Returns the field itself rather than a copy, so every caller receives the same array instance.
   */
  public String[] _ids() {
    return ids;
  }
  /**
   * Static initializers run in source order, so when this line runs dynAnyOperationsClass still
   * holds its default null. The condition therefore loads the operations interface by name and
   * stores it in both fields. _opsClass is what every local call passes to _servant_preinvoke as
   * the type the servant must have. If the interface cannot be loaded, classForName throws
   * NoClassDefFoundError. Because that is an Error, it escapes class initialization unwrapped and
   * the class fails to initialize.
   */
  public static final Class _opsClass = _DynAnyStub.dynAnyOperationsClass == null ? (_DynAnyStub.dynAnyOperationsClass = classForName("org.omg.DynamicAny.DynAnyOperations")) : _DynAnyStub.dynAnyOperationsClass;
  /**
   * Filled as a side effect of the _opsClass initializer above. It has no initializer of its own,
   * so class initialization does not reset the value stored there.
   */
  static Class dynAnyOperationsClass;

  /**
   * get_any returns the current value as an Any. The remote path unmarshals it with read_any,
   * which brings the type code along with the value. The servant's InvalidValue and TypeMismatch
   * reach the caller as the same checked types on both paths.
   */
  public Any get_any() throws InvalidValue, TypeMismatch {
    // The loop repeats only when a remote attempt throws RemarshalException; every other path
    // returns or throws. Each new pass checks _is_local() again, so a retry may end up on the
    // local branch.
    while (true) {
      // Colocated case: the servant is called as a plain Java object, with no marshalling of
      // arguments or results.
      if (_is_local()) {
        // The ORB uses the operation name and _opsClass to find the servant and check that it
        // implements DynAnyOperations. A null answer means no usable local servant is available
        // for this call.
        ServantObject _so = _servant_preinvoke("get_any", _opsClass); 
        // This branch does not fall back to the remote path when no servant is returned. It fails
        // at once with the CORBA system exception UNKNOWN.
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        // The cast relies on _servant_preinvoke having matched _opsClass, which names
        // DynAnyOperations.
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        Any _result;
        try {
          // The local branch catches nothing, so InvalidValue, TypeMismatch or any runtime
          // exception thrown by the servant leaves this method unwrapped.
          _result = _localServant.get_any();
        } finally {
          // Each successful _servant_preinvoke must be paired with a _servant_postinvoke,
          // including when the servant throws, so the call sits in finally.
          _servant_postinvoke(_so);
        }
        // _result is declared before the try so the value can be returned only after
        // _servant_postinvoke has run.
        return _result;
      }
      // Declared outside the try so the finally block can see it. It stays null if _request or
      // _invoke throws before assigning it.
      InputStream _is = null;
      try {
        // The true flag asks for a reply. The returned stream already holds the request header,
        // and any arguments are written after it (this operation has none).
        OutputStream _os = _request("get_any", true);
        // _invoke sends the request and returns the reply body. A user exception raised by the
        // server surfaces as ApplicationException, and a request the ORB wants sent again surfaces
        // as RemarshalException.
        _is = _invoke(_os);
        // The whole reply body is the single Any, so nothing else is read from the stream.
        Any _result = _is.read_any();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        // The repository id tells which user exception the server raised. The stream from
        // getInputStream() is positioned so the matching helper can read that exception.
        String _id = _ax.getId();
        // InvalidValueHelper.read rebuilds the exception from the reply, and the result is thrown
        // to the caller as a checked InvalidValue.
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        // Same mapping for TypeMismatch, tested only after the InvalidValue id has failed to
        // match.
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        // Any other id is not declared by this operation, so it is reported as an unchecked
        // RuntimeException whose message carries the id.
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        // Runs after a normal return, before a retry triggered by RemarshalException, and after
        // every throw. In those failure cases _is is still null because _invoke never returned.
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_long takes an IDL long, which maps to a Java int. The full signed 32-bit range passes
   * unchanged to the servant or onto the wire through write_long.
   */
  public void insert_long(int value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_long", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_long(value);
          // Returning inside the try still runs _servant_postinvoke in finally before the method
          // exits.
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_long", true);
        // Arguments must go onto the request stream after _request and before _invoke. A value
        // written after _invoke would not be part of the sent request.
        _os.write_long(value);
        // A void operation has an empty reply body, so the stream is kept only so the finally
        // block can release it.
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * next declares no user exceptions. The boolean comes back from the servant or through
   * read_boolean, and on the remote path any ApplicationException, whatever its id, ends as
   * RuntimeException.
   */
  public boolean next() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("next", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        boolean _result;
        try {
          _result = _localServant.next();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("next", true);
        _is = _invoke(_os);
        boolean _result = _is.read_boolean();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        // No id is compared here because next declares no user exception to restore.
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_wstring writes the argument with write_wstring, the wide string form. insert_string
   * below takes the same Java String type but uses write_string instead.
   */
  public void insert_wstring(String value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_wstring", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_wstring(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_wstring", true);
        // The wide form is what the server reads for this operation's argument, so switching this
        // call to write_string would no longer match the request it expects.
        _os.write_wstring(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_wstring reads the reply with read_wstring, the wide counterpart of get_string. Both paths
   * hand back a Java String, and exceptions are mapped as in the other getters.
   */
  public String get_wstring() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_wstring", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        String _result;
        try {
          _result = _localServant.get_wstring();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_wstring", true);
        _is = _invoke(_os);
        String _result = _is.read_wstring();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_char sends the Java char as an IDL narrow char through write_char. insert_wchar takes
   * the same Java type but marshals it with write_wchar under its own operation name.
   */
  public void insert_char(char value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_char", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_char(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_char", true);
        _os.write_char(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_ulong reads an IDL unsigned long, for which Java has no unsigned type. read_ulong
   * therefore yields an int with the same 32 bits: a stored 3000000000 arrives as -1294967296, and
   * Integer.toUnsignedLong turns it back into 3000000000.
   */
  public int get_ulong() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_ulong", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        int _result;
        try {
          _result = _localServant.get_ulong();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_ulong", true);
        _is = _invoke(_os);
        // read_ulong and read_long differ only in the IDL type they stand for; both return the
        // same 32-bit pattern as a Java int.
        int _result = _is.read_ulong();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_float writes the 32-bit float with write_float. The local path gives the servant the
   * float value unchanged.
   */
  public void insert_float(float value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_float", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_float(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_float", true);
        _os.write_float(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_float reads its result with read_float. The servant's InvalidValue and TypeMismatch are
   * restored from their repository ids when they come back in an ApplicationException.
   */
  public float get_float() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_float", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        float _result;
        try {
          _result = _localServant.get_float();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_float", true);
        _is = _invoke(_os);
        float _result = _is.read_float();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_wchar reads the reply with read_wchar, matching the wide char IDL type. get_char below
   * differs only in its operation name and its use of read_char.
   */
  public char get_wchar() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_wchar", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        char _result;
        try {
          _result = _localServant.get_wchar();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_wchar", true);
        _is = _invoke(_os);
        char _result = _is.read_wchar();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_char reads a narrow IDL char into a Java char with read_char. It is the reading side of
   * insert_char.
   */
  public char get_char() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_char", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        char _result;
        try {
          _result = _localServant.get_char();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_char", true);
        _is = _invoke(_os);
        char _result = _is.read_char();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_ulonglong takes an IDL unsigned long long as a Java long with identical 64 bits. The
   * largest unsigned value, 18446744073709551615, must therefore be passed as -1L, and
   * write_ulonglong sends those bits unchanged.
   */
  public void insert_ulonglong(long value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_ulonglong", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_ulonglong(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_ulonglong", true);
        _os.write_ulonglong(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_long reads a signed 32-bit result with read_long. get_ulong above returns the same Java
   * int type but reads it with read_ulong.
   */
  public int get_long() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_long", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        int _result;
        try {
          _result = _localServant.get_long();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_long", true);
        _is = _invoke(_os);
        int _result = _is.read_long();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_any sends the Any with write_any, which carries both its type code and its value. The
   * local path hands the caller's Any object to the servant itself.
   */
  public void insert_any(Any value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_any", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_any(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_any", true);
        // The Any travels as the only argument, written after the request header.
        _os.write_any(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_ulong keeps the int's bits when sending it as an IDL unsigned long, so -1 arrives at an
   * unsigned reader as 4294967295.
   */
  public void insert_ulong(int value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_ulong", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_ulong(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_ulong", true);
        _os.write_ulong(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * destroy has no arguments and no result. Like every operation here without declared user
   * exceptions, it turns an ApplicationException of any id into RuntimeException.
   */
  public void destroy() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("destroy", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.destroy();
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("destroy", true);
        // The reply of a void operation is not read, but _invoke must still return before the call
        // counts as finished.
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_dyn_any marshals its DynAny argument with DynAnyHelper.write on the remote path. The
   * local path passes the Java reference straight to the servant.
   */
  public void insert_dyn_any(DynAny value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_dyn_any", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_dyn_any(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_dyn_any", true);
        // The same helper writes the DynAny argument of assign and equal.
        DynAnyHelper.write(_os, value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_wchar is the wide counterpart of insert_char. It marshals the Java char with
   * write_wchar under its own operation name.
   */
  public void insert_wchar(char value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_wchar", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_wchar(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_wchar", true);
        _os.write_wchar(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_ushort reads an IDL unsigned short; read_ushort returns a Java short with the raw 16 bits.
   * A stored 40000 therefore arrives as -25536, and masking with 0xFFFF recovers 40000.
   */
  public short get_ushort() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_ushort", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        short _result;
        try {
          _result = _localServant.get_ushort();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_ushort", true);
        _is = _invoke(_os);
        short _result = _is.read_ushort();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_ushort needs values from 32768 to 65535 supplied as their negative short patterns,
   * because write_ushort sends the bits as given. For example, 65535 is passed as -1.
   */
  public void insert_ushort(short value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_ushort", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_ushort(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_ushort", true);
        _os.write_ushort(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_typecode returns a TypeCode read with read_TypeCode. It declares InvalidValue and
   * TypeMismatch, unlike type() further down, which also reads a TypeCode but maps no user
   * exceptions.
   */
  public TypeCode get_typecode() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_typecode", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        TypeCode _result;
        try {
          _result = _localServant.get_typecode();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_typecode", true);
        _is = _invoke(_os);
        // The TypeCode is the whole reply body, so reading it is the only step before returning.
        TypeCode _result = _is.read_TypeCode();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_typecode marshals the given TypeCode with write_TypeCode. The local path passes the
   * TypeCode object to the servant unchanged.
   */
  public void insert_typecode(TypeCode value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_typecode", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_typecode(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_typecode", true);
        _os.write_TypeCode(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_string sends a narrow string with write_string. It is the counterpart of
   * insert_wstring, which takes the same Java type.
   */
  public void insert_string(String value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_string", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_string(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_string", true);
        _os.write_string(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_longlong reads a signed 64-bit result with read_longlong. get_ulonglong shares the Java
   * long type but uses the unsigned stream method.
   */
  public long get_longlong() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_longlong", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        long _result;
        try {
          _result = _localServant.get_longlong();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_longlong", true);
        _is = _invoke(_os);
        long _result = _is.read_longlong();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_longlong writes the Java long with write_longlong. Any value from Long.MIN_VALUE to
   * Long.MAX_VALUE is sent as is.
   */
  public void insert_longlong(long value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_longlong", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_longlong(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_longlong", true);
        _os.write_longlong(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_dyn_any rebuilds the remote result with DynAnyHelper.read from the reply stream. The local
   * branch returns whatever object the servant returns.
   */
  public DynAny get_dyn_any() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_dyn_any", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        DynAny _result;
        try {
          _result = _localServant.get_dyn_any();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_dyn_any", true);
        _is = _invoke(_os);
        // DynAnyHelper.read is the reading partner of the DynAnyHelper.write used by
        // insert_dyn_any, assign and equal.
        DynAny _result = DynAnyHelper.read(_is);
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * assign declares only TypeMismatch. A reply carrying any other id, InvalidValue included, is
   * not matched here and becomes a RuntimeException.
   */
  public void assign(DynAny dyn_any) throws TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("assign", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.assign(dyn_any);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("assign", true);
        // The DynAny to assign from is the single argument and goes out through
        // DynAnyHelper.write.
        DynAnyHelper.write(_os, dyn_any);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_octet maps the IDL octet to a Java byte. An unsigned octet of 200 is therefore supplied
   * as (byte) -56, and write_octet sends those 8 bits.
   */
  public void insert_octet(byte value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_octet", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_octet(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_octet", true);
        _os.write_octet(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * seek sends its index as a signed IDL long through write_long, so negative values reach the
   * servant unchanged. The boolean answer is read with read_boolean, and no user exceptions are
   * mapped.
   */
  public boolean seek(int index) {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("seek", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        boolean _result;
        try {
          _result = _localServant.seek(index);
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("seek", true);
        _os.write_long(index);
        _is = _invoke(_os);
        // The single result is read only after _invoke returns, and the argument written before
        // _invoke is not echoed back.
        boolean _result = _is.read_boolean();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * component_count reads the count with read_ulong into an int, so a count above 2147483647 would
   * show as negative. No user exceptions are declared.
   */
  public int component_count() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("component_count", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        int _result;
        try {
          _result = _localServant.component_count();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("component_count", true);
        _is = _invoke(_os);
        int _result = _is.read_ulong();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * current_component, like assign, matches only TypeMismatch. On the remote path the component
   * comes back through DynAnyHelper.read.
   */
  public DynAny current_component() throws TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("current_component", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        DynAny _result;
        try {
          _result = _localServant.current_component();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("current_component", true);
        _is = _invoke(_os);
        DynAny _result = DynAnyHelper.read(_is);
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_reference uses the fully qualified org.omg.CORBA.Object type because the bare name Object
   * would mean java.lang.Object. On the remote path read_Object builds the reference from the
   * reply.
   */
  public org.omg.CORBA.Object get_reference() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_reference", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        org.omg.CORBA.Object _result;
        try {
          _result = _localServant.get_reference();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_reference", true);
        _is = _invoke(_os);
        org.omg.CORBA.Object _result = _is.read_Object();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * to_any, like get_any, reads an Any with read_any. It declares no user exceptions, so every
   * ApplicationException becomes a RuntimeException.
   */
  public Any to_any() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("to_any", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        Any _result;
        try {
          _result = _localServant.to_any();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("to_any", true);
        _is = _invoke(_os);
        Any _result = _is.read_any();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_short writes the signed 16-bit value with write_short. The range -32768 to 32767 passes
   * through unchanged.
   */
  public void insert_short(short value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_short", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_short(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_short", true);
        _os.write_short(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_short reads the signed 16-bit result with read_short. get_ushort reads the same Java type
   * with read_ushort.
   */
  public short get_short() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_short", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        short _result;
        try {
          _result = _localServant.get_short();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_short", true);
        _is = _invoke(_os);
        short _result = _is.read_short();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * from_any writes the Any with write_any, as insert_any does. InvalidValue and TypeMismatch from
   * the target are restored by repository id.
   */
  public void from_any(Any value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("from_any", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.from_any(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("from_any", true);
        _os.write_any(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_string reads a narrow string with read_string. It is the reading side of insert_string and
   * the counterpart of get_wstring.
   */
  public String get_string() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_string", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        String _result;
        try {
          _result = _localServant.get_string();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_string", true);
        _is = _invoke(_os);
        String _result = _is.read_string();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_reference marshals the reference with write_Object. The local path gives the servant
   * the caller's reference object itself.
   */
  public void insert_reference(org.omg.CORBA.Object value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_reference", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_reference(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_reference", true);
        _os.write_Object(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * copy returns a DynAny that the remote path rebuilds with DynAnyHelper.read. No user exceptions
   * are declared, so any ApplicationException becomes RuntimeException.
   */
  public DynAny copy() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("copy", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        DynAny _result;
        try {
          _result = _localServant.copy();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("copy", true);
        _is = _invoke(_os);
        DynAny _result = DynAnyHelper.read(_is);
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * rewind takes no arguments, returns nothing and declares no user exceptions. It shares only the
   * local dispatch, retry and reply-release steps with the other operations.
   */
  public void rewind() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("rewind", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.rewind();
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("rewind", true);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_ulonglong uses read_ulonglong, which returns a long with the raw 64 bits. Values above
   * 9223372036854775807 therefore arrive negative: 18446744073709551615 shows as -1L, and
   * Long.toUnsignedString(-1L) prints 18446744073709551615 again.
   */
  public long get_ulonglong() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_ulonglong", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        long _result;
        try {
          _result = _localServant.get_ulonglong();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_ulonglong", true);
        _is = _invoke(_os);
        long _result = _is.read_ulonglong();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * equal sends the other DynAny through DynAnyHelper.write and reads a boolean answer. Locally
   * the servant receives the caller's reference directly; no user exceptions are declared.
   */
  public boolean equal(DynAny dyn_any) {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("equal", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        boolean _result;
        try {
          _result = _localServant.equal(dyn_any);
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("equal", true);
        DynAnyHelper.write(_os, dyn_any);
        _is = _invoke(_os);
        boolean _result = _is.read_boolean();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_octet uses read_octet, which returns a signed byte. An octet of 255 therefore reads as -1,
   * and (b & 0xFF) gives 255 again.
   */
  public byte get_octet() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_octet", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        byte _result;
        try {
          _result = _localServant.get_octet();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_octet", true);
        _is = _invoke(_os);
        byte _result = _is.read_octet();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_boolean reads its result with read_boolean. The mapped user exceptions are InvalidValue
   * and TypeMismatch, as for the other typed getters.
   */
  public boolean get_boolean() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_boolean", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        boolean _result;
        try {
          _result = _localServant.get_boolean();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_boolean", true);
        _is = _invoke(_os);
        boolean _result = _is.read_boolean();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_boolean sends the value with write_boolean, the writing side of get_boolean.
   */
  public void insert_boolean(boolean value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_boolean", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_boolean(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_boolean", true);
        _os.write_boolean(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * type reads a TypeCode with read_TypeCode, as get_typecode does, but it is declared without
   * user exceptions. Any ApplicationException therefore becomes a RuntimeException.
   */
  public TypeCode type() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("type", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        TypeCode _result;
        try {
          _result = _localServant.type();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("type", true);
        _is = _invoke(_os);
        TypeCode _result = _is.read_TypeCode();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * insert_double writes the 64-bit double with write_double. The local path passes the value to
   * the servant unchanged.
   */
  public void insert_double(double value) throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_double", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_double(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_double", true);
        _os.write_double(value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * get_double reads the reply with read_double, mapping InvalidValue and TypeMismatch by id like
   * the other getters.
   */
  public double get_double() throws InvalidValue, TypeMismatch {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_double", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        double _result;
        try {
          _result = _localServant.get_double();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_double", true);
        _is = _invoke(_os);
        double _result = _is.read_double();
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * Reads the contained value type instance. The remote path unmarshals it with ValueBaseHelper,
   * which needs a CORBA_2_3 stream, as every stream of this ORB is.
   */
  public java.io.Serializable get_val() throws InvalidValue, TypeMismatch {
    // The local branch returns the servant's object itself, while the remote branch returns an
    // instance unmarshalled from the reply.
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_val", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        java.io.Serializable _result;
        try {
          _result = _localServant.get_val();
        } finally {
          _servant_postinvoke(_so);
        }
        return _result;
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("get_val", true);
        _is = _invoke(_os);
        // The value is the whole reply body. ValueBaseHelper.read is the reading partner of the
        // ValueBaseHelper.write used by insert_val.
        java.io.Serializable _result = org.omg.CORBA.ValueBaseHelper.read(_is);
        return _result;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * Sends a value type instance, marshalled by ValueBaseHelper with its repository id.
   */
  public void insert_val(java.io.Serializable value) throws InvalidValue, TypeMismatch {
    // Locally the servant receives the caller's Serializable directly, without any marshalling.
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("insert_val", _opsClass); 
        if (_so == null) {
          throw new UNKNOWN("local invocations not supported!");
        }
        DynAnyOperations _localServant = (DynAnyOperations)_so.servant;
        try {
          _localServant.insert_val(value);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      InputStream _is = null;
      try {
        OutputStream _os = _request("insert_val", true);
        // Like every argument here, the value is written after the request header and before
        // _invoke sends the request.
        org.omg.CORBA.ValueBaseHelper.write(_os, value);
        _is = _invoke(_os);
        return;
      }
      catch (RemarshalException _rx)
      {
        // retry the request
      }
      catch (ApplicationException _ax)
      {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
          throw InvalidValueHelper.read(_ax.getInputStream());
        }
        if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
          throw TypeMismatchHelper.read(_ax.getInputStream());
        }
        throw new RuntimeException("Unexpected exception " + _id);
      }
      finally {
        _releaseReply(_is);
      }
    }
  }

  /**
   * classForName wraps the checked ClassNotFoundException in NoClassDefFoundError, an unchecked
   * Error. That lets it be called from the static initializer of _opsClass, where checked
   * exceptions cannot be thrown.
   */
  static Class classForName(String className)
  {
    try {
      // Class.forName with one argument uses the class loader that defined _DynAnyStub, so
      // DynAnyOperations must be visible to that loader.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Only the message of the ClassNotFoundException is kept; the exception itself is not
      // attached as a cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
