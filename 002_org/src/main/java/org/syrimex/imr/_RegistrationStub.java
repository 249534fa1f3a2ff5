/*
 * Client-side CORBA stub for the Registration interface. Each operation first checks _is_local:
 * for a remote object it marshals its arguments into a request, invokes it, reads the reply and
 * releases the reply stream. For a colocated servant it gets the servant through
 * _servant_preinvoke, calls it directly and always pairs that call with _servant_postinvoke.
 * Remote replies that carry a user exception are matched by repository id and rethrown as the
 * declared Java exception; any other id becomes a RuntimeException.
 */
package org.syrimex.imr;

public class _RegistrationStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements org.syrimex.imr.Registration
{
    /**
     * The single repository id reported by _ids, naming the one IDL interface this stub stands
     * for.
     */
    private String[] ids = {"IDL:org/syrimex/imr/Registration:1.0"};
    /**
     * Passed to _servant_preinvoke so the ORB can check that a colocated servant implements
     * RegistrationOperations before the casts below.
     */
    public static final Class _opsClass = org.syrimex.imr.RegistrationOperations.class;


    public String[] _ids()
    {
        return ids;
    }

    public ImRInfo get_imr_info ()
    {
        // The loop only repeats after a RemarshalException; every other outcome returns or throws.
        // Code after the loop runs only when _is_local is true.
        while (! this._is_local ())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // The true argument asks for a response, so _invoke waits for the reply instead of
                // sending one-way.
                org.omg.CORBA.portable.OutputStream _out = _request("get_imr_info",true);
                _in = _invoke(_out);
                // The reply body must be read with the same helper the servant side used to write
                // the ImRInfo value, or the fields come out misaligned.
                org.syrimex.imr.ImRInfo _result = org.syrimex.imr.ImRInfoHelper.read(_in);
                return _result;
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                /* Fall through and reinvoke on remarshal */
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                // get_imr_info declares no user exceptions, so every application exception id ends
                // up as a RuntimeException.
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id );
            } finally {
                // Runs on each attempt, including a remarshal retry, so each reply stream is
                // released before the next request is built.
                _releaseReply(_in);
            }
        }

        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_imr_info", _opsClass);
        // A null ServantObject means no colocated servant could be handed out, and the call fails
        // with the system exception UNKNOWN.
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

        org.syrimex.imr.RegistrationOperations _self = (org.syrimex.imr.RegistrationOperations) _so.servant;
        try
        {
            return _self.get_imr_info();
        }
        finally
        {
            // The postinvoke must follow the preinvoke even when the servant throws, which is why
            // it sits in finally.
            _servant_postinvoke(_so);
        }
    }


    public void register_poa (String name, String server, String host, int port) throws org.syrimex.imr.RegistrationPackage.IllegalPOAName, org.syrimex.imr.RegistrationPackage.DuplicatePOAName, org.syrimex.imr.UnknownServerName
    {
        while (! this._is_local ())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request("register_poa",true);
                // Arguments go on the wire in IDL order: name, server, host, then port as an IDL
                // unsigned long. The servant side reads them in the same order.
                _out.write_string(name);
                _out.write_string(server);
                _out.write_string(host);
                _out.write_ulong(port);
                _in = _invoke(_out);
                // A void operation has no reply body, so _in is kept only for the release in
                // finally.
                return;
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                /* Fall through and reinvoke on remarshal */
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // Each declared exception is matched by its repository id, and its helper rebuilds
                // the exception's members from the reply stream. An id not in this list becomes a
                // RuntimeException.
                if (_exception_id.equals("IDL:org/syrimex/imr/Registration/IllegalPOAName:1.0"))
                    throw org.syrimex.imr.RegistrationPackage.IllegalPOANameHelper.read(_exception.getInputStream());
                else if (_exception_id.equals("IDL:org/syrimex/imr/Registration/DuplicatePOAName:1.0"))
                    throw org.syrimex.imr.RegistrationPackage.DuplicatePOANameHelper.read(_exception.getInputStream());
                else if (_exception_id.equals("IDL:org/syrimex/imr/UnknownServerName:1.0"))
                    throw org.syrimex.imr.UnknownServerNameHelper.read(_exception.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _exception_id );
            } finally {
                _releaseReply(_in);
            }
        }

        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_poa", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

        org.syrimex.imr.RegistrationOperations _self = (org.syrimex.imr.RegistrationOperations) _so.servant;
        try
        {
            _self.register_poa(name,server,host,port);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }


    public void set_server_down (String name) throws org.syrimex.imr.UnknownServerName
    {
        while (! this._is_local ())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request("set_server_down",true);
                _out.write_string(name);
                _in = _invoke(_out);
                return;
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                /* Fall through and reinvoke on remarshal */
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // UnknownServerName is the only user exception set_server_down declares.
                if (_exception_id.equals("IDL:org/syrimex/imr/UnknownServerName:1.0"))
                    throw org.syrimex.imr.UnknownServerNameHelper.read(_exception.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _exception_id );
            } finally {
                _releaseReply(_in);
            }
        }

        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_server_down", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

        org.syrimex.imr.RegistrationOperations _self = (org.syrimex.imr.RegistrationOperations) _so.servant;
        try
        {
            _self.set_server_down(name);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }


    public void register_host (org.syrimex.imr.HostInfo info) throws org.syrimex.imr.RegistrationPackage.InvalidSSDRef, org.syrimex.imr.RegistrationPackage.IllegalHostName
    {
        while (! this._is_local ())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request("register_host",true);
                // The whole HostInfo struct is marshalled by its helper as the single argument.
                org.syrimex.imr.HostInfoHelper.write(_out,info);
                _in = _invoke(_out);
                return;
            } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                /* Fall through and reinvoke on remarshal */
            } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // The two repository ids map to the declared InvalidSSDRef and IllegalHostName
                // exceptions. Any other id becomes a RuntimeException.
                if (_exception_id.equals("IDL:org/syrimex/imr/Registration/InvalidSSDRef:1.0"))
                    throw org.syrimex.imr.RegistrationPackage.InvalidSSDRefHelper.read(_exception.getInputStream());
                else if (_exception_id.equals("IDL:org/syrimex/imr/Registration/IllegalHostName:1.0"))
                    throw org.syrimex.imr.RegistrationPackage.IllegalHostNameHelper.read(_exception.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _exception_id );
            } finally {
                _releaseReply(_in);
            }
        }

        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_host", _opsClass);
        if (_so == null)
            throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

        org.syrimex.imr.RegistrationOperations _self = (org.syrimex.imr.RegistrationOperations) _so.servant;
        try
        {
            _self.register_host(info);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }


}
