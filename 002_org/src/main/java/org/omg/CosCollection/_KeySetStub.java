/*
 * Client-side proxy that carries out each KeySet operation either through the ORB or on a servant
 * in the same process. Every method works the same way. While _is_local() is false, it writes the
 * arguments into a request named after the IDL operation, invokes it, and reads the return value
 * and any out parameters in reply order. A RemarshalException restarts that loop, and a user
 * exception is rebuilt as its typed Java class by matching its repository id. Once the reference
 * is local, the call goes through _servant_preinvoke with _opsClass, runs directly on the
 * KeySetOperations servant, and ends with _servant_postinvoke; the only shared state is the id
 * array and the cached operations Class.
 */
package org.omg.CosCollection;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends ObjectImpl, so the delegate the ORB sets on this object supplies _request, _invoke,
 * _releaseReply, _is_local and the servant pre/post-invoke calls that every method below relies
 * on.
 */
public class _KeySetStub extends ObjectImpl implements KeySet {
  // Type-specific CORBA::Object operations
  private String[] ids = {"IDL:omg.org/CosCollection/KeySet:1.0",
                          "IDL:omg.org/CosCollection/Collection:1.0",
                          "IDL:omg.org/CosCollection/KeyCollection:1.0"};

  /**
   * Returns the field itself, not a copy, so every caller gets the same three-element array
   * instance.
   */
  public String[] _ids() {
    return ids;
  }

  // Methods
public boolean add_or_replace_element_with_key_set_iterator (
        org.omg.CORBA.Any element, Iterator where) 
        throws ElementInvalid, IteratorInvalid{
    // Remote call; retried on remarshal, falls through to the local path once the object becomes local
    while (!this._is_local()) {
        // _os and _is are reset to null on each pass of the loop. If the request fails before a
        // reply exists, the finally block then hands _releaseReply a null rather than a stream
        // left over from an earlier pass.
        OutputStream _os = null;
        InputStream _is = null;
        try {
            // The second argument, true, asks for a reply. The name string is what the server
            // dispatches on, so it must match the IDL operation exactly.
            _os = this._request("add_or_replace_element_with_key_set_iterator", true);
            // Arguments go out in IDL parameter order, element then iterator, and the server reads
            // them back in that same order, so swapping these two writes would misalign the
            // request body.
            _os.write_any(element);
            IteratorHelper.write(_os,where);
            // _invoke sends the request and waits for the reply. It throws RemarshalException when
            // the ORB wants the request rebuilt and resent, and ApplicationException when the
            // server raised an IDL user exception.
            _is = _invoke(_os);
            // The boolean return value is the whole reply body for this operation.
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            // The repository id says which IDL user exception came back. Each matching branch
            // reads that exception's fields from the reply stream through its helper and throws it
            // as the declared checked exception.
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }

            // Any id outside this operation's declared exceptions becomes an unchecked
            // RuntimeException carrying the id. It is not silently mapped to one of the declared
            // types.
            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            // Runs on return, on remarshal and on exception alike, so each pass's reply is
            // released before the next attempt or before control leaves the method.
            this._releaseReply(_is);
        }
    }
    // Reached when _is_local() is true, either at entry or after a remarshal pass finds the target
    // now colocated. The operation name and _opsClass are passed so the ORB can hand back a
    // servant of the expected operations type.
    ServantObject _so = _servant_preinvoke("add_or_replace_element_with_key_set_iterator",_opsClass);
    if (_so == null) {
       // A null ServantObject means no colocated servant is available for this call. The stub
       // reports that as the CORBA system exception UNKNOWN and does not fall back to a remote
       // call.
       throw new UNKNOWN("local invocations not supported!");
    }
    // The cast depends on the servant implementing KeySetOperations, the type named by _opsClass
    // in the preinvoke call just above.
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        // Exceptions thrown by the servant, declared or not, propagate unchanged; only the finally
        // block runs on the way out.
        return _localServant.add_or_replace_element_with_key_set_iterator(element, where);
    }    
    finally {
        // Pairs with _servant_preinvoke on every exit path, including when the servant throws.
        _servant_postinvoke(_so);
    }
}

/**
 * Sends one Any key and gets back an unsigned long count. KeyInvalid is the only declared
 * exception.
 */
public int number_of_elements_with_key (
        org.omg.CORBA.Any key) 
        throws KeyInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("number_of_elements_with_key", true);
            // The key travels as an Any, so its TypeCode goes with the value. A key the server
            // rejects comes back as KeyInvalid and is rethrown below.
            _os.write_any(key);
            _is = _invoke(_os);
            // An IDL unsigned long is read into a signed Java int, so a count above 2147483647
            // arrives negative. For example, 3000000000 reads as -1294967296.
            int _result = _is.read_ulong();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                throw KeyInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("number_of_elements_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.number_of_elements_with_key(key);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends only the iterator and gets back a boolean. The operation can raise IteratorInvalid or
 * IteratorInBetween.
 */
public boolean locate_next_element_with_different_key (
        Iterator where) 
        throws IteratorInvalid, IteratorInBetween{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("locate_next_element_with_different_key", true);
            // Iterator is an IDL interface, so IteratorHelper writes an object reference. The
            // request carries the reference, not any position state held on this side.
            IteratorHelper.write(_os,where);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            // The two declared ids are tested in turn. Ids are compared for exact equality, so the
            // order of the checks does not change which exception is thrown.
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                throw IteratorInBetweenHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("locate_next_element_with_different_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.locate_next_element_with_different_key(where);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Parameterless operation returning an unsigned long. No user exceptions are declared.
 */
public int number_of_different_keys () {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            // Nothing is written after the request header because the operation takes no
            // arguments.
            _os = this._request("number_of_different_keys", true);
            _is = _invoke(_os);
            // Read with the same signed-int limit as number_of_elements_with_key, so counts above
            // 2147483647 appear negative.
            int _result = _is.read_ulong();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            // With no declared exceptions, every ApplicationException id ends in the
            // RuntimeException below.
            String _id = e.getId();

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("number_of_different_keys",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.number_of_different_keys();
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Parameterless count with the same wire shape as number_of_different_keys: an empty request, and
 * an unsigned long in the reply.
 */
public int number_of_elements () {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("number_of_elements", true);
            _is = _invoke(_os);
            int _result = _is.read_ulong();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    // For parameterless operations the local path differs from the others only in the name passed
    // to preinvoke and the servant method called.
    ServantObject _so = _servant_preinvoke("number_of_elements",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.number_of_elements();
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends the iterator and gets back a boolean followed by an out Any, which is delivered through
 * the caller's AnyHolder.
 */
public boolean retrieve_element_at (
        Iterator where, 
        org.omg.CORBA.AnyHolder element) 
        throws IteratorInvalid, IteratorInBetween{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("retrieve_element_at", true);
            IteratorHelper.write(_os,where);
            _is = _invoke(_os);
            // The reply carries the return value before the out parameter. The boolean must
            // therefore be read first, or the Any would be decoded from the wrong bytes.
            boolean _result = _is.read_boolean();
            // element is written to after the reply has arrived, so a null holder throws
            // NullPointerException here even though the server already carried out the operation.
            element.value = _is.read_any();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                throw IteratorInBetweenHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("retrieve_element_at",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        // On the local path the holder is passed to the servant unchanged, and the servant fills
        // element.value itself.
        return _localServant.retrieve_element_at(where,element);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends one element Any and gets back a boolean. ElementInvalid is the only declared exception.
 */
public boolean replace_element_with_key (
        org.omg.CORBA.Any element) 
        throws ElementInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            // Only the element is marshalled; no separate key argument goes into this request.
            _os = this._request("replace_element_with_key", true);
            _os.write_any(element);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("replace_element_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.replace_element_with_key(element);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Same wire shape as replace_element_with_key: one Any in, one boolean out, ElementInvalid
 * declared.
 */
public boolean add_or_replace_element_with_key (
        org.omg.CORBA.Any element) 
        throws ElementInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            // This name string is the only thing that tells the server to run this operation
            // rather than replace_element_with_key, whose request is otherwise identical.
            _os = this._request("add_or_replace_element_with_key", true);
            _os.write_any(element);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("add_or_replace_element_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.add_or_replace_element_with_key(element);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Read accessor for the key_type attribute, returning a TypeCode.
 */
public TypeCode key_type () {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            // An IDL attribute read travels as an operation named _get_ plus the attribute name.
            // The same name is used for the local preinvoke below so both paths refer to the same
            // operation.
            _os = this._request("_get_key_type", true);
            _is = _invoke(_os);
            // The reply body is a single TypeCode, read directly from the stream.
            TypeCode _result = _is.read_TypeCode();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("_get_key_type",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.key_type();
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends a key Any and gets back a boolean followed by an out Any placed in element.
 */
public boolean retrieve_element_with_key (
        org.omg.CORBA.Any key,
        org.omg.CORBA.AnyHolder element) 
        throws KeyInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("retrieve_element_with_key", true);
            _os.write_any(key);
            _is = _invoke(_os);
            // As in retrieve_element_at, the boolean precedes the out Any in the reply, so the
            // read order must stay boolean then Any.
            boolean _result = _is.read_boolean();
            // element.value is set from the reply whatever the returned boolean is. When the
            // result is false, it holds whatever Any the server wrote.
            element.value = _is.read_any();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                throw KeyInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("retrieve_element_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.retrieve_element_with_key(key,element);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends an array of element Anys and gets back a sequence of key Anys through the
 * AnySequenceHolder. There is no return value.
 */
public void keys (
        org.omg.CORBA.Any[] elements, 
        AnySequenceHolder keys) 
        throws ElementInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("keys", true);
            // The whole array goes out as one sequence, a length followed by each Any; an empty
            // array is sent with length 0.
            AnySequenceHelper.write(_os,elements);
            _is = _invoke(_os);
            // The sequence read from the reply replaces keys.value entirely; the holder's previous
            // array is not reused or merged.
            keys.value = AnySequenceHelper.read(_is);
            // Even a void operation must read its out parameter before returning, since that is
            // the only result the reply carries.
            return;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("keys",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        // With no return value to forward, the local path ends once the servant call and
        // postinvoke finish.
        _localServant.keys(elements,keys);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends one element Any and gets its key back as an out Any in the holder. ElementInvalid is the
 * only declared exception.
 */
public void key (
        org.omg.CORBA.Any element, 
        org.omg.CORBA.AnyHolder key) 
        throws ElementInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("key", true);
            _os.write_any(element);
            _is = _invoke(_os);
            // The reply holds just the out Any, with no return value ahead of it, so it is read
            // straight away.
            key.value = _is.read_any();
            return;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        _localServant.key(element,key);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Read accessor for the element_type attribute, built the same way as key_type.
 */
public TypeCode element_type () {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            // Uses the _get_ prefixed attribute name, matching the name given to
            // _servant_preinvoke below.
            _os = this._request("_get_element_type", true);
            _is = _invoke(_os);
            TypeCode _result = _is.read_TypeCode();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("_get_element_type",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.element_type();
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends a key Any and gets back a boolean. KeyInvalid is the only declared exception.
 */
public boolean remove_element_with_key (
        org.omg.CORBA.Any key) 
        throws KeyInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("remove_element_with_key", true);
            _os.write_any(key);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                throw KeyInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("remove_element_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.remove_element_with_key(key);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends the iterator and reads nothing back. It can raise IteratorInvalid or IteratorInBetween.
 */
public void remove_element_at (
        Iterator where) 
        throws IteratorInvalid, IteratorInBetween{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("remove_element_at", true);
            IteratorHelper.write(_os,where);
            // The reply has no body, but _invoke is still needed to wait for completion and to
            // surface a raised exception. The finally block then releases that empty reply.
            _is = _invoke(_os);
            return;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                throw IteratorInBetweenHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("remove_element_at",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        _localServant.remove_element_at(where);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends one element Any and gets back a boolean. ElementInvalid is the only declared exception.
 */
public boolean add_element (
        org.omg.CORBA.Any element) 
        throws ElementInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("add_element", true);
            _os.write_any(element);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("add_element",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.add_element(element);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends an element Any and then an iterator reference, and gets back a boolean. It can raise
 * ElementInvalid or IteratorInvalid.
 */
public boolean replace_element_with_key_set_iterator (
        org.omg.CORBA.Any element, Iterator where) 
        throws ElementInvalid, IteratorInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("replace_element_with_key_set_iterator", true);
            _os.write_any(element);
            // The iterator follows the element, matching this operation's parameter list.
            IteratorHelper.write(_os,where);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("replace_element_with_key_set_iterator",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.replace_element_with_key_set_iterator(element, where);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Same wire shape as add_element: one element Any in, one boolean out, ElementInvalid declared.
 */
public boolean locate_or_add_element_with_key (
        org.omg.CORBA.Any element) 
        throws ElementInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("locate_or_add_element_with_key", true);
            _os.write_any(element);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("locate_or_add_element_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.locate_or_add_element_with_key(element);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Parameterless operation whose reply is a single boolean. No user exceptions are declared.
 */
public boolean is_empty () {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("is_empty", true);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("is_empty",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.is_empty();
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends a key Any and then an iterator reference, and gets back a boolean. It can raise KeyInvalid
 * or IteratorInvalid.
 */
public boolean locate_next_element_with_key (
        org.omg.CORBA.Any key, Iterator where) 
        throws KeyInvalid, IteratorInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("locate_next_element_with_key", true);
            _os.write_any(key);
            IteratorHelper.write(_os,where);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                throw KeyInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("locate_next_element_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.locate_next_element_with_key(key, where);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends one boolean flag and gets back an Iterator reference. No user exceptions are declared.
 */
public Iterator create_iterator (
        boolean read_only) {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("create_iterator", true);
            // read_only is written as a single CDR boolean, the only argument.
            _os.write_boolean(read_only);
            _is = _invoke(_os);
            // IteratorHelper reads an object reference from the reply. The caller can then pass
            // that reference as where to the iterator-taking operations in this class.
            Iterator _result = IteratorHelper.read(_is);
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("create_iterator",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        // Locally, the iterator is whatever object the servant returns, with no marshalling
        // involved.
        return _localServant.create_iterator(read_only);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends an element Any and then an iterator reference, and gets back a boolean. Same exceptions as
 * add_or_replace_element_with_key_set_iterator.
 */
public boolean locate_or_add_element_with_key_set_iterator (
        org.omg.CORBA.Any element, 
        Iterator where) 
        throws ElementInvalid, IteratorInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("locate_or_add_element_with_key_set_iterator", true);
            _os.write_any(element);
            IteratorHelper.write(_os,where);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("locate_or_add_element_with_key_set_iterator",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.locate_or_add_element_with_key_set_iterator(element,where);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Same wire shape as locate_next_element_with_key: key Any, then iterator, then a boolean reply.
 * It can raise KeyInvalid or IteratorInvalid.
 */
public boolean locate_element_with_key (
        org.omg.CORBA.Any key, Iterator where) 
        throws KeyInvalid, IteratorInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("locate_element_with_key", true);
            _os.write_any(key);
            IteratorHelper.write(_os,where);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                throw KeyInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("locate_element_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.locate_element_with_key(key, where);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends an element Any and then an iterator reference, and gets back a boolean. It can raise
 * ElementInvalid or IteratorInvalid.
 */
public boolean add_element_set_iterator (
        org.omg.CORBA.Any element, 
        Iterator where) 
        throws ElementInvalid, IteratorInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("add_element_set_iterator", true);
            _os.write_any(element);
            IteratorHelper.write(_os,where);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("add_element_set_iterator",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.add_element_set_iterator(element,where);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends a KeyCollection reference and gets back a boolean. KeyInvalid is the only declared
 * exception.
 */
public boolean contains_all_keys_from (
        KeyCollection collector) 
        throws KeyInvalid {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("contains_all_keys_from", true);
            // KeyCollection is an IDL interface, so only its object reference goes into this
            // request, not the keys it holds.
            KeyCollectionHelper.write(_os,collector);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                throw KeyInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("contains_all_keys_from",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.contains_all_keys_from(collector);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends a key Any and gets back an unsigned long count. KeyInvalid is the only declared exception.
 */
public int remove_all_elements_with_key (
        org.omg.CORBA.Any key) 
        throws KeyInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("remove_all_elements_with_key", true);
            _os.write_any(key);
            _is = _invoke(_os);
            // Same signed-int reading as the other counts, so a removal count above 2147483647
            // would arrive negative.
            int _result = _is.read_ulong();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                throw KeyInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("remove_all_elements_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.remove_all_elements_with_key(key);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Parameterless operation whose reply is an unsigned long count. No user exceptions are declared.
 */
public int remove_all () {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("remove_all", true);
            _is = _invoke(_os);
            int _result = _is.read_ulong();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("remove_all",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.remove_all();
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Parameterless void operation whose reply carries no body. No user exceptions are declared.
 */
public void destroy () {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("destroy", true);
            // Nothing is read back; the call still waits in _invoke so that a failure reaches the
            // caller before it returns.
            _is = _invoke(_os);
            return;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("destroy",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        _localServant.destroy();
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends a key Any and gets back a boolean. KeyInvalid is the only declared exception.
 */
public boolean contains_element_with_key (
        org.omg.CORBA.Any key) 
        throws KeyInvalid {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("contains_element_with_key", true);
            _os.write_any(key);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                throw KeyInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("contains_element_with_key",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.contains_element_with_key(key);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends a Collection reference and reads nothing back. ElementInvalid is the only declared
 * exception.
 */
public void add_all_from (
        Collection collector) 
        throws ElementInvalid{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("add_all_from", true);
            // Only the Collection object reference is marshalled, not the elements it contains.
            CollectionHelper.write(_os,collector);
            _is = _invoke(_os);
            return;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("add_all_from",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        _localServant.add_all_from(collector);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends an iterator and then an element, and reads nothing back. This is the only operation here
 * declaring three user exceptions.
 */
public void replace_element_at (
        Iterator where, 
        org.omg.CORBA.Any element) 
        throws ElementInvalid, IteratorInvalid, IteratorInBetween{
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("replace_element_at", true);
            // Here the iterator is written before the element, the reverse of the *_set_iterator
            // operations, because this signature lists where first. The write order must follow
            // each operation's own parameter list.
            IteratorHelper.write(_os,where);
            _os.write_any(element);
            _is = _invoke(_os);
            return;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();
            // Each of the three declared ids is tried by exact match; any other id falls through
            // to the RuntimeException below.
            if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                throw ElementInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                throw IteratorInvalidHelper.read(e.getInputStream());
            }
            if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                throw IteratorInBetweenHelper.read(e.getInputStream());
            }

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("replace_element_at",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        _localServant.replace_element_at(where,element);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

/**
 * Sends a Command reference and gets back a boolean. No user exceptions are declared.
 */
public boolean all_elements_do (
        Command what) {
    while (!this._is_local()) {
        OutputStream _os = null;
        InputStream _is = null;
        try {
            _os = this._request("all_elements_do", true);
            // Command is written as an object reference through CommandHelper, the only argument
            // in the request.
            CommandHelper.write(_os,what);
            _is = _invoke(_os);
            boolean _result = _is.read_boolean();
            return _result;
        } catch (RemarshalException e) {
        } catch (ApplicationException e) {
            String _id = e.getId();

            throw new RuntimeException("Unexpected exception "+_id);
        } finally {
            this._releaseReply(_is);
        }
    }
    ServantObject _so = _servant_preinvoke("all_elements_do",_opsClass);
    if (_so == null) {
       throw new UNKNOWN("local invocations not supported!");
    }
    KeySetOperations _localServant = (KeySetOperations)_so.servant;
    try {
        return _localServant.all_elements_do(what);
    }    
    finally {
        _servant_postinvoke(_so);
    }
}

// Class variables
  public final static Class _opsClass = (_KeySetStub.keySetOperationsClass == null ? (_KeySetStub.keySetOperationsClass = _KeySetStub.classForName("org.omg.CosCollection.KeySetOperations")) : _KeySetStub.keySetOperationsClass);
  /**
   * Caches the KeySetOperations class. The _opsClass initializer fills it through classForName on
   * first use, and later reads reuse it.
   */
  static Class keySetOperationsClass;

  // Class utility methods

  static Class classForName(java.lang.String className) {
    // Called from the _opsClass initializer while the class is being initialized. At that point
    // keySetOperationsClass still holds its default null, so this lookup runs and both fields end
    // up holding the same Class.
    try {
      // The one-argument Class.forName resolves the name with the defining loader of _KeySetStub.
      return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      // A checked ClassNotFoundException cannot leave a static initializer, so it is rethrown as
      // NoClassDefFoundError with the same message. Because that is an Error, it propagates
      // unwrapped, and the class is left unusable for later uses.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
