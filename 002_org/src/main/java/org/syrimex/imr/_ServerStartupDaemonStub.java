/*
 * Client-side CORBA stub for the ServerStartupDaemon interface, with the same remote-or-colocated
 * dispatch as the Registration stub. It retries on RemarshalException, releases each reply in
 * finally, and turns undeclared application exceptions into RuntimeException.
 */
package org.syrimex.imr;

public class _ServerStartupDaemonStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements org.syrimex.imr.ServerStartupDaemon
{
	private String[] ids = {"IDL:org/syrimex/imr/ServerStartupDaemon:1.0"};
	/**
	 * Passed to _servant_preinvoke so a colocated servant can be checked against
	 * ServerStartupDaemonOperations before it is cast.
	 */
	public static final Class _opsClass = ServerStartupDaemonOperations.class;

	public String[] _ids()
	{
		return ids;
	}

	public int get_system_load()
	{
		while (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out = 
					_request("get_system_load",true);
				_in = _invoke(_out);
				// The result is an IDL long, a 32-bit signed value, which maps directly onto the
				// Java int return.
				int _result = _in.read_long();
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception)
			{
				/* Fall through and reinvoke on remarshal */
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new RuntimeException(
					"Unexpected exception " + _exception_id );

			} finally {
				_releaseReply(_in);
			}
		}

		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
			"get_system_load", _opsClass);
		// Without a colocated servant the local path cannot continue, so it fails with UNKNOWN.
		if (_so == null)
			throw new org.omg.CORBA.UNKNOWN(
				"local invocations not supported!");
		org.syrimex.imr.ServerStartupDaemonOperations _self = (org.syrimex.imr.ServerStartupDaemonOperations) _so.servant;
		try
		{
			return _self.get_system_load();
		} finally
		{
			_servant_postinvoke(_so);
		}
	}

	public void start_server(String command)
		throws org.syrimex.imr.ServerStartupFailed
	{
		while (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out = 
					_request("start_server",true);
				// The command string is the only argument and is written exactly as given.
				_out.write_string(command);
				_in = _invoke(_out);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _exception)
			{
				/* Fall through and reinvoke on remarshal */
			} catch (org.omg.CORBA.portable.ApplicationException _exception)
			{
				String _exception_id = _exception.getId();
				// ServerStartupFailed is the only declared user exception; any other id becomes a
				// RuntimeException.
				if (_exception_id.equals("IDL:org/syrimex/imr/ServerStartupFailed:1.0"))
					throw org.syrimex.imr.ServerStartupFailedHelper.read(_exception.getInputStream());
				else
					throw new RuntimeException("Unexpected exception " + _exception_id );
			} finally{
				_releaseReply(_in);
			}
		}

		org.omg.CORBA.portable.ServantObject _so = 
			_servant_preinvoke("start_server", _opsClass);
		if (_so == null)
			throw new org.omg.CORBA.UNKNOWN(
				"local invocations not supported!");
		org.syrimex.imr.ServerStartupDaemonOperations _self= (org.syrimex.imr.ServerStartupDaemonOperations) _so.servant;
		try
		{
			_self.start_server(command);
		} finally
		{
			_servant_postinvoke(_so);
		}
	}
}
