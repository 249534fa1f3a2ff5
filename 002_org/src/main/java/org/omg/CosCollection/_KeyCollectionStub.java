/*
 * Client-side proxy for a remote keyed collection: each interface method either sends a request to
 * a remote object or, when the object lives in the same process, calls the servant directly. On
 * the remote path a method opens a request under the operation name, writes its arguments in
 * parameter order, invokes it and decodes the reply, and always releases the reply stream in a
 * finally block. When the ORB asks for the request to be re-sent, the method calls itself again
 * with the same arguments. User exceptions come back under a repository id, and known ids are
 * rebuilt into typed exceptions by their helpers; unknown ids become RuntimeException. On the
 * local path the servant is fetched with the shared operations class _opsClass, and it must be
 * released after every call, including calls that throw.
 */
package org.omg.CosCollection;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends ObjectImpl, so every request goes through the delegate that the ORB attaches to this
 * object, through the protected methods _request, _invoke, _releaseReply and the _servant_
 * pre/post invoke pair.
 */
public class _KeyCollectionStub extends ObjectImpl implements KeyCollection {
    /**
     * Repository ids this proxy answers to, most derived interface first and then the Collection
     * interface it inherits from; the ORB checks these ids when it tests whether the reference
     * supports a given type.
     */
    private String[] ids = { "IDL:omg.org/CosCollection/KeyCollection:1.0", "IDL:omg.org/CosCollection/Collection:1.0" };

    /**
     * Returns the ids field itself, not a copy, so a caller that writes into the array changes
     * what later calls see.
     */
    public String[] _ids() {
        return ids;
    }

    /**
     * Sends the element and the iterator, then returns the boolean from the reply; on the local
     * path the same two arguments go straight to the servant, so both paths see the same argument
     * order.
     */
    public boolean add_or_replace_element_with_key_set_iterator(Any element, Iterator where) throws ElementInvalid, IteratorInvalid {
        // _is_local is true only when the ORB finds the target servant in this process; then the
        // call skips marshalling entirely and uses the else branch.
        if (!_is_local()) {
            // Declared outside the try so the finally block can hand it to _releaseReply; it stays
            // null when _request or _invoke throws before a reply arrives.
            InputStream _input = null;
            try {
                // The true flag asks for a reply, which the caller needs both for the boolean
                // result and for any user exception the server raises.
                OutputStream _output = _request("add_or_replace_element_with_key_set_iterator", true);
                // The element is written before the iterator, and the server reads in the same
                // order; swapping these two lines would make the server decode the Any as an
                // object reference.
                _output.write_any(element);
                IteratorHelper.write(_output, where);
                // Blocks until the reply arrives; a RemarshalException means the ORB wants the
                // request re-sent, and an ApplicationException means the server raised a user
                // exception.
                _input = this._invoke(_output);
                // Only the reply's body is read here, since the operation has no out parameters,
                // so one boolean is the whole payload.
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                // Re-issues the whole call with the original arguments, which builds a fresh
                // request; the result of that nested call is returned as-is.
                return add_or_replace_element_with_key_set_iterator(element, where);
            } catch (ApplicationException _exception) {
                // The repository id picks which exception helper can decode the stream; the ids
                // are compared with exact string equality.
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    // ElementInvalidHelper reads the exception from the reply stream and the
                    // rebuilt exception is thrown, so the caller sees the declared checked type.
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                // Any id not listed in the method's throws clause lands here, wrapped in an
                // unchecked exception that carries only the id text.
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                // Runs on success and on every exception path, including after the retry, so each
                // reply stream is handed back to the ORB once.
                this._releaseReply(_input);
            }
        } else {
            // The operation name and the operations class let the ORB hand out the servant;
            // _opsClass is the interface the servant object must implement.
            ServantObject _object = _servant_preinvoke("add_or_replace_element_with_key_set_iterator", _opsClass);
            // A null ServantObject means the ORB would not serve the call in-process, and the stub
            // reports that as a CORBA UNKNOWN system exception rather than falling back to the
            // remote path.
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            // The cast holds because the servant was requested against _opsClass, which is this
            // same operations interface.
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.add_or_replace_element_with_key_set_iterator(element, where);
            } finally {
                // Pairs with _servant_preinvoke; it runs even if the servant throws ElementInvalid
                // or IteratorInvalid, which then pass to the caller unwrapped.
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the key and reads an unsigned long count; Java has no unsigned int, so a count above
     * 2147483647 comes back as a negative int.
     */
    public int number_of_elements_with_key(Any key) throws KeyInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("number_of_elements_with_key", true);
                _output.write_any(key);
                _input = this._invoke(_output);
                // read_ulong returns the raw 32 bits as an int; for example a wire value of
                // 4294967295 reads as -1.
                return _input.read_ulong();
            } catch (RemarshalException _exception) {
                return number_of_elements_with_key(key);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // KeyInvalid is the only user exception this operation declares; every other id
                // falls to the RuntimeException below.
                if (_exception_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                    throw KeyInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("number_of_elements_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // On the local path the servant's int is returned directly, so no unsigned
                // conversion takes place.
                return _self.number_of_elements_with_key(key);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends only the iterator reference; the servant moves that iterator, and the boolean reports
     * the outcome, so the caller keeps using the same reference afterwards.
     */
    public boolean locate_next_element_with_different_key(Iterator where) throws IteratorInvalid, IteratorInBetween {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("locate_next_element_with_different_key", true);
                // IteratorHelper writes the iterator as an object reference, so the server works
                // on the same iterator object the caller holds.
                IteratorHelper.write(_output, where);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return locate_next_element_with_different_key(where);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // Two user exceptions are possible, and they are tested in turn; at most one
                // matches, since an id can equal only one string.
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                    throw IteratorInBetweenHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("locate_next_element_with_different_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.locate_next_element_with_different_key(where);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Takes no arguments, so the request carries only the operation name and the reply carries one
     * unsigned long.
     */
    public int number_of_elements() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("number_of_elements", true);
                _input = this._invoke(_output);
                return _input.read_ulong();
            } catch (RemarshalException _exception) {
                return number_of_elements();
            } catch (ApplicationException _exception) {
                // The operation declares no user exceptions, so every ApplicationException here
                // becomes a RuntimeException carrying its id.
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("number_of_elements", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // The local call returns the servant's count unchanged; no exception mapping
                // applies because none is declared.
                return _self.number_of_elements();
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Same shape as number_of_elements: an empty request and an unsigned long reply, with the same
     * negative-int behaviour for counts above 2147483647.
     */
    public int number_of_different_keys() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("number_of_different_keys", true);
                _input = this._invoke(_output);
                return _input.read_ulong();
            } catch (RemarshalException _exception) {
                return number_of_different_keys();
            } catch (ApplicationException _exception) {
                // No declared user exceptions, so the id is only reported, never decoded.
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("number_of_different_keys", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.number_of_different_keys();
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Has an in parameter and an out parameter: the iterator goes out, and the reply carries the
     * boolean result followed by the element, which is stored into the caller's holder.
     */
    public boolean retrieve_element_at(Iterator where, org.omg.CORBA.AnyHolder element) throws IteratorInvalid, IteratorInBetween {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("retrieve_element_at", true);
                IteratorHelper.write(_output, where);
                _input = this._invoke(_output);
                // The return value is read before the out parameter because a reply lists the
                // result first and then the out values in declaration order.
                boolean _result = _input.read_boolean();
                // The holder is written only after the boolean was read; if either read throws,
                // element.value keeps whatever the caller put there.
                element.value = _input.read_any();
                return _result;
            } catch (RemarshalException _exception) {
                // The retry gets the same holder, so the nested call fills it and the value
                // reaches the caller.
                return retrieve_element_at(where, element);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                    throw IteratorInBetweenHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            // The local call passes the caller's holder object to the servant, which sets
            // element.value itself.
            ServantObject _object = _servant_preinvoke("retrieve_element_at", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.retrieve_element_at(where, element);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the element as an Any and returns the server's boolean; only ElementInvalid is mapped
     * to a typed exception.
     */
    public boolean replace_element_with_key(Any element) throws ElementInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("replace_element_with_key", true);
                // write_any sends the Any with its type code, so the server can check the element
                // type without a separate argument.
                _output.write_any(element);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return replace_element_with_key(element);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("replace_element_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // The servant gets the caller's Any reference as-is, with no marshalling between
                // the two.
                return _self.replace_element_with_key(element);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Same request shape as replace_element_with_key, one Any in and one boolean back, under a
     * different operation name.
     */
    public boolean add_or_replace_element_with_key(Any element) throws ElementInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("add_or_replace_element_with_key", true);
                _output.write_any(element);
                _input = this._invoke(_output);
                // The boolean is taken as the whole result; the stub attaches no meaning to true
                // or false.
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return add_or_replace_element_with_key(element);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("add_or_replace_element_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.add_or_replace_element_with_key(element);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Reads the key_type attribute; attribute reads go on the wire under the getter name
     * _get_key_type, not the bare attribute name.
     */
    public org.omg.CORBA.TypeCode key_type() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                // The request body stays empty after _request since the getter has no arguments.
                OutputStream _output = _request("_get_key_type", true);
                _input = this._invoke(_output);
                // read_TypeCode decodes the type description the server returns.
                return _input.read_TypeCode();
            } catch (RemarshalException _exception) {
                return key_type();
            } catch (ApplicationException _exception) {
                // A getter declares no user exceptions, so this path only wraps the id.
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            // The local path uses the same _get_key_type name so that the ORB's operation lookup
            // matches the remote one.
            ServantObject _object = _servant_preinvoke("_get_key_type", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.key_type();
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the key, then reads the boolean result and the element out parameter, in that order,
     * into the caller's holder.
     */
    public boolean retrieve_element_with_key(Any key, org.omg.CORBA.AnyHolder element) throws KeyInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("retrieve_element_with_key", true);
                _output.write_any(key);
                _input = this._invoke(_output);
                // Result first, then the out value; reading them the other way round would decode
                // the boolean bytes as an Any.
                boolean _result = _input.read_boolean();
                element.value = _input.read_any();
                return _result;
            } catch (RemarshalException _exception) {
                // The same holder is passed to the retry, so the value written by the nested call
                // reaches the caller.
                return retrieve_element_with_key(key, element);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                    throw KeyInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("retrieve_element_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // The servant fills the caller's holder directly; nothing is copied back
                // afterwards.
                return _self.retrieve_element_with_key(key, element);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends an array of elements as an Any sequence and stores the sequence the server returns
     * into the keys holder; the method has no return value.
     */
    public void keys(Any[] elements, AnySequenceHolder keys) throws ElementInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("keys", true);
                // AnySequenceHelper writes the array length and then each Any, so the server sees
                // the array as one sequence argument.
                AnySequenceHelper.write(_output, elements);
                _input = this._invoke(_output);
                // The holder receives a new array decoded from the reply; the elements array
                // passed in is not changed.
                keys.value = AnySequenceHelper.read(_input);
                return;
            } catch (RemarshalException _exception) {
                // For a void operation the retry's completion is the whole result, so the method
                // just returns afterwards.
                keys(elements, keys);
                return;
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("keys", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // On the local path the servant receives both the input array and the holder, and
                // it alone decides what goes into keys.value.
                _self.keys(elements, keys);
                return;
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Reads the element_type attribute through the _get_element_type getter; the request has no
     * body and the reply holds one TypeCode.
     */
    public org.omg.CORBA.TypeCode element_type() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("_get_element_type", true);
                _input = this._invoke(_output);
                return _input.read_TypeCode();
            } catch (RemarshalException _exception) {
                return element_type();
            } catch (ApplicationException _exception) {
                // No user exceptions are declared for an attribute read, so any id is reported in
                // a RuntimeException.
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            // The getter name is reused here so that the local and remote dispatch name the same
            // operation.
            ServantObject _object = _servant_preinvoke("_get_element_type", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.element_type();
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends an element and reads back its key as an Any into the caller's holder; the operation
     * returns nothing else.
     */
    public void key(Any element, org.omg.CORBA.AnyHolder key) throws ElementInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("key", true);
                _output.write_any(element);
                _input = this._invoke(_output);
                // The reply for a void operation with one out parameter holds just that value, so
                // one read_any consumes it.
                key.value = _input.read_any();
                return;
            } catch (RemarshalException _exception) {
                // Retries with the same holder so the nested call's value is what the caller sees.
                key(element, key);
                return;
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                _self.key(element, key);
                return;
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the key and returns the server's boolean; KeyInvalid is the only mapped user
     * exception.
     */
    public boolean remove_element_with_key(Any key) throws KeyInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("remove_element_with_key", true);
                _output.write_any(key);
                _input = this._invoke(_output);
                // Unlike remove_all_elements_with_key, which reads an unsigned long count, this
                // reply holds only a boolean.
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return remove_element_with_key(key);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                    throw KeyInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("remove_element_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.remove_element_with_key(key);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * A void operation with no out parameters; the reply is still awaited because _request was
     * asked for a response, so IteratorInvalid and IteratorInBetween can reach the caller.
     */
    public void remove_element_at(Iterator where) throws IteratorInvalid, IteratorInBetween {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("remove_element_at", true);
                IteratorHelper.write(_output, where);
                // The reply stream is assigned only so the finally block can release it; its body
                // is never read.
                _input = this._invoke(_output);
                return;
            } catch (RemarshalException _exception) {
                remove_element_at(where);
                return;
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    // Each matching id is rebuilt and thrown; the check order does not change the
                    // result because ids are distinct.
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                    throw IteratorInBetweenHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("remove_element_at", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // On the local path the servant's checked exceptions propagate directly, and
                // postinvoke still runs.
                _self.remove_element_at(where);
                return;
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends one Any and returns the boolean reply; ElementInvalid is decoded, any other user
     * exception is wrapped.
     */
    public boolean add_element(Any element) throws ElementInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("add_element", true);
                _output.write_any(element);
                _input = this._invoke(_output);
                // The boolean is the only value in the reply since the operation has no out
                // parameters.
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return add_element(element);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("add_element", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.add_element(element);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Same marshalling as add_element, one Any in and one boolean out, under its own operation
     * name.
     */
    public boolean locate_or_add_element_with_key(Any element) throws ElementInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("locate_or_add_element_with_key", true);
                _output.write_any(element);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                // A remarshal builds a new request, so the element is written again from the
                // caller's original Any.
                return locate_or_add_element_with_key(element);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("locate_or_add_element_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.locate_or_add_element_with_key(element);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the element and then the iterator, in that order, and returns the boolean from the
     * reply.
     */
    public boolean replace_element_with_key_set_iterator(Any element, Iterator where) throws ElementInvalid, IteratorInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("replace_element_with_key_set_iterator", true);
                // Element before iterator is the declared parameter order; replace_element_at uses
                // the opposite order, so each method keeps its own sequence.
                _output.write_any(element);
                IteratorHelper.write(_output, where);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return replace_element_with_key_set_iterator(element, where);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("replace_element_with_key_set_iterator", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.replace_element_with_key_set_iterator(element, where);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * No arguments and a boolean reply; with no declared user exceptions, every
     * ApplicationException is wrapped.
     */
    public boolean is_empty() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("is_empty", true);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return is_empty();
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("is_empty", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // The local path returns the servant's answer directly, with nothing to marshal.
                return _self.is_empty();
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the read_only flag as a boolean and returns the iterator reference decoded from the
     * reply.
     */
    public Iterator create_iterator(boolean read_only) {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("create_iterator", true);
                _output.write_boolean(read_only);
                _input = this._invoke(_output);
                // IteratorHelper decodes the object reference in the reply and returns it as an
                // Iterator for the caller to use in later calls.
                return IteratorHelper.read(_input);
            } catch (RemarshalException _exception) {
                // A re-sent request asks the server again, so the iterator the caller gets back
                // comes from that new request.
                return create_iterator(read_only);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("create_iterator", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // The local servant returns its own Iterator object, which reaches the caller
                // without any marshalling.
                return _self.create_iterator(read_only);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the key and then the iterator reference; the boolean reply is the result, and the
     * iterator the caller holds is the one the server acts on.
     */
    public boolean locate_next_element_with_key(Any key, Iterator where) throws KeyInvalid, IteratorInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("locate_next_element_with_key", true);
                _output.write_any(key);
                IteratorHelper.write(_output, where);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return locate_next_element_with_key(key, where);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // KeyInvalid is checked before IteratorInvalid, matching the throws clause; the
                // order matters only for readability because the ids are distinct.
                if (_exception_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                    throw KeyInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("locate_next_element_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.locate_next_element_with_key(key, where);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Element and iterator go out in that order; the boolean reply is returned, and ElementInvalid
     * or IteratorInvalid are decoded from their ids.
     */
    public boolean locate_or_add_element_with_key_set_iterator(Any element, Iterator where) throws ElementInvalid, IteratorInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("locate_or_add_element_with_key_set_iterator", true);
                _output.write_any(element);
                IteratorHelper.write(_output, where);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                // The retry re-sends both arguments, including the same iterator reference.
                return locate_or_add_element_with_key_set_iterator(element, where);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("locate_or_add_element_with_key_set_iterator", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.locate_or_add_element_with_key_set_iterator(element, where);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Same wire shape as the other set_iterator operations: an Any, then an iterator reference,
     * then a boolean back.
     */
    public boolean add_element_set_iterator(Any element, Iterator where) throws ElementInvalid, IteratorInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("add_element_set_iterator", true);
                _output.write_any(element);
                IteratorHelper.write(_output, where);
                _input = this._invoke(_output);
                // No out parameters, so reading the boolean consumes the whole reply.
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return add_element_set_iterator(element, where);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("add_element_set_iterator", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.add_element_set_iterator(element, where);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the key and the iterator; the boolean reply is returned to the caller.
     */
    public boolean locate_element_with_key(Any key, Iterator where) throws KeyInvalid, IteratorInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("locate_element_with_key", true);
                _output.write_any(key);
                IteratorHelper.write(_output, where);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return locate_element_with_key(key, where);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                    // The two declared ids are checked; anything else becomes a RuntimeException
                    // naming the id.
                    throw KeyInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("locate_element_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.locate_element_with_key(key, where);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Passes another keyed collection as an object reference, so the server reaches that
     * collection through its own reference; the boolean reply is the result.
     */
    public boolean contains_all_keys_from(KeyCollection collector) throws KeyInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("contains_all_keys_from", true);
                // KeyCollectionHelper writes the reference, not the collection's contents, so the
                // amount of data sent does not grow with the collection's size.
                KeyCollectionHelper.write(_output, collector);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return contains_all_keys_from(collector);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                    throw KeyInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("contains_all_keys_from", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.contains_all_keys_from(collector);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Takes no arguments and returns an unsigned long read into an int, so values above 2147483647
     * come back negative.
     */
    public int remove_all() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("remove_all", true);
                _input = this._invoke(_output);
                return _input.read_ulong();
            } catch (RemarshalException _exception) {
                // A remarshal re-sends the request, and the count returned is the nested call's
                // reply.
                return remove_all();
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("remove_all", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.remove_all();
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the key and returns the unsigned long count from the reply, under the same signed-int
     * limit as the other count operations.
     */
    public int remove_all_elements_with_key(Any key) throws KeyInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("remove_all_elements_with_key", true);
                _output.write_any(key);
                _input = this._invoke(_output);
                // The count is the whole reply; a wire value of 0 comes back as 0.
                return _input.read_ulong();
            } catch (RemarshalException _exception) {
                return remove_all_elements_with_key(key);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                    throw KeyInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("remove_all_elements_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.remove_all_elements_with_key(key);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Void and argument-free; the reply is awaited but has no body, and with no declared user
     * exceptions any ApplicationException is wrapped.
     */
    public void destroy() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("destroy", true);
                // _invoke still runs to completion so system exceptions from the server reach the
                // caller before the method returns.
                _input = this._invoke(_output);
                return;
            } catch (RemarshalException _exception) {
                destroy();
                return;
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("destroy", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // On the local path the servant's destroy runs inside the preinvoke/postinvoke
                // pair, like every other operation.
                _self.destroy();
                return;
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends a Collection reference for the server to read from; the reply carries no body and
     * ElementInvalid is the only mapped exception.
     */
    public void add_all_from(Collection collector) throws ElementInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("add_all_from", true);
                // CollectionHelper marshals the plain Collection type, so any collection reference
                // can be passed here, not only a keyed one.
                CollectionHelper.write(_output, collector);
                _input = this._invoke(_output);
                return;
            } catch (RemarshalException _exception) {
                add_all_from(collector);
                return;
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("add_all_from", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                _self.add_all_from(collector);
                return;
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the key and returns the boolean reply; only KeyInvalid is decoded.
     */
    public boolean contains_element_with_key(Any key) throws KeyInvalid {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("contains_element_with_key", true);
                _output.write_any(key);
                _input = this._invoke(_output);
                // The reply holds just the boolean, with no out parameters after it.
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return contains_element_with_key(key);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals("IDL:omg.org/CosCollection/KeyInvalid:1.0")) {
                    throw KeyInvalidHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("contains_element_with_key", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.contains_element_with_key(key);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends a Command reference for the server to apply and returns the boolean from the reply;
     * the operation declares no user exceptions.
     */
    public boolean all_elements_do(Command what) {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("all_elements_do", true);
                // The command goes out as an object reference, so any calls the server makes on it
                // go back through that reference.
                CommandHelper.write(_output, what);
                _input = this._invoke(_output);
                return _input.read_boolean();
            } catch (RemarshalException _exception) {
                return all_elements_do(what);
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("all_elements_do", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                return _self.all_elements_do(what);
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Sends the iterator first and then the element, the reverse of the set_iterator operations,
     * and maps three user exceptions; the reply has no body.
     */
    public void replace_element_at(Iterator where, Any element) throws ElementInvalid, IteratorInvalid, IteratorInBetween {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("replace_element_at", true);
                // The iterator-then-element order matches this method's own signature and must
                // match what the server reads.
                IteratorHelper.write(_output, where);
                _output.write_any(element);
                _input = this._invoke(_output);
                return;
            } catch (RemarshalException _exception) {
                replace_element_at(where, element);
                return;
            } catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // Three ids are tested one after another; an id matching none of them reaches the
                // RuntimeException below.
                if (_exception_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_exception.getInputStream());
                }
                if (_exception_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                    throw IteratorInBetweenHelper.read(_exception.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _exception_id);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _object = _servant_preinvoke("replace_element_at", _opsClass);
            if (_object == null)
                throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
            KeyCollectionOperations _self = (KeyCollectionOperations) _object.servant;
            try {
                // On the local path the servant gets the arguments in the same where-then-element
                // order the method declares.
                _self.replace_element_at(where, element);
                return;
            } finally {
                _servant_postinvoke(_object);
            }
        }
    }

    /**
     * Built during class initialization, when keyCollectionOperationsClass still holds its default
     * null, so the lookup runs and its result is stored in both fields; every local call then
     * passes this same Class to _servant_preinvoke.
     */
    public static final Class _opsClass = _KeyCollectionStub.keyCollectionOperationsClass == null
            ? (_KeyCollectionStub.keyCollectionOperationsClass =
                    _KeyCollectionStub.classForName("org.omg.CosCollection.KeyCollectionOperations"))
            : _KeyCollectionStub.keyCollectionOperationsClass;
    /**
     * Declared after _opsClass and without an initializer, so class initialization does not reset
     * it to null after _opsClass has stored the loaded class in it.
     */
    static Class keyCollectionOperationsClass;

    /**
     * Loads the named class through Class.forName; on success the Class object is returned
     * unchanged.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing class is rethrown as NoClassDefFoundError with the original message, so a
            // failure during static initialization surfaces as an Error instead of a checked
            // exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
