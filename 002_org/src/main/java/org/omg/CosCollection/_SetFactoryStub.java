/*
 * Routes set factory calls either over the wire or straight to a servant in the same process,
 * depending on _is_local at the start of each pass. The remote path writes the operations object
 * and size or the parameter list, invokes, and reads back a Set or Collection. A
 * RemarshalException restarts the loop. The local path casts the ORB-supplied servant to the set
 * factory operations interface, so the ORB must hand back an object of that type.
 */
package org.omg.CosCollection;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _SetFactoryStub extends ObjectImpl implements SetFactory {
  public String[] _ids() { 
      return ids;
  }
  private String[] ids 
      = {"IDL:omg.org/CosCollection/SetFactory:1.0", "IDL:omg.org/CosCollection/CollectionFactory:1.0"};

  public Set create(Operations ops, int expected_size) {
    while (true) {
      // Checked on each pass, so a retry after remarshalling may take the other branch.
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("create", true);
          OperationsHelper.write(_os, ops);
          _os.write_ulong(expected_size);
          _is = _invoke(_os);
          Set _result = SetHelper.read(_is);
          return _result;
        } 
        catch (RemarshalException _rx) {
        } 
        catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception "+_id);
       }
        finally {
          // Also runs when the loop retries, releasing whatever reply that attempt obtained.
          _releaseReply(_is);
        }
      } else {
        ServantObject _so = _servant_preinvoke("create", _opsClass);
        if (_so == null) 
            throw new UNKNOWN("local invocations not supported!");
        SetFactoryOperations _localServant = (SetFactoryOperations)_so.servant;
        Set _result;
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
  public static final Class _opsClass = _SetFactoryStub.setFactoryOperationsClass != null ? _SetFactoryStub.setFactoryOperationsClass : (_SetFactoryStub.setFactoryOperationsClass = loadClass("org.omg.CosCollection.SetFactoryOperations"));
  /**
   * Stays null until the _opsClass initializer, which runs first, stores the loaded class here.
   */
  static Class setFactoryOperationsClass;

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
          // ParameterInvalid is the only user exception unmarshalled and rethrown as itself; any
          // other ID becomes an unchecked exception with the ID in its message.
          if (_id.equals("IDL:omg.org/CosCollection/ParameterInvalid:1.0")) 
            throw ParameterInvalidHelper.read(_ax.getInputStream());
          else 
              throw new RuntimeException("Unexpected exception "+_id);
       }
        finally {
          _releaseReply(_is);
        }
      } else {
        ServantObject _so = _servant_preinvoke("generic_create", _opsClass);
        if (_so == null) 
            throw new UNKNOWN("local invocations not supported!");
        SetFactoryOperations _localServant = (SetFactoryOperations)_so.servant;
        Collection _result;
        try {
          _result = _localServant.generic_create(parameters);
          return _result;
        }
        finally {
          // Makes postinvoke follow the preinvoke even if the servant's generic_create throws.
          _servant_postinvoke(_so);
        }
      }
    }
  }
   
/**
 * Converts ClassNotFoundException to NoClassDefFoundError, which needs no throws clause in the
 * static field initializer.
 */
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException exp) {
		throw new NoClassDefFoundError(exp.getMessage());
	}
}
   
}
