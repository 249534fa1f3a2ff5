/*
 * Stands in on the client for a sequence factory object, turning create and generic_create into
 * CORBA requests when the target is remote and into direct servant calls when it is colocated.
 * Each method repeats its loop until one branch returns or throws. Remote replies are released
 * after every attempt. The local branch brackets the servant call with the ORB's preinvoke and
 * postinvoke hooks, using the operations class loaded at class initialization.
 */
package org.omg.CosCollection;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _SequenceFactoryStub extends ObjectImpl implements SequenceFactory {
  /**
   * Returns the same array each time: the sequence factory's repository ID first, then that of its
   * base collection factory.
   */
  public String[] _ids() { 
      return ids;
  }
  private String[] ids 
      = {"IDL:omg.org/CosCollection/SequenceFactory:1.0", "IDL:omg.org/CosCollection/CollectionFactory:1.0"};

  public CSequence create(Operations ops, int expected_size) {
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("create", true);
          OperationsHelper.write(_os, ops);
          // Written as an IDL unsigned long, so a negative Java int such as -2 means 4294967294 in
          // IDL terms.
          _os.write_ulong(expected_size);
          _is = _invoke(_os);
          CSequence _result = CSequenceHelper.read(_is);
          return _result;
        } 
        catch (RemarshalException _rx) {
        } 
        catch (ApplicationException _ax) {
          // create declares no user exceptions, so any reported repository ID surfaces as an
          // unchecked exception.
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception "+_id);
       }
        finally {
          _releaseReply(_is);
        }
      } else {
        ServantObject _so = _servant_preinvoke("create", _opsClass);
        // The local branch gives up with a CORBA UNKNOWN when the ORB supplies no servant.
        if (_so == null) 
            throw new UNKNOWN("local invocations not supported!");
        SequenceFactoryOperations _localServant = (SequenceFactoryOperations)_so.servant;
        CSequence _result;
        try {
          _result = _localServant.create(ops, expected_size);
          return _result;
        }
        finally {
          // Runs even when the servant throws, so every successful preinvoke is matched.
          _servant_postinvoke(_so);
        }
      }
    }
  }
    
  // Operations interface used for local servant invocations, cached after first load.
  public static final Class _opsClass = _SequenceFactoryStub.sequenceFactoryOperationsClass != null ? _SequenceFactoryStub.sequenceFactoryOperationsClass : (_SequenceFactoryStub.sequenceFactoryOperationsClass = loadClass("org.omg.CosCollection.SequenceFactoryOperations"));
  /**
   * Still at its default null when _opsClass is initialized, since that field comes first, so the
   * class is loaded there exactly once.
   */
  static Class sequenceFactoryOperationsClass;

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
        SequenceFactoryOperations _localServant = (SequenceFactoryOperations)_so.servant;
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

static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException exp) {
        throw new NoClassDefFoundError(exp.getMessage());
    }
  }
}
