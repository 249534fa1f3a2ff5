/*
 * Marshals create and generic_create into CORBA requests for a remote factory of Queue objects, or
 * dispatches them straight to a co-located servant when the reference is local. The remote branch
 * sits in a loop so that a RemarshalException rebuilds and resends the request. Each reply stream
 * is released in finally, whether the call returned, threw or is being retried. The local branch
 * must pair _servant_preinvoke with _servant_postinvoke around the servant call.
 */
package org.omg.CosCollection;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _QueueFactoryStub extends ObjectImpl implements QueueFactory {
    public String[] _ids() {
        return __ids;
    }

    /**
     * _ids returns this array, listing the queue factory interface before the base factory
     * interface this stub also answers to.
     */
    private String[] __ids = {"IDL:omg.org/CosCollection/QueueFactory:1.0", "IDL:omg.org/CosCollection/RACollectionFactory:1.0"};

    public Queue create(Operations ops, int expected_size) {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("create", true);
                OperationsHelper.write(outputStream, ops);
                // Arguments must be written in the order ops then expected_size, because the
                // server reads them back in that order.
                outputStream.write_ulong(expected_size);
                inputStream = _invoke(outputStream);
                // The reply body holds only the returned object reference, read back as a Queue.
                Queue queue = QueueHelper.read(inputStream);
                return queue;
            } catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = _servant_preinvoke("create", _opsClass);
        // Reached only when _is_local reports true; a null servant object is reported as a CORBA
        // UNKNOWN exception.
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        QueueFactoryOperations self = (QueueFactoryOperations) servantObject.servant;
        try {
            Queue $result = self.create(ops, expected_size);
            return $result;
        } finally {
            // Placed in finally so the ORB's per-call local state is released even if the servant
            // throws.
            _servant_postinvoke(servantObject);
        }
    }

    public RestrictedAccessCollection generic_create(NVPair[] parameters) throws ParameterInvalid {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("generic_create", true);
                ParameterListHelper.write(outputStream, parameters);
                inputStream = _invoke(outputStream);
                RestrictedAccessCollection restrictedAccessCollection = RestrictedAccessCollectionHelper.read(inputStream);
                return restrictedAccessCollection;
            } catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                // ParameterInvalid is the only declared user exception, so its id is matched
                // exactly and the typed exception is read from the reply; unmatched ids become
                // RuntimeException.
                if (id.equals("IDL:omg.org/CosCollection/ParameterInvalid:1.0")) throw ParameterInvalidHelper.read(applicationException.getInputStream()); else throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = _servant_preinvoke("generic_create", _opsClass);
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        QueueFactoryOperations self = (QueueFactoryOperations) servantObject.servant;
        try {
            RestrictedAccessCollection $result = self.generic_create(parameters);
            return $result;
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    public static final Class _opsClass = ((_QueueFactoryStub.queueFactoryOperationsClass == null) ? (_QueueFactoryStub.queueFactoryOperationsClass = _QueueFactoryStub.classForName("org.omg.CosCollection.QueueFactoryOperations")) : _QueueFactoryStub.queueFactoryOperationsClass);

    static Class queueFactoryOperationsClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the static initialiser of _opsClass
     * needs no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
