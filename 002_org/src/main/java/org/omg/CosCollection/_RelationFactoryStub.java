/*
 * Proxies calls to a relation factory object. For a remote target, each method marshals its
 * arguments into a request and unmarshals the reply. For a colocated target, it fetches the
 * servant from the ORB and calls it directly. Both methods loop until a branch returns or throws.
 * The operations class loaded at class initialization tells the ORB which local servant type to
 * supply.
 */
package org.omg.CosCollection;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _RelationFactoryStub extends ObjectImpl implements RelationFactory {
  public String[] _ids() {
    return ids;
  }
  private String[] ids 
      = {"IDL:omg.org/CosCollection/RelationFactory:1.0", "IDL:omg.org/CosCollection/CollectionFactory:1.0"};

  public Relation create(Operations ops, int expected_size) {
    // The loop repeats only when the empty RemarshalException handler lets a remote attempt fall
    // through, which resends the request.
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("create", true);
          OperationsHelper.write(_os, ops);
          // Sent as an IDL unsigned long, so -1 means 4294967295 in IDL terms.
          _os.write_ulong(expected_size);
          _is = _invoke(_os);
          Relation _result = RelationHelper.read(_is);
          return _result;
        } 
        catch (RemarshalException _rx) {
        } 
        catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception "+_id);
       }
        finally {
          // Runs on every exit, retries included, so each attempt's reply stream is released
          // before the next attempt or the return.
          _releaseReply(_is);
        }
      } else {
        ServantObject _so = _servant_preinvoke("create", _opsClass);
        // A null ServantObject ends the call with a CORBA UNKNOWN instead of trying the remote
        // path.
        if (_so == null) 
            throw new UNKNOWN("local invocations not supported!");
        RelationFactoryOperations _localServant = (RelationFactoryOperations)_so.servant;
        Relation _result;
        try {
          _result = _localServant.create(ops, expected_size);
          return _result;
        }
        finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }
    
  // Operations interface used for local servant invocations, cached after first load.
  public static final Class _opsClass = 
      _RelationFactoryStub.relationFactoryOperationsClass != null ? _RelationFactoryStub.relationFactoryOperationsClass : (_RelationFactoryStub.relationFactoryOperationsClass = loadClass("org.omg.CosCollection.RelationFactoryOperations"));
  /**
   * Static fields initialize in textual order, so this field is still null when _opsClass is
   * computed; loadClass runs at that point and its result is stored here too.
   */
  static Class relationFactoryOperationsClass;

  public Collection generic_create(NVPair[] parameters) throws ParameterInvalid {
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("generic_create", true);
          ParameterListHelper.write(_os, parameters);
          _is = _invoke(_os);
          Collection _result = CollectionHelper.read(_is);
          return _result;
        } 
        catch (RemarshalException _rx) {
        } 
        catch (ApplicationException _ax) {
          String _id = _ax.getId();
          // Only ParameterInvalid is rebuilt from the exception's reply stream and rethrown as the
          // declared exception; any other repository ID becomes an unchecked exception naming it.
          if (_id.equals("IDL:omg.org/CosCollection/ParameterInvalid:1.0")) 
            throw ParameterInvalidHelper.read(_ax.getInputStream());
          else 
              throw new RuntimeException("Unexpected exception "+_id);
       }
        finally {
          _releaseReply(_is);
        }
      } else {
        ServantObject _so = _servant_preinvoke("generic_create",_opsClass);
        if (_so == null) 
            throw new UNKNOWN("local invocations not supported!");
        RelationFactoryOperations _localServant = (RelationFactoryOperations)_so.servant;
        Collection _result;
        try {
          _result = _localServant.generic_create(parameters);
          return _result;
        }
        finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }
/**
 * Wraps a missing class in an unchecked error so the static field initializer can call this
 * without a throws clause; that error stops class initialization.
 */
static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException exp) {
        throw new NoClassDefFoundError(exp.getMessage());
    }
  }
}
