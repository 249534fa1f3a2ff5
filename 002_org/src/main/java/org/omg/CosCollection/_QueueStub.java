/*
 * Forwards the queue operations (adding, removing and inspecting elements, counting and purging)
 * to a remote CORBA queue as marshalled requests, or straight to a co-located servant when the
 * reference is local. Every operation follows one pattern. While the reference is remote, it
 * writes any argument, invokes, reads the result and then any out value, releases the reply in
 * finally, and starts over on RemarshalException. Declared user exceptions are matched by
 * repository id and rebuilt from the reply; other ids become RuntimeException. The local branch
 * brackets the servant call with _servant_preinvoke and _servant_postinvoke.
 */
package org.omg.CosCollection;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _QueueStub extends ObjectImpl implements Queue {
    public String[] _ids() {
        return __ids;
    }

    /**
     * Queue comes first, then the restricted-access collection interface, so type checks against
     * either id accept this stub.
     */
    private String[] __ids = {"IDL:omg.org/CosCollection/Queue:1.0", "IDL:omg.org/CosCollection/RestrictedAccessCollection:1.0"};

    public void purge() {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("purge", true);
                inputStream = _invoke(outputStream);
                // purge has no result, so the reply is not read; the finally block still releases
                // it before the method returns.
                return;
            } catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        // Only reached once _is_local is true; the servant is checked against the QueueOperations
        // class held in _opsClass.
        ServantObject servantObject = _servant_preinvoke("purge", _opsClass);
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        QueueOperations self = (QueueOperations) servantObject.servant;
        try {
            self.purge();
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    public boolean unfilled() {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("unfilled", true);
                inputStream = _invoke(outputStream);
                // The reply carries just the boolean result, so nothing else is read before
                // release.
                boolean _result = inputStream.read_boolean();
                return _result;
            } catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = _servant_preinvoke("unfilled", _opsClass);
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        QueueOperations self = (QueueOperations) servantObject.servant;
        try {
            boolean $result = self.unfilled();
            return $result;
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    public int size() {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("size", true);
                inputStream = _invoke(outputStream);
                // The count arrives as a CORBA unsigned long, so a count above 2147483647 would
                // appear here as a negative int; for example, 4294967295 reads as -1.
                int _result = inputStream.read_ulong();
                return _result;
            } catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = _servant_preinvoke("size", _opsClass);
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        QueueOperations self = (QueueOperations) servantObject.servant;
        try {
            int $result = self.size();
            return $result;
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * Returns the boolean result and, through the caller's holder, an element value; element must
     * be non-null because its value field is assigned.
     */
    public boolean element_dequeue(AnyHolder element) throws EmptyCollection {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("element_dequeue", true);
                inputStream = _invoke(outputStream);
                // The return value precedes out parameters in the reply, so the boolean has to be
                // read before the any.
                boolean _result = inputStream.read_boolean();
                element.value = inputStream.read_any();
                return _result;
            } catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                // EmptyCollection is rebuilt from the exception stream and thrown typed, so
                // callers can catch it as the declared checked exception.
                if (id.equals("IDL:omg.org/CosCollection/EmptyCollection:1.0")) throw EmptyCollectionHelper.read(applicationException.getInputStream()); else throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = _servant_preinvoke("element_dequeue", _opsClass);
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        QueueOperations self = (QueueOperations) servantObject.servant;
        try {
            // Locally, the servant fills the caller's holder itself, so this method does no
            // copying of the element.
            boolean $result = self.element_dequeue(element);
            return $result;
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    public void dequeue() throws EmptyCollection {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("dequeue", true);
                inputStream = _invoke(outputStream);
                return;
            } catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                if (id.equals("IDL:omg.org/CosCollection/EmptyCollection:1.0")) throw EmptyCollectionHelper.read(applicationException.getInputStream()); else throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = _servant_preinvoke("dequeue", _opsClass);
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        QueueOperations self = (QueueOperations) servantObject.servant;
        try {
            self.dequeue();
        } finally {
            _servant_postinvoke(servantObject);
        }
    }

    public void enqueue(Any element) throws ElementInvalid {
        while (!this._is_local()) {
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("enqueue", true);
                // The element is marshalled as a CORBA any, which carries its type code alongside
                // the value.
                outputStream.write_any(element);
                inputStream = _invoke(outputStream);
                return;
            } catch (ApplicationException applicationException) {
                String id = applicationException.getId();
                // A reported ElementInvalid is rethrown as the declared exception; any other id
                // becomes RuntimeException.
                if (id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) throw ElementInvalidHelper.read(applicationException.getInputStream()); else throw new RuntimeException("Unexpected exception " + id);
            } catch (RemarshalException remarshalException) {
                // retry the request
            } finally {
                this._releaseReply(inputStream);
            }
        }
        ServantObject servantObject = _servant_preinvoke("enqueue", _opsClass);
        if (servantObject == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
        QueueOperations self = (QueueOperations) servantObject.servant;
        try {
            self.enqueue(element);
        } finally {
            // Runs even when the servant throws ElementInvalid, so every successful preinvoke is
            // matched by a postinvoke.
            _servant_postinvoke(servantObject);
        }
    }

    /**
     * Set during class initialisation: the cache field is still null then, so QueueOperations is
     * loaded by name once and stored in both fields.
     */
    public static final Class _opsClass = ((_QueueStub.queueOperationsClass == null) ? (_QueueStub.queueOperationsClass = _QueueStub.classForName("org.omg.CosCollection.QueueOperations")) : _QueueStub.queueOperationsClass);

    static Class queueOperationsClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error that the static
     * initialiser above can use.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
