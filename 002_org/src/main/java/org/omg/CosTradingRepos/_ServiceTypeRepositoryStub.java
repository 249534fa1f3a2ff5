/*
 * Client-side proxy for a service-type repository, whose eight public operations all follow one
 * template. While the target is remote, each operation marshals its arguments into a request,
 * invokes it and unmarshals the reply with the matching Helper. It retries on RemarshalException
 * and turns a user-exception reply into the typed exception whose repository id matches. Once the
 * object is co-located, it obtains the servant through _servant_preinvoke with the shared
 * _opsClass and releases it in a finally block with _servant_postinvoke.
 */
package org.omg.CosTradingRepos;

import org.omg.CORBA.portable.InputStream;

/**
 * Client stub for the ServiceTypeRepository interface.
 */

public class _ServiceTypeRepositoryStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosTradingRepos.ServiceTypeRepository
{
  /**
   * Repository id returned by _ids(); it is the only id the stub lists, with no base-interface
   * ids.
   */
  private String[] ids = {"IDL:omg.org/CosTradingRepos/ServiceTypeRepository:1.0"};
  public String[] _ids() { return ids; }

  /* the operations interface is resolved by name and used for local invocations */
  static Class serviceTypeRepositoryOperationsClass;
  /**
   * Evaluated once at class initialization, and passed to _servant_preinvoke by every local branch
   * as the expected servant type.
   */
  public static final Class _opsClass = (serviceTypeRepositoryOperationsClass == null ? (serviceTypeRepositoryOperationsClass = _ServiceTypeRepositoryStub.classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryOperations")) : serviceTypeRepositoryOperationsClass);

  /* Implementation of the Operations */

  public void mask_type (String name) throws org.omg.CosTrading.UnknownServiceType, org.omg.CosTrading.IllegalServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked
  {
    // Re-tested after each remarshal retry. When _is_local() is true from the start, the loop body
    // never runs and the call goes straight to the servant.
    while (!this._is_local()) {
      InputStream _is = null;
      try {
        // Passing true requests a reply, which is how user exceptions such as AlreadyMasked come
        // back even though the operation returns void.
        org.omg.CORBA.portable.OutputStream _os = _request("mask_type", true);
        _os.write_string(name);
        _is = _invoke(_os);
        // There is no reply body to read, but _is has been assigned, so the finally block still
        // releases the reply.
        return;
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // retry the request
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        String _id = _ax.getId();
        // Ids are compared as exact strings, so any other version suffix falls through to the
        // RuntimeException branch. Each Helper reads the exception body from the reply stream held
        // by the ApplicationException.
        if (_id.equals("IDL:omg.org/CosTrading/UnknownServiceType:1.0"))
          throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTrading/IllegalServiceType:1.0"))
          throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTradingRepos/ServiceTypeRepository/AlreadyMasked:1.0"))
          throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.read(_ax.getInputStream());
        else
          throw new RuntimeException("Unexpected exception "+_id);
      } finally {
        // Executes on the return, retry and throw paths; on a retry it runs before the loop sends
        // a fresh request.
        _releaseReply(_is);
      }
    }
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("mask_type", _opsClass);
    // A null ServantObject means the ORB declined local dispatch, which is reported here as the
    // CORBA system exception UNKNOWN.
    if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    ServiceTypeRepositoryOperations _localServant = (ServiceTypeRepositoryOperations) _so.servant;
    try {
      _localServant.mask_type(name);
    } finally {
      // Kept in finally so the bookkeeping opened by preinvoke is closed even if the servant
      // throws one of the declared exceptions.
      _servant_postinvoke(_so);
    }
  }


  /**
   * Mirrors mask_type, with one string argument and a void reply, but NotMasked replaces
   * AlreadyMasked in the exception table. The order of the id checks does not affect the result
   * because each id is distinct.
   */
  public void unmask_type (String name) throws org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked, org.omg.CosTrading.IllegalServiceType
  {
    while (!this._is_local()) {
      InputStream _is = null;
      try {
        org.omg.CORBA.portable.OutputStream _os = _request("unmask_type", true);
        _os.write_string(name);
        _is = _invoke(_os);
        return;
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // retry the request
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/CosTrading/UnknownServiceType:1.0"))
          throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTradingRepos/ServiceTypeRepository/NotMasked:1.0"))
          throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTrading/IllegalServiceType:1.0"))
          throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_ax.getInputStream());
        else
          throw new RuntimeException("Unexpected exception "+_id);
      } finally {
        _releaseReply(_is);
      }
    }
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unmask_type", _opsClass);
    if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    ServiceTypeRepositoryOperations _localServant = (ServiceTypeRepositoryOperations) _so.servant;
    try {
      _localServant.unmask_type(name);
    } finally {
      _servant_postinvoke(_so);
    }
  }


  /**
   * The reply is read as a TypeStruct inside the try, before finally releases the stream, so the
   * stream is still open while TypeStructHelper consumes it.
   */
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct describe_type (String name) throws org.omg.CosTrading.UnknownServiceType, org.omg.CosTrading.IllegalServiceType
  {
    while (!this._is_local()) {
      InputStream _is = null;
      try {
        org.omg.CORBA.portable.OutputStream _os = _request("describe_type", true);
        _os.write_string(name);
        _is = _invoke(_os);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.read(_is);
        return _result;
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // retry the request
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/CosTrading/UnknownServiceType:1.0"))
          throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTrading/IllegalServiceType:1.0"))
          throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_ax.getInputStream());
        else
          throw new RuntimeException("Unexpected exception "+_id);
      } finally {
        _releaseReply(_is);
      }
    }
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("describe_type", _opsClass);
    if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    ServiceTypeRepositoryOperations _localServant = (ServiceTypeRepositoryOperations) _so.servant;
    // Declared outside the try so the value assigned inside can be returned after postinvoke has
    // run.
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct _result;
    try {
      _result = _localServant.describe_type(name);
    } finally {
      _servant_postinvoke(_so);
    }
    return _result;
  }


  /**
   * which_types is written through SpecifiedServiceTypesHelper, and the reply is read as a name
   * sequence via ServiceTypeNameSeqHelper; String[] is the Java mapping of that sequence.
   */
  public String[] list_types (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes which_types)
  {
    while (!this._is_local()) {
      InputStream _is = null;
      try {
        org.omg.CORBA.portable.OutputStream _os = _request("list_types", true);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypesHelper.write(_os,which_types);
        _is = _invoke(_os);
        String _result[] = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.read(_is);
        return _result;
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // retry the request
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        // The operation declares no user exceptions, so every ApplicationException id, whatever it
        // is, ends up in the RuntimeException below.
        String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception "+_id);
      } finally {
        _releaseReply(_is);
      }
    }
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_types", _opsClass);
    if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    ServiceTypeRepositoryOperations _localServant = (ServiceTypeRepositoryOperations) _so.servant;
    String _result[];
    try {
      _result = _localServant.list_types(which_types);
    } finally {
      _servant_postinvoke(_so);
    }
    // Returned only after postinvoke, so the servant has been released before the caller receives
    // the array.
    return _result;
  }


  /**
   * Same shape as mask_type, with HasSubTypes mapped in addition to the unknown and illegal
   * service type ids.
   */
  public void remove_type (String name) throws org.omg.CosTrading.UnknownServiceType, org.omg.CosTrading.IllegalServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes
  {
    while (!this._is_local()) {
      InputStream _is = null;
      try {
        org.omg.CORBA.portable.OutputStream _os = _request("remove_type", true);
        _os.write_string(name);
        _is = _invoke(_os);
        return;
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // retry the request
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/CosTrading/UnknownServiceType:1.0"))
          throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTrading/IllegalServiceType:1.0"))
          throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTradingRepos/ServiceTypeRepository/HasSubTypes:1.0"))
          throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.read(_ax.getInputStream());
        else
          throw new RuntimeException("Unexpected exception "+_id);
      } finally {
        _releaseReply(_is);
      }
    }
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_type", _opsClass);
    if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    ServiceTypeRepositoryOperations _localServant = (ServiceTypeRepositoryOperations) _so.servant;
    try {
      _localServant.remove_type(name);
    } finally {
      _servant_postinvoke(_so);
    }
  }


  /**
   * Reads the incarnation attribute; no arguments are written to the request.
   */
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber incarnation ()
  {
    while (!this._is_local()) {
      InputStream _is = null;
      try {
        // The attribute read travels under the IDL accessor name _get_incarnation, while the local
        // path calls the Java method incarnation().
        org.omg.CORBA.portable.OutputStream _os = _request("_get_incarnation", true);
        _is = _invoke(_os);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.read(_is);
        return _result;
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // retry the request
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception "+_id);
      } finally {
        _releaseReply(_is);
      }
    }
    // Preinvoke uses the same _get_incarnation operation name as the remote request, not the Java
    // method name.
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_incarnation", _opsClass);
    if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    ServiceTypeRepositoryOperations _localServant = (ServiceTypeRepositoryOperations) _so.servant;
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _result;
    try {
      _result = _localServant.incarnation();
    } finally {
      _servant_postinvoke(_so);
    }
    return _result;
  }


  /**
   * Same argument, reply type and exception table as describe_type; only the operation name sent
   * differs.
   */
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct fully_describe_type (String name) throws org.omg.CosTrading.UnknownServiceType, org.omg.CosTrading.IllegalServiceType
  {
    while (!this._is_local()) {
      InputStream _is = null;
      try {
        org.omg.CORBA.portable.OutputStream _os = _request("fully_describe_type", true);
        _os.write_string(name);
        _is = _invoke(_os);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.read(_is);
        return _result;
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // retry the request
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        String _id = _ax.getId();
        if (_id.equals("IDL:omg.org/CosTrading/UnknownServiceType:1.0"))
          throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTrading/IllegalServiceType:1.0"))
          throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_ax.getInputStream());
        else
          throw new RuntimeException("Unexpected exception "+_id);
      } finally {
        _releaseReply(_is);
      }
    }
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("fully_describe_type", _opsClass);
    if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    ServiceTypeRepositoryOperations _localServant = (ServiceTypeRepositoryOperations) _so.servant;
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct _result;
    try {
      _result = _localServant.fully_describe_type(name);
    } finally {
      _servant_postinvoke(_so);
    }
    return _result;
  }


  /**
   * Declares eight user exceptions, and each one has a matching id branch below; any other id
   * still becomes a RuntimeException.
   */
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber add_type (String name, String if_name, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[] props, String[] super_types) throws org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName, org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition, org.omg.CosTrading.DuplicatePropertyName, org.omg.CosTrading.IllegalPropertyName, org.omg.CosTrading.IllegalServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch
  {
    while (!this._is_local()) {
      InputStream _is = null;
      try {
        org.omg.CORBA.portable.OutputStream _os = _request("add_type", true);
        _os.write_string(name);
        _os.write_string(if_name);
        // props and super_types are written through sequence Helpers after the two strings. The
        // order name, if_name, props, super_types has to match the server's unmarshal order.
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper.write(_os,props);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.write(_os,super_types);
        _is = _invoke(_os);
        // The returned IncarnationNumber is read with the same Helper that incarnation() uses.
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.read(_is);
        return _result;
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // retry the request
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        String _id = _ax.getId();
        // Ids from two modules appear here: CosTrading ids for exceptions shared across trading
        // interfaces, and ServiceTypeRepository-scoped ids for repository-specific ones, each
        // mapped to its own Helper.
        if (_id.equals("IDL:omg.org/CosTradingRepos/ServiceTypeRepository/DuplicateServiceTypeName:1.0"))
          throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTrading/UnknownServiceType:1.0"))
          throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ValueTypeRedefinition:1.0"))
          throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTrading/DuplicatePropertyName:1.0"))
          throw org.omg.CosTrading.DuplicatePropertyNameHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTrading/IllegalPropertyName:1.0"))
          throw org.omg.CosTrading.IllegalPropertyNameHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTrading/IllegalServiceType:1.0"))
          throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ServiceTypeExists:1.0"))
          throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.read(_ax.getInputStream());
        else if (_id.equals("IDL:omg.org/CosTradingRepos/ServiceTypeRepository/InterfaceTypeMismatch:1.0"))
          throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.read(_ax.getInputStream());
        else
          throw new RuntimeException("Unexpected exception "+_id);
      } finally {
        _releaseReply(_is);
      }
    }
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_type", _opsClass);
    if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    ServiceTypeRepositoryOperations _localServant = (ServiceTypeRepositoryOperations) _so.servant;
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _result;
    try {
      // The local path hands the caller's arguments directly to the servant method, without the
      // Helper writes used on the remote path.
      _result = _localServant.add_type(name,if_name,props,super_types);
    } finally {
      _servant_postinvoke(_so);
    }
    return _result;
  }


  /**
   * Called by the _opsClass initializer. It converts ClassNotFoundException to the unchecked
   * NoClassDefFoundError so it can be used from a static field initializer.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
