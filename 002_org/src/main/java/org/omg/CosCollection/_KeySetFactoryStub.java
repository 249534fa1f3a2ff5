/*
 * Client-side CORBA proxy for a factory that builds key sets. Each method marshals its arguments
 * into a remote request and reads the reply, or, once the target is local, calls the in-process
 * servant directly. Both methods share one shape: a remote loop that repeats on remarshal, then a
 * local path bracketed by servant pre- and post-invoke calls.
 */
package org.omg.CosCollection;

public class _KeySetFactoryStub extends org.omg.CORBA.portable.ObjectImpl
	implements org.omg.CosCollection.KeySetFactory
{

	/**
	 * Repository ids this object answers to, most derived first; _ids returns this array itself,
	 * not a copy.
	 */
	private String ids[] = {
			"IDL:omg.org/CosCollection/KeySetFactory:1.0", "IDL:omg.org/CosCollection/CollectionFactory:1.0"
		};

	/**
	 * Expected servant type handed to _servant_preinvoke on the local path.
	 */
	public static final Class _opsClass = org.omg.CosCollection.KeySetFactoryOperations.class;

	public String[] _ids()
	{
		return ids;
	}

	public org.omg.CosCollection.KeySet create(org.omg.CosCollection.Operations ops, int expected_size)
	{
		// retry the remote call as long as the ORB asks to remarshal
		while(!_is_local())
		{
			org.omg.CORBA.portable.InputStream $in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream $out = _request("create", true);
				org.omg.CosCollection.OperationsHelper.write($out, ops);
				// Sent as an unsigned long, so a negative int travels as its bit pattern, e.g. -1
				// as 4294967295.
				$out.write_ulong(expected_size);
				$in = _invoke($out);
				org.omg.CosCollection.KeySet $result = org.omg.CosCollection.KeySetHelper.read($in);
				return $result;
			} catch(org.omg.CORBA.portable.RemarshalException $ex)
			{
			} catch(org.omg.CORBA.portable.ApplicationException $ex)
			{
				// create declares no user exceptions, so every ApplicationException id is reported
				// as unexpected.
				String $id = $ex.getId();
				throw new RuntimeException((new StringBuffer()).append("Unexpected exception ").append($id).toString());
			} finally
			{
				// Runs on every exit, including return and a remarshal retry; $in is still null if
				// _invoke never returned.
				_releaseReply($in);
			}
		}
		org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("create", _opsClass);
		// A null ServantObject means the ORB offers no local servant for this call.
		if($so == null)
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		org.omg.CosCollection.KeySetFactoryOperations $localServant = (org.omg.CosCollection.KeySetFactoryOperations)$so.servant;
		org.omg.CosCollection.KeySet $result;
		try
		{
			$result = $localServant.create(ops, expected_size);
		} finally
		{
			// Paired with the preinvoke even when the servant throws.
			_servant_postinvoke($so);
		}
		return $result;
	}

	public org.omg.CosCollection.Collection generic_create(org.omg.CosCollection.NVPair parameters[])
		throws org.omg.CosCollection.ParameterInvalid
	{
		// retry the remote call as long as the ORB asks to remarshal
		while(!_is_local())
		{
			org.omg.CORBA.portable.InputStream $in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream $out = _request("generic_create", true);
				org.omg.CosCollection.ParameterListHelper.write($out, parameters);
				$in = _invoke($out);
				org.omg.CosCollection.Collection $result = org.omg.CosCollection.CollectionHelper.read($in);
				return $result;
			} 
			catch(org.omg.CORBA.portable.RemarshalException $ex)
			{
			} 
			catch(org.omg.CORBA.portable.ApplicationException $ex)
			{
				String $id = $ex.getId();
				// Only ParameterInvalid is declared, so its body is read from the reply stream and
				// rethrown as the typed exception.
				if($id.equals("IDL:omg.org/CosCollection/ParameterInvalid:1.0"))
					throw org.omg.CosCollection.ParameterInvalidHelper.read($ex.getInputStream());
				throw new RuntimeException((new StringBuffer()).append("Unexpected exception ").append($id).toString());
			} finally
			{
				_releaseReply($in);
			}
		}
		org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("generic_create", _opsClass);
		if($so == null)
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		org.omg.CosCollection.KeySetFactoryOperations $localServant = (org.omg.CosCollection.KeySetFactoryOperations)$so.servant;
		org.omg.CosCollection.Collection $result;
		try
		{
			$result = $localServant.generic_create(parameters);
		} finally
		{
			_servant_postinvoke($so);
		}
		return $result;
	}
}
