/*
 * Client-side CORBA stub for the BidirectionalPolicy interface. Each operation either sends a
 * request through the ORB machinery inherited from ObjectImpl or, when the target lives in the
 * same process, calls the servant directly. On the remote path a RemarshalException makes the loop
 * send the request again, and an ApplicationException becomes a RuntimeException naming its
 * repository id. The reply stream is released on every exit. On the local path the servant is
 * fetched with _servant_preinvoke using _opsClass, and each fetch is paired with
 * _servant_postinvoke.
 */
package org.omg.BiDirPolicy;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _BidirectionalPolicyStub extends ObjectImpl implements BidirectionalPolicy {
    /**
     * Repository ids returned by _ids(): this interface first, then its base Policy interface.
     */
    private String[] ids = {"IDL:omg.org/BiDirPolicy/BidirectionalPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0"};
    /**
     * Static fields initialise in textual order, and the field below has no initializer, so it is
     * still null here. loadClass therefore runs once at class initialisation and caches the result
     * in both fields.
     */
    public static final Class _opsClass = _BidirectionalPolicyStub.bidirectionalPolicyOperationsClass == null ? (_BidirectionalPolicyStub.bidirectionalPolicyOperationsClass = _BidirectionalPolicyStub.loadClass("org.omg.BiDirPolicy.BidirectionalPolicyOperations")) : _BidirectionalPolicyStub.bidirectionalPolicyOperationsClass;
    static Class bidirectionalPolicyOperationsClass;

    public String[] _ids() {
        return this.ids;
    }

    @Override
    public short value() {
        // The condition is checked again on each pass, so a request that had to be remarshalled
        // can fall through to the local path below.
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                // Attribute reads travel as the operation "_get_value"; true asks for a reply.
                OutputStream outputStream = this._request("_get_value", true);
                inputStream = this._invoke(outputStream);
                // The IDL unsigned short lands in a signed Java short, so a wire value of 65535
                // comes back as -1.
                return inputStream.read_ushort();
            }
            catch (RemarshalException remarshalException) {
                // the request has to be sent again
            }
            catch (ApplicationException applicationException) {
                // A user exception is not declared for this attribute, so only its repository id
                // is reported.
                String id = applicationException.getId();
                throw new RuntimeException("Unexpected exception " + id);
            }
            finally {
                // Runs on return, on retry and on throw; inputStream is still null when _invoke
                // did not return.
                this._releaseReply(inputStream);
            }
        }
        // A null result means the colocated servant cannot be used for this call.
        ServantObject servantObject = this._servant_preinvoke("_get_value", _opsClass);
        if (servantObject == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        // _opsClass was passed to preinvoke, so the servant is expected to implement the
        // operations interface.
        BidirectionalPolicyOperations localServant = (BidirectionalPolicyOperations) servantObject.servant;
        try {
            return localServant.value();
        }
        finally {
            // In finally so the preinvoke is balanced even when the servant throws.
            this._servant_postinvoke(servantObject);
        }
    }

    @Override
    public int policy_type() {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = this._request("_get_policy_type", true);
                inputStream = this._invoke(outputStream);
                // The IDL unsigned long fits in a signed int only up to 2147483647; larger values
                // read as negative.
                return inputStream.read_ulong();
            }
            catch (RemarshalException remarshalException) {
                // the request has to be sent again
            }
            catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                throw new RuntimeException("Unexpected exception " + id);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = this._servant_preinvoke("_get_policy_type", _opsClass);
        if (servantObject == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        BidirectionalPolicyOperations localServant = (BidirectionalPolicyOperations) servantObject.servant;
        try {
            return localServant.policy_type();
        }
        finally {
            this._servant_postinvoke(servantObject);
        }
    }

    @Override
    public Policy copy() {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = this._request("copy", true);
                inputStream = this._invoke(outputStream);
                // The reply holds an object reference, which the helper decodes as a Policy.
                Policy policy = PolicyHelper.read(inputStream);
                return policy;
            }
            catch (RemarshalException remarshalException) {
                // the request has to be sent again
            }
            catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                throw new RuntimeException("Unexpected exception " + id);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = this._servant_preinvoke("copy", _opsClass);
        if (servantObject == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        BidirectionalPolicyOperations localServant = (BidirectionalPolicyOperations) servantObject.servant;
        try {
            return localServant.copy();
        }
        finally {
            this._servant_postinvoke(servantObject);
        }
    }

    @Override
    public void destroy() {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = this._request("destroy", true);
                inputStream = this._invoke(outputStream);
                // Nothing to read for a void operation, but the finally block still releases the
                // reply.
                return;
            }
            catch (RemarshalException remarshalException) {
                // the request has to be sent again
            }
            catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                throw new RuntimeException("Unexpected exception " + id);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = this._servant_preinvoke("destroy", _opsClass);
        if (servantObject == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        BidirectionalPolicyOperations localServant = (BidirectionalPolicyOperations) servantObject.servant;
        try {
            localServant.destroy();
        }
        finally {
            this._servant_postinvoke(servantObject);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so it can be thrown from the static
     * initializer of _opsClass.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
