/*
 * Client-side proxy that forwards evalDP either over the ORB as a marshalled request or directly
 * to a co-located servant. The remote path writes the name, TypeCode and Any in that order, reads
 * back an Any, retries on remarshal and maps the DPEvalFailure repository id to its typed
 * exception. The local path borrows the servant through a preinvoke/postinvoke pair.
 */
package org.omg.CosTradingDynamic;

import org.omg.CORBA.portable.InputStream;

/**
 * Client stub for the DynamicPropEval interface.
 */

public class _DynamicPropEvalStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosTradingDynamic.DynamicPropEval
{
  /**
   * Single repository id this stub reports through _ids().
   */
  private String[] ids = {"IDL:omg.org/CosTradingDynamic/DynamicPropEval:1.0"};
  public String[] _ids() { return ids; }

  /* the operations interface is resolved by name and used for local invocations */
  static Class dynamicPropEvalOperationsClass;
  /**
   * Evaluated once when the class initializes. A missing operations interface surfaces from
   * classForName as NoClassDefFoundError, not as a checked exception.
   */
  public static final Class _opsClass = (dynamicPropEvalOperationsClass == null ? (dynamicPropEvalOperationsClass = _DynamicPropEvalStub.classForName("org.omg.CosTradingDynamic.DynamicPropEvalOperations")) : dynamicPropEvalOperationsClass);

  /* Implementation of the Operations */

  public org.omg.CORBA.Any evalDP (String name, org.omg.CORBA.TypeCode returned_type, org.omg.CORBA.Any extra_info) throws DPEvalFailure
  {
    // The condition is re-checked after each RemarshalException, so a retried call drops to the
    // local branch if the object has become co-located.
    while (!this._is_local()) {
      InputStream _is = null;
      try {
        // Passing true requests a reply. The arguments must be written in the order the server
        // unmarshals them.
        org.omg.CORBA.portable.OutputStream _os = _request("evalDP", true);
        _os.write_string(name);
        _os.write_TypeCode(returned_type);
        _os.write_any(extra_info);
        _is = _invoke(_os);
        org.omg.CORBA.Any _result = _is.read_any();
        return _result;
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // retry the request
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        String _id = _ax.getId();
        // Only the DPEvalFailure id has a typed mapping; any other user exception id is wrapped in
        // a RuntimeException carrying that id.
        if (_id.equals("IDL:omg.org/CosTradingDynamic/DPEvalFailure:1.0"))
          throw org.omg.CosTradingDynamic.DPEvalFailureHelper.read(_ax.getInputStream());
        else
          throw new RuntimeException("Unexpected exception "+_id);
      } finally {
        // Runs on the return, retry and throw paths alike, so each reply stream is handed back to
        // the ORB.
        _releaseReply(_is);
      }
    }
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("evalDP", _opsClass);
    if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    DynamicPropEvalOperations _localServant = (DynamicPropEvalOperations) _so.servant;
    org.omg.CORBA.Any _result;
    try {
      _result = _localServant.evalDP(name,returned_type,extra_info);
    } finally {
      // Placed in finally so the servant obtained by preinvoke is released even when evalDP
      // throws.
      _servant_postinvoke(_so);
    }
    return _result;
  }


  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
