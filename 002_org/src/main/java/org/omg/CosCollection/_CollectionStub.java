/*
 * Acts as the client-side proxy for a collection object reached through a CORBA ORB: each
 * Collection method becomes a two-way request, with its arguments marshalled in parameter order
 * and the reply unmarshalled into the return value and any out parameter. When the ORB reports the
 * target as colocated, the call goes instead to the servant returned by _servant_preinvoke, which
 * is always paired with _servant_postinvoke in a finally block. User exceptions in a reply are
 * matched by repository id and rebuilt by their helper classes, and any other id becomes a
 * RuntimeException. Every operation follows this same pattern, so a change to one method's
 * marshalling must be mirrored in its local branch and on the server side.
 */
package org.omg.CosCollection;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends ObjectImpl for the request, invoke and colocation machinery, and implements Collection
 * so callers can use a remote reference like a local object.
 */
public class _CollectionStub extends ObjectImpl implements Collection {

    // Repository ids of the supported interfaces
    private String[] ids = { "IDL:omg.org/CosCollection/Collection:1.0" };

    /**
     * Hands back the stub's own array rather than a copy.
     */
    public String[] _ids()
    {
        return ids;
    }

    /**
     * Passed to _servant_preinvoke so the ORB can check that a colocated servant implements
     * CollectionOperations before the cast made in each local branch.
     */
    public final static Class _opsClass = org.omg.CosCollection.CollectionOperations.class;

    // Each operation retries the remote call on a remarshal request and
    // falls through to the local servant once the object is colocated.
    public int remove_all()  {
        // The loop only repeats after a RemarshalException, whose empty catch sends control back
        // here to rebuild the request from scratch; a normal reply returns from inside the loop.
        while (!_is_local()) {
            InputStream _is = null;
            try {
                // The true flag asks for a two-way request, so _invoke waits for and returns the
                // reply stream.
                OutputStream _os = _request("remove_all", true);
                _is = _invoke(_os);
                // The IDL unsigned long maps to a Java int, so a count above Integer.MAX_VALUE
                // arrives negative, for example 4294967295 reads as -1.
                int _result = _is.read_ulong();
                return _result;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                // No user exception is declared for this operation, so every application exception
                // id ends in a RuntimeException carrying that id.
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                // Runs on every exit from the try, including the remarshal retry, so each reply
                // stream is released before the next attempt or the return.
                this._releaseReply(_is);
            }
        }
        // Reached only when the object is colocated; the operation name and _opsClass let the ORB
        // locate and type-check the servant.
        ServantObject _so = _servant_preinvoke("remove_all", _opsClass);
        // A null ServantObject means the ORB cannot serve this call locally, which surfaces as the
        // CORBA system exception UNKNOWN rather than a retry.
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        int _result;
        try {
            _result = _localServant.remove_all();
        } finally {
            // Placed in finally so the servant is released even when the servant method throws,
            // keeping preinvoke and postinvoke balanced.
            _servant_postinvoke(_so);
        }
        return _result;
    }

    public boolean add_element(Any element) throws ElementInvalid {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("add_element", true);
                // The Any is written with its own TypeCode, so the server can check the element
                // type against the collection's element type.
                _os.write_any(element);
                _is = _invoke(_os);
                boolean _result = _is.read_boolean();
                return _result;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                // The id must match exactly, including the version suffix; the helper then reads
                // the ElementInvalid body from the exception stream and it is thrown as the
                // declared checked exception.
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0"))
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("add_element", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        boolean _result;
        try {
            _result = _localServant.add_element(element);
        } finally {
            _servant_postinvoke(_so);
        }
        return _result;
    }

    public void remove_element_at(Iterator where) throws IteratorInvalid, IteratorInBetween  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("remove_element_at", true);
                // The Iterator is sent as an object reference through its helper, so the server
                // acts on the same iterator object the caller holds.
                IteratorHelper.write(_os, where);
                _is = _invoke(_os);
                // This operation returns nothing, so the reply carries no body and only its
                // arrival, or an exception, matters.
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                // The two declared iterator exceptions are tested in turn; an id matching neither
                // falls to the RuntimeException branch.
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0"))
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0"))
                    throw IteratorInBetweenHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("remove_element_at", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        try {
            _localServant.remove_element_at(where);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public void replace_element_at(Iterator where, Any element) throws ElementInvalid, IteratorInvalid, IteratorInBetween  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("replace_element_at", true);
                IteratorHelper.write(_os, where);
                // Arguments are written in IDL parameter order, iterator first and element second;
                // the server reads them in that order, so swapping these lines would corrupt the
                // request.
                _os.write_any(element);
                _is = _invoke(_os);
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                // Three user exceptions are declared here, so three ids are checked before an
                // unknown one is turned into a RuntimeException.
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0"))
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0"))
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0"))
                    throw IteratorInBetweenHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("replace_element_at", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        try {
            _localServant.replace_element_at(where, element);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public int number_of_elements()  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("number_of_elements", true);
                _is = _invoke(_os);
                int _result = _is.read_ulong();
                return _result;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("number_of_elements", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        int _result;
        try {
            _result = _localServant.number_of_elements();
        } finally {
            _servant_postinvoke(_so);
        }
        return _result;
    }

    public Iterator create_iterator(boolean read_only)  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("create_iterator", true);
                // A single boolean argument chooses the kind of iterator the server creates.
                _os.write_boolean(read_only);
                _is = _invoke(_os);
                // The new iterator comes back as an object reference and is rebuilt into a typed
                // Iterator by its helper.
                Iterator _result = IteratorHelper.read(_is);
                return _result;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("create_iterator", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        Iterator _result;
        try {
            _result = _localServant.create_iterator(read_only);
        } finally {
            _servant_postinvoke(_so);
        }
        return _result;
    }

    public TypeCode element_type()  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                // element_type is an IDL attribute, so on the wire it is the accessor operation
                // named with the _get_ prefix, and the same name is used for the local preinvoke
                // below.
                OutputStream _os = _request("_get_element_type", true);
                _is = _invoke(_os);
                TypeCode _result = _is.read_TypeCode();
                return _result;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("_get_element_type", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        TypeCode _result;
        try {
            _result = _localServant.element_type();
        } finally {
            _servant_postinvoke(_so);
        }
        return _result;
    }

    public boolean retrieve_element_at(Iterator where, AnyHolder element) throws IteratorInvalid, IteratorInBetween  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("retrieve_element_at", true);
                IteratorHelper.write(_os, where);
                _is = _invoke(_os);
                // The return value precedes out parameters in the reply, so the boolean must be
                // read before the Any that follows it.
                boolean _result = _is.read_boolean();
                // Fills the caller's AnyHolder with the out value; in the colocated branch the
                // servant receives the same holder and fills it directly.
                element.value = _is.read_any();
                return _result;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0"))
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0"))
                    throw IteratorInBetweenHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("retrieve_element_at", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        boolean _result;
        try {
            _result = _localServant.retrieve_element_at(where, element);
        } finally {
            _servant_postinvoke(_so);
        }
        return _result;
    }

    public boolean add_element_set_iterator(Any element, Iterator where) throws ElementInvalid, IteratorInvalid  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("add_element_set_iterator", true);
                // Here the element is written before the iterator, matching this operation's
                // parameter order, which is the reverse of replace_element_at.
                _os.write_any(element);
                IteratorHelper.write(_os, where);
                _is = _invoke(_os);
                boolean _result = _is.read_boolean();
                return _result;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0"))
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                else if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0"))
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("add_element_set_iterator", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        boolean _result;
        try {
            _result = _localServant.add_element_set_iterator(element, where);
        } finally {
            _servant_postinvoke(_so);
        }
        return _result;
    }

    public boolean is_empty()  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("is_empty", true);
                _is = _invoke(_os);
                boolean _result = _is.read_boolean();
                return _result;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("is_empty", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        boolean _result;
        try {
            _result = _localServant.is_empty();
        } finally {
            _servant_postinvoke(_so);
        }
        return _result;
    }

    public void destroy()  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("destroy", true);
                _is = _invoke(_os);
                // Like the other void operations, success is signalled only by a reply arriving
                // without an exception.
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("destroy", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        try {
            _localServant.destroy();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public void add_all_from(Collection collector) throws ElementInvalid  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("add_all_from", true);
                // The source collection travels as an object reference, so the server calls back
                // into it to read its elements rather than receiving a copy.
                CollectionHelper.write(_os, collector);
                _is = _invoke(_os);
                return;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0"))
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                else
                    throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("add_all_from", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        try {
            _localServant.add_all_from(collector);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public boolean all_elements_do(Command what)  {
        while (!_is_local()) {
            InputStream _is = null;
            try {
                OutputStream _os = _request("all_elements_do", true);
                // The Command is passed by reference, so the server invokes it remotely for each
                // element it visits.
                CommandHelper.write(_os, what);
                _is = _invoke(_os);
                // The boolean result is read from the reply once the server has finished with the
                // command.
                boolean _result = _is.read_boolean();
                return _result;
            } catch (RemarshalException _rx) {
            } catch (ApplicationException _ax) {
                String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            } finally {
                this._releaseReply(_is);
            }
        }
        ServantObject _so = _servant_preinvoke("all_elements_do", _opsClass);
        if (_so == null) throw new UNKNOWN("local invocations not supported!");
        CollectionOperations _localServant = (CollectionOperations)_so.servant;
        boolean _result;
        try {
            _result = _localServant.all_elements_do(what);
        } finally {
            _servant_postinvoke(_so);
        }
        return _result;
    }

    static Class collectionOperationsClass;

    /**
     * Loads a class by fully qualified name and turns the checked ClassNotFoundException into a
     * NoClassDefFoundError with the same message, so callers need no checked exception handling.
     */
    static Class classForName(String s) {
        try {
            return java.lang.Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

}
