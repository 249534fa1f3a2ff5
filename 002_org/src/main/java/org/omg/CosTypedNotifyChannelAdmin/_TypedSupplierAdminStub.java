/*
 * Client-side CORBA proxy for a typed notification channel's supplier admin object: each interface
 * method either marshals a request to a remote object or calls a servant in the same process. For
 * a remote target, a method opens a request by operation name, writes the in-arguments in
 * declaration order and invokes it. It then reads the return value and any out-parameters from the
 * reply, and turns declared user exceptions back into their Java types by repository ID. Every
 * remote attempt releases its reply in a finally block. A RemarshalException restarts the loop,
 * which checks locality again. For a colocated target, each method asks the ORB for the servant
 * using the shared `_opsClass`, casts it to the operations interface, calls it, and always hands
 * it back through `_servant_postinvoke`.
 */
package org.omg.CosTypedNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.ProxyPullConsumer;
import org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper;
import org.omg.CosEventChannelAdmin.ProxyPushConsumer;
import org.omg.CosEventChannelAdmin.ProxyPushConsumerHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.ClientTypeHelper;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.EventChannelHelper;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper;
import org.omg.CosNotifyChannelAdmin.ProxyConsumer;
import org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper;
import org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper;
import org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper;
import org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;
import org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper;

/**
 * Inherits its delegate from ObjectImpl; every `_is_local`, `_request`, `_invoke`, `_releaseReply`
 * and `_servant_*` call below goes through that delegate, so the stub only works after a delegate
 * has been set on it, typically by a Helper's narrow or read.
 */
public class _TypedSupplierAdminStub extends ObjectImpl
  implements TypedSupplierAdmin
{
  /**
   * Repository IDs of the main interface followed by every interface it inherits, all version 1.0;
   * the ORB uses this list to answer type checks such as `_is_a` for this reference.
   */
  private String[] ids = {
    "IDL:omg.org/CosTypedNotifyChannelAdmin/TypedSupplierAdmin:1.0", 
    "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", 
    "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", 
    "IDL:omg.org/CosTypedEventChannelAdmin/TypedSupplierAdmin:1.0", 
    "IDL:omg.org/CosNotification/QoSAdmin:1.0", 
    "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0", 
    "IDL:omg.org/CosNotifyChannelAdmin/SupplierAdmin:1.0" };

  /**
   * Returns the field itself rather than a copy, so a change a caller makes to the array is seen
   * by later calls on this stub.
   */
  public String[] _ids()
  {
    return ids;
  }

  /**
   * Asks the admin for a typed push-style proxy consumer supporting the named interface; the new
   * proxy's numeric ID comes back through the `proxy_id` holder on both the remote and the local
   * path.
   */
  public TypedProxyPushConsumer obtain_typed_notification_push_consumer(String supported_interface, org.omg.CORBA.IntHolder proxy_id)
    throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported, AdminLimitExceeded
  {
    // Remote path: loops until a reply is read or an exception leaves; an empty RemarshalException
    // catch restarts it, and if the object has since become local the loop exits into the servant
    // path below.
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          // The `true` flag marks a two-way call that waits for a reply; only
          // `supported_interface` is marshalled, because `proxy_id` is an out-parameter.
          OutputStream _out = _request("obtain_typed_notification_push_consumer", true);
          _out.write_string(supported_interface);
          // `_invoke` sends the request and returns the reply stream, or throws
          // ApplicationException when the server raised a user exception.
          _in = _invoke(_out);
          // The return value is read before the out-parameter because the reply carries them in
          // that order; for a reply holding an object reference then the long 7, `_result` gets
          // the reference and `proxy_id.value` becomes 7.
          TypedProxyPushConsumer _result = TypedProxyPushConsumerHelper.read(_in);
          proxy_id.value = _in.read_long();
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          // Matches the exception's repository ID against the two declared user exceptions and
          // rebuilds the typed exception from the exception's own input stream.
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosTypedEventChannelAdmin/InterfaceNotSupported:1.0"))
            throw InterfaceNotSupportedHelper.read(_ax.getInputStream());
          if (_id.equals("IDL:omg.org/CosNotifyChannelAdmin/AdminLimitExceeded:1.0"))
            throw AdminLimitExceededHelper.read(_ax.getInputStream());
          // Any ID not declared for this operation is surfaced as an unchecked RuntimeException
          // carrying the ID text.
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          // Runs on success, retry and failure, so each attempt's reply stream is released; `_in`
          // is still null when the failure came before `_invoke` returned.
          _releaseReply(_in);
        }
      }
    // Local path: the operation name and the operations class let the ORB decide whether the
    // servant can be called directly.
    ServantObject _so = _servant_preinvoke("obtain_typed_notification_push_consumer", _opsClass);
    // A null ServantObject means direct calls are refused, so the call fails with a CORBA system
    // exception instead of retrying remotely.
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    TypedProxyPushConsumer _result;
    try
    {
      // The servant receives the caller's holder itself and is expected to set `proxy_id.value`.
      _result = _localServant.obtain_typed_notification_push_consumer(supported_interface, proxy_id);
    }
    finally
    {
      // Always paired with the preinvoke above, even when the servant throws, so the ORB can
      // release whatever it set up for the call.
      _servant_postinvoke(_so);
    }
    return _result;
  }

  /**
   * Fetches the IDs of every filter attached to this admin; no arguments are sent and no user
   * exception is declared.
   */
  public int[] get_all_filters()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("get_all_filters", true);
          _in = _invoke(_out);
          // FilterIDSeqHelper reads a length-prefixed sequence of longs into an int array; an
          // empty sequence gives an empty array.
          int[] _result = FilterIDSeqHelper.read(_in);
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    int[] _result;
    try
    {
      _result = _localServant.get_all_filters();
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Returns an untyped pull-style proxy consumer; on the remote path the reference is read with
   * ProxyPullConsumerHelper.
   */
  public ProxyPullConsumer obtain_pull_consumer()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("obtain_pull_consumer", true);
          _in = _invoke(_out);
          ProxyPullConsumer _result = ProxyPullConsumerHelper.read(_in);
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("obtain_pull_consumer", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    ProxyPullConsumer _result;
    try
    {
      _result = _localServant.obtain_pull_consumer();
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Read accessor for the `pull_consumers` attribute, which lists the IDs of the pull-style proxy
   * consumers.
   */
  public int[] pull_consumers()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          // Attribute reads travel as an operation named `_get_` followed by the attribute name,
          // under the standard IDL-to-Java mapping; the local path passes the same name to
          // preinvoke.
          OutputStream _out = _request("_get_pull_consumers", true);
          _in = _invoke(_out);
          return ProxyIDSeqHelper.read(_in);
        } catch (RemarshalException _rx)
        {
        }
        catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("_get_pull_consumers", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    int[] _result;
    try
    {
      _result = _localServant.pull_consumers();
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Read accessor for the admin's numeric `MyID` attribute.
   */
  public int MyID()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("_get_MyID", true);
          _in = _invoke(_out);
          // A CORBA long is 32 bits, so it maps directly to a Java int with no narrowing.
          return _in.read_long();
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("_get_MyID", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    int _result;
    try
    {
      _result = _localServant.MyID();
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Fetches the admin's current QoS settings as name/value properties.
   */
  public Property[] get_qos()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("get_qos", true);
          _in = _invoke(_out);
          Property[] _result = PropertySeqHelper.read(_in);
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    Property[] _result;
    try
    {
      _result = _localServant.get_qos();
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Returns an untyped push-style proxy consumer; on the remote path the reference is read with
   * ProxyPushConsumerHelper.
   */
  public ProxyPushConsumer obtain_push_consumer()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("obtain_push_consumer", true);
          _in = _invoke(_out);
          ProxyPushConsumer _result = ProxyPushConsumerHelper.read(_in);
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("obtain_push_consumer", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    ProxyPushConsumer _result;
    try
    {
      _result = _localServant.obtain_push_consumer();
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Pull-style counterpart of `obtain_typed_notification_push_consumer`: it sends the interface
   * name, reads the proxy reference and then the ID into `proxy_id`, and maps NoSuchImplementation
   * instead of InterfaceNotSupported.
   */
  public TypedProxyPullConsumer obtain_typed_notification_pull_consumer(String uses_interface, org.omg.CORBA.IntHolder proxy_id)
    throws NoSuchImplementation, AdminLimitExceeded
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("obtain_typed_notification_pull_consumer", true);
          _out.write_string(uses_interface);
          _in = _invoke(_out);
          // As in the push variant, the return value must be read before the out long, or the
          // reference would be decoded from the wrong bytes.
          TypedProxyPullConsumer _result = TypedProxyPullConsumerHelper.read(_in);
          proxy_id.value = _in.read_long();
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          // Checked before AdminLimitExceeded, though the order does not matter because each ID
          // matches at most one branch.
          if (_id.equals("IDL:omg.org/CosTypedEventChannelAdmin/NoSuchImplementation:1.0"))
            throw NoSuchImplementationHelper.read(_ax.getInputStream());
          if (_id.equals("IDL:omg.org/CosNotifyChannelAdmin/AdminLimitExceeded:1.0"))
            throw AdminLimitExceededHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("obtain_typed_notification_pull_consumer", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    TypedProxyPullConsumer _result;
    try
    {
      _result = _localServant.obtain_typed_notification_pull_consumer(uses_interface, proxy_id);
    }
    finally
    {
      _servant_postinvoke(_so);
    }
    return _result;
  }

  /**
   * Typed pull consumer without a returned proxy ID; the only declared user exception is
   * NoSuchImplementation.
   */
  public ProxyPullConsumer obtain_typed_pull_consumer(String uses_interface)
    throws NoSuchImplementation
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("obtain_typed_pull_consumer", true);
          _out.write_string(uses_interface);
          _in = _invoke(_out);
          ProxyPullConsumer _result = ProxyPullConsumerHelper.read(_in);
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosTypedEventChannelAdmin/NoSuchImplementation:1.0"))
            throw NoSuchImplementationHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("obtain_typed_pull_consumer", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    ProxyPullConsumer _result;
    try
    {
      _result = _localServant.obtain_typed_pull_consumer(uses_interface);
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Returns the CosTypedEventChannelAdmin proxy type, fully qualified, which is a different type
   * from this package's TypedProxyPushConsumer returned by
   * `obtain_typed_notification_push_consumer`.
   */
  public org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer obtain_typed_push_consumer(String supported_interface)
    throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("obtain_typed_push_consumer", true);
          _out.write_string(supported_interface);
          _in = _invoke(_out);
          org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer _result = org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumerHelper.read(_in);
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosTypedEventChannelAdmin/InterfaceNotSupported:1.0"))
            throw InterfaceNotSupportedHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("obtain_typed_push_consumer", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer _result;
    try
    {
      _result = _localServant.obtain_typed_push_consumer(supported_interface);
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Looks up one attached filter by its numeric ID; an ID the server does not know comes back as
   * FilterNotFound.
   */
  public Filter get_filter(int filter)
    throws FilterNotFound
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("get_filter", true);
          // The filter ID goes on the wire as a single 32-bit long.
          _out.write_long(filter);
          _in = _invoke(_out);
          Filter _result = FilterHelper.read(_in);
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosNotifyFilter/FilterNotFound:1.0"))
            throw FilterNotFoundHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    Filter _result;
    try
    {
      _result = _localServant.get_filter(filter);
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Read accessor for the `push_consumers` attribute, listing push-style proxy consumer IDs; it
   * works the same way as `pull_consumers`.
   */
  public int[] push_consumers()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("_get_push_consumers", true);
          _in = _invoke(_out);
          return ProxyIDSeqHelper.read(_in);
        } catch (RemarshalException _rx)
        {
        }
        catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("_get_push_consumers", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    int[] _result;
    try
    {
      _result = _localServant.push_consumers();
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Read accessor for the `MyOperator` attribute, the operator used to combine filter groups.
   */
  public InterFilterGroupOperator MyOperator()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("_get_MyOperator", true);
          _in = _invoke(_out);
          // InterFilterGroupOperatorHelper decodes the enum value from the reply.
          return InterFilterGroupOperatorHelper.read(_in);
        } catch (RemarshalException _rx)
        {
        }
        catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("_get_MyOperator", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    InterFilterGroupOperator _result;
    try
    {
      _result = _localServant.MyOperator();
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Creates a notification-style pull proxy consumer of the requested client type; the new proxy's
   * ID is returned through `proxy_id`.
   */
  public ProxyConsumer obtain_notification_pull_consumer(ClientType ctype, org.omg.CORBA.IntHolder proxy_id)
    throws AdminLimitExceeded
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("obtain_notification_pull_consumer", true);
          // The client type enum is marshalled through its Helper; it is the only in-argument.
          ClientTypeHelper.write(_out, ctype);
          _in = _invoke(_out);
          ProxyConsumer _result = ProxyConsumerHelper.read(_in);
          // Filled only after the proxy reference is read; if AdminLimitExceeded is raised
          // instead, the holder is left untouched.
          proxy_id.value = _in.read_long();
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosNotifyChannelAdmin/AdminLimitExceeded:1.0"))
            throw AdminLimitExceededHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("obtain_notification_pull_consumer", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    ProxyConsumer _result;
    try
    {
      _result = _localServant.obtain_notification_pull_consumer(ctype, proxy_id);
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Sends a sequence of QoS properties to apply; this void operation still waits for the reply so
   * that UnsupportedQoS can be reported.
   */
  public void set_qos(Property[] qos)
    throws UnsupportedQoS
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("set_qos", true);
          PropertySeqHelper.write(_out, qos);
          // The reply has no body to read, but invoking it is what surfaces a server-side
          // exception.
          _in = _invoke(_out);
          return;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosNotification/UnsupportedQoS:1.0"))
            throw UnsupportedQoSHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    try
    {
      _localServant.set_qos(qos);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Looks up an existing proxy consumer by the ID an `obtain_*` call returned; an unknown ID
   * raises ProxyNotFound.
   */
  public ProxyConsumer get_proxy_consumer(int proxy_id)
    throws org.omg.CosNotifyChannelAdmin.ProxyNotFound
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("get_proxy_consumer", true);
          _out.write_long(proxy_id);
          _in = _invoke(_out);
          ProxyConsumer _result = ProxyConsumerHelper.read(_in);
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosNotifyChannelAdmin/ProxyNotFound:1.0"))
            throw ProxyNotFoundHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("get_proxy_consumer", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    ProxyConsumer _result;
    try
    {
      _result = _localServant.get_proxy_consumer(proxy_id);
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Attaches a filter reference and returns the numeric ID the server assigned to it; that ID is
   * what `get_filter` and `remove_filter` take.
   */
  public int add_filter(Filter new_filter)
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("add_filter", true);
          FilterHelper.write(_out, new_filter);
          _in = _invoke(_out);
          // The assigned filter ID is the reply's only content.
          int _result = _in.read_long();
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    int _result;
    try
    {
      _result = _localServant.add_filter(new_filter);
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Push-style twin of `obtain_notification_pull_consumer`, with the same argument marshalling,
   * result-then-ID reading and AdminLimitExceeded mapping.
   */
  public ProxyConsumer obtain_notification_push_consumer(ClientType ctype, org.omg.CORBA.IntHolder proxy_id)
    throws AdminLimitExceeded
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("obtain_notification_push_consumer", true);
          ClientTypeHelper.write(_out, ctype);
          _in = _invoke(_out);
          ProxyConsumer _result = ProxyConsumerHelper.read(_in);
          proxy_id.value = _in.read_long();
          return _result;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosNotifyChannelAdmin/AdminLimitExceeded:1.0"))
            throw AdminLimitExceededHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("obtain_notification_push_consumer", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    ProxyConsumer _result;
    try
    {
      _result = _localServant.obtain_notification_push_consumer(ctype, proxy_id);
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Detaches the filter with the given ID; an unknown ID raises FilterNotFound, and no result is
   * read on success.
   */
  public void remove_filter(int filter)
    throws FilterNotFound
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("remove_filter", true);
          _out.write_long(filter);
          _in = _invoke(_out);
          return;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosNotifyFilter/FilterNotFound:1.0"))
            throw FilterNotFoundHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    try
    {
      _localServant.remove_filter(filter);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Tells the admin which event types are being added to and removed from the offer.
   */
  public void offer_change(EventType[] added, EventType[] removed)
    throws org.omg.CosNotifyComm.InvalidEventType
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("offer_change", true);
          // `added` is written before `removed`, and the receiver unmarshals them in that order,
          // so swapping these lines would swap the two lists.
          EventTypeSeqHelper.write(_out, added);
          EventTypeSeqHelper.write(_out, removed);
          _in = _invoke(_out);
          return;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosNotifyComm/InvalidEventType:1.0"))
            throw InvalidEventTypeHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    try
    {
      _localServant.offer_change(added, removed);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Detaches every filter; the operation sends no arguments, reads no result and declares no user
   * exception.
   */
  public void remove_all_filters()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("remove_all_filters", true);
          _in = _invoke(_out);
          return;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    try
    {
      _localServant.remove_all_filters();
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Read accessor for the `MyChannel` attribute, returning the event channel this admin belongs
   * to.
   */
  public EventChannel MyChannel()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("_get_MyChannel", true);
          _in = _invoke(_out);
          return EventChannelHelper.read(_in);
        } catch (RemarshalException _rx)
        {
        }
        catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("_get_MyChannel", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    EventChannel _result;
    try
    {
      _result = _localServant.MyChannel();
      return _result;
    }
    finally
    {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Checks a set of required QoS properties without applying it; on success the ranges the server
   * can offer are returned through the `available_qos` holder.
   */
  public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
    throws UnsupportedQoS
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("validate_qos", true);
          // Only `required_qos` is sent; `available_qos` is out-only, so its current value is
          // never marshalled.
          PropertySeqHelper.write(_out, required_qos);
          _in = _invoke(_out);
          // Overwrites the holder's value with the decoded sequence of named property ranges,
          // replacing whatever the caller had stored.
          available_qos.value = NamedPropertyRangeSeqHelper.read(_in);
          return;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          if (_id.equals("IDL:omg.org/CosNotification/UnsupportedQoS:1.0"))
            throw UnsupportedQoSHelper.read(_ax.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    try
    {
      _localServant.validate_qos(required_qos, available_qos);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Asks the admin object to destroy itself; the call waits for the reply but has no result and no
   * declared user exception.
   */
  public void destroy()
  {
    while (!_is_local())
      {
        InputStream _in = null;
        try
        {
          OutputStream _out = _request("destroy", true);
          _in = _invoke(_out);
          return;
        } catch (RemarshalException _rx)
        {
        } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new RuntimeException("Unexpected exception " + _id);
        }
        finally {
          _releaseReply(_in);
        }
      }
    ServantObject _so = _servant_preinvoke("destroy", _opsClass);
    if (_so == null)
      throw new UNKNOWN("local invocations not supported!");
    TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
    try
    {
      _localServant.destroy();
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Operations interface handed to every `_servant_preinvoke` call. When this initializer runs,
   * the cache field declared below has not been assigned yet and is still null, so the class is
   * always loaded by name and stored in the cache.
   */
  public static final Class _opsClass = _TypedSupplierAdminStub.typedSupplierAdminOperationsClass == null ? (_TypedSupplierAdminStub.typedSupplierAdminOperationsClass = classForName("org.omg.CosTypedNotifyChannelAdmin.TypedSupplierAdminOperations")) : _TypedSupplierAdminStub.typedSupplierAdminOperationsClass;
  /**
   * Cache that the `_opsClass` initializer fills; nothing else in this class reads or writes it.
   */
  static Class typedSupplierAdminOperationsClass;

  /**
   * Loads a class by name with `Class.forName` and rethrows a missing class as an Error.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping only the
      // message. Because this runs during static initialization, the error would stop the stub
      // class from initializing.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
