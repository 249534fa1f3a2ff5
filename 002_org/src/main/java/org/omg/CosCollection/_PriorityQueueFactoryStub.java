/*
 * Client-side proxy for a CORBA factory that creates priority queues, either by marshalling each
 * call into a remote request or by calling a co-located servant directly. Each operation loops
 * while the reference is not local: it opens a request, writes the arguments in order, invokes,
 * and reads the reply, releasing the reply stream in finally. A RemarshalException sends it round
 * the loop to rebuild the request. For a local reference the call is bracketed by
 * _servant_preinvoke and _servant_postinvoke and dispatched to the servant, whose expected type is
 * the operations class cached in _opsClass.
 */
package org.omg.CosCollection;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _PriorityQueueFactoryStub extends ObjectImpl implements PriorityQueueFactory {
    public String[] _ids() {
        return __ids;
    }

    /**
     * The most specific interface comes first, then the base factory interface, so type checks
     * against either id succeed.
     */
    private String[] __ids = {"IDL:omg.org/CosCollection/PriorityQueueFactory:1.0", "IDL:omg.org/CosCollection/RACollectionFactory:1.0"};

    public PriorityQueue create(Operations ops, int expected_size) {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("create", true);
                OperationsHelper.write(outputStream, ops);
                // Sent as a CORBA unsigned long with the bit pattern unchanged, so a Java value of
                // -1 reaches the other side as 4294967295.
                outputStream.write_ulong(expected_size);
                inputStream = _invoke(outputStream);
                PriorityQueue priorityQueue = PriorityQueueHelper.read(inputStream);
                return priorityQueue;
            } catch (ApplicationException applicationException) {
                // create declares no user exceptions, so any id reported by the server becomes an
                // unchecked RuntimeException.
                String id = applicationException.getId();
                throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = _servant_preinvoke("create", _opsClass);
        // A null servant object ends the call with a CORBA UNKNOWN exception rather than a retry
        // on the remote path.
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        PriorityQueueFactoryOperations self = (PriorityQueueFactoryOperations) servantObject.servant;
        try {
            PriorityQueue $result = self.create(ops, expected_size);
            return $result;
        } finally {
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
                // Only ParameterInvalid is rebuilt as its typed exception, read from the stream
                // carried by the ApplicationException; other ids become RuntimeException.
                if (id.equals("IDL:omg.org/CosCollection/ParameterInvalid:1.0")) throw ParameterInvalidHelper.read(applicationException.getInputStream()); else throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = _servant_preinvoke("generic_create", _opsClass);
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        PriorityQueueFactoryOperations self = (PriorityQueueFactoryOperations) servantObject.servant;
        try {
            RestrictedAccessCollection $result = self.generic_create(parameters);
            return $result;
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * Evaluated during class initialisation while the cache field below is still null, so
     * classForName loads the operations interface once and fills the cache too.
     */
    public static final Class _opsClass = ((_PriorityQueueFactoryStub.priorityQueueFactoryOperationsClass == null) ? (_PriorityQueueFactoryStub.priorityQueueFactoryOperationsClass = _PriorityQueueFactoryStub.classForName("org.omg.CosCollection.PriorityQueueFactoryOperations")) : _PriorityQueueFactoryStub.priorityQueueFactoryOperationsClass);

    static Class priorityQueueFactoryOperationsClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
