/*
 * Forwards each CSequence operation either over the ORB to a remote object or straight to a
 * servant in the same process, so callers use one interface wherever the object lives. Every
 * method has the same two-path shape. While _is_local() is false, it writes the arguments into a
 * request named after the operation, invokes it, reads the result from the reply, and turns each
 * declared user exception back into its typed Java exception. Otherwise it gets the in-process
 * servant from _servant_preinvoke, calls it directly through CSequenceOperations, and always
 * finishes with _servant_postinvoke. The static _opsClass names the operations interface used for
 * that local lookup, and ids lists the repository ids this object reports.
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
 * Extends ObjectImpl, which supplies the delegate-backed _request, _invoke, _releaseReply,
 * _is_local and servant pre/post-invoke calls that every method below relies on.
 */
public class _CSequenceStub extends ObjectImpl implements CSequence {
    /**
     * Repository ids with the most specific interface first and the inherited ones after it. Each
     * stub instance holds its own array, but _ids returns that array itself, so anything written
     * into the returned array changes what this stub reports.
     */
    private String[] ids = { "IDL:omg.org/CosCollection/CSequence:1.0", "IDL:omg.org/CosCollection/SequentialCollection:1.0", "IDL:omg.org/CosCollection/OrderedCollection:1.0", "IDL:omg.org/CosCollection/Collection:1.0" };
    /**
     * Resolved once, during class initialization. cSequenceOperationsClass is declared later and
     * has no initializer, so it is still null when this runs; classForName therefore loads the
     * interface, and the result is stored in both fields. If the interface can't be found, the
     * error surfaces while the class is being initialized.
     */
    public static final Class _opsClass = _CSequenceStub.cSequenceOperationsClass == null ? (_CSequenceStub.cSequenceOperationsClass = classForName("org.omg.CosCollection.CSequenceOperations")) : _CSequenceStub.cSequenceOperationsClass;
    /**
     * Cache filled only by the initializer of _opsClass; nothing else in this class writes it.
     */
    static Class cSequenceOperationsClass;

    /**
     * Hands back the shared ids array, not a copy, so callers must treat it as read-only.
     */
    public String[] _ids() {
        return this.ids;
    }

    /**
     * Appends an element. It is the fullest example of the pattern the other operations repeat,
     * and it declares only ElementInvalid.
     */
    @Override
    public void add_element_as_last(final Any element) throws ElementInvalid {
        // Remote path. It loops instead of trying once so that a RemarshalException can resend the
        // whole request. Because the condition is checked again on every pass, a retry can also
        // drop out to the local path below if the object has since become local.
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                // Passing true asks for a reply. The returned stream already holds the request
                // header, so whatever is written next forms the argument body.
                final OutputStream _os = this._request("add_element_as_last", true);
                // The Any is written together with its TypeCode, so the receiver can decode
                // whatever element type it carries.
                _os.write_any(element);
                // _invoke sends the request and blocks for the reply. A declared user exception
                // comes back as ApplicationException; a request that must be resent comes back as
                // RemarshalException.
                _is = this._invoke(_os);
                // There is no result to read, but the reply stream is still released by the
                // finally block before the method leaves.
                return;
            }
            catch (RemarshalException _rx) {
                // Builds a fresh request on the next pass; the old output stream is dropped, so
                // arguments are written again from the start.
                continue;
            }
            catch (ApplicationException _ax) {
                // The repository id says which user exception the server raised. The exception's
                // input stream is positioned at its encoded body, which the matching helper
                // decodes into the typed exception.
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                // Any id this operation does not declare is wrapped in an unchecked exception,
                // because the throws clause can't carry it.
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                // Runs on success, on retry and on every exception. When _invoke itself threw, _is
                // is still null at this point.
                this._releaseReply(_is);
            }
        }
        // Local path. A null result means no in-process servant is available for this call, and
        // the method then fails with UNKNOWN instead of falling back to the remote path.
        final ServantObject _so = this._servant_preinvoke("add_element_as_last", _CSequenceStub._opsClass);
        if (_so == null) {
            // UNKNOWN is an unchecked CORBA system exception, so callers only see it if they catch
            // system exceptions.
            throw new UNKNOWN("local invocations not supported!");
        }
        // The servant is cast to the same interface passed as _opsClass. Arguments go to it as
        // plain Java objects, with no marshalling, and any exception it throws propagates
        // unchanged.
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.add_element_as_last(element);
        }
        finally {
            // Pairs with the _servant_preinvoke above. It must run even if the servant throws, so
            // the ORB can finish the local call.
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Takes no arguments and declares no user exceptions, so any ApplicationException from the
     * server becomes a RuntimeException.
     */
    @Override
    public void reverse() {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                // The request body is empty; only the operation name and header travel.
                final OutputStream _os = this._request("reverse", true);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("reverse", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.reverse();
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Returns the element count from either path.
     */
    @Override
    public int number_of_elements() {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("number_of_elements", true);
                _is = this._invoke(_os);
                // The count is an IDL unsigned long held in a Java int, so values above 2147483647
                // come back negative; for example, 4294967295 reads as -1.
                final int _result = _is.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("number_of_elements", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            // The local servant's int is returned as-is, with no unsigned conversion.
            final int _result = _localServant.number_of_elements();
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Reads the element under an iterator into a caller-supplied holder and returns the
     * operation's boolean.
     */
    @Override
    public boolean retrieve_element_at(final Iterator where, final AnyHolder element) throws IteratorInvalid, IteratorInBetween {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("retrieve_element_at", true);
                // The iterator goes on the wire as an object reference, written by its helper.
                IteratorHelper.write(_os, where);
                _is = this._invoke(_os);
                // The reply carries the boolean return value first and the out element second.
                // These reads must keep that order, or the Any would be decoded from the wrong
                // bytes.
                final boolean _result = _is.read_boolean();
                // The holder must be non-null; otherwise this assignment throws
                // NullPointerException after the reply has been consumed, and finally still
                // releases it.
                element.value = _is.read_any();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                // The two declared exceptions are matched by exact id string, including the
                // version suffix; an id with any other version falls through to the
                // RuntimeException.
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                    throw IteratorInBetweenHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("retrieve_element_at", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            // The caller's own holder goes to the servant, which sets element.value itself instead
            // of it being read from a reply.
            final boolean _result = _localServant.retrieve_element_at(where, element);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Reads the element at a numeric position into the holder and returns the operation's boolean.
     */
    @Override
    public boolean retrieve_element_at_position(final int position, final AnyHolder element) throws PositionInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("retrieve_element_at_position", true);
                // The position is sent as an IDL unsigned long, so a negative int such as -1
                // reaches the server as 4294967295.
                _os.write_ulong(position);
                _is = this._invoke(_os);
                final boolean _result = _is.read_boolean();
                // As with the iterator form, the boolean is read before the out element, matching
                // the reply's layout.
                element.value = _is.read_any();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                // PositionInvalid is the only declared exception; every other id is wrapped
                // unchecked.
                if (_id.equals("IDL:omg.org/CosCollection/PositionInvalid:1.0")) {
                    throw PositionInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("retrieve_element_at_position", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final boolean _result = _localServant.retrieve_element_at_position(position, element);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Prepends an element; apart from the operation name it is marshalled exactly like
     * add_element_as_last.
     */
    @Override
    public void add_element_as_first(final Any element) throws ElementInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_element_as_first", true);
                // Only the Any is written; the server decides where "first" is.
                _os.write_any(element);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_element_as_first", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.add_element_as_first(element);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Inserts at a numeric position. Position comes before the element on the wire.
     */
    @Override
    public void add_element_at_position(final int position, final Any element) throws PositionInvalid, ElementInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_element_at_position", true);
                // Sent unsigned, so a negative position travels as a large positive value such as
                // 4294967295 for -1.
                _os.write_ulong(position);
                _os.write_any(element);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                // Each id matches at most one branch, so the order of these checks does not change
                // which exception is thrown.
                if (_id.equals("IDL:omg.org/CosCollection/PositionInvalid:1.0")) {
                    throw PositionInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_element_at_position", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.add_element_at_position(position, element);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Inserts after the iterator's position. Here the element is written before the iterator, the
     * reverse of replace_element_at, and the two must stay in their declared order.
     */
    @Override
    public void add_element_as_next(final Any element, final Iterator where) throws ElementInvalid, IteratorInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_element_as_next", true);
                _os.write_any(element);
                IteratorHelper.write(_os, where);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                // IteratorInvalid is checked after ElementInvalid; both come from the same
                // exception stream, and only one id can match.
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_element_as_next", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.add_element_as_next(element, where);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Overwrites the element at a numeric position: position first, then the new element.
     */
    @Override
    public void replace_element_at_position(final int position, final Any element) throws PositionInvalid, ElementInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("replace_element_at_position", true);
                // A negative int here is sent as its unsigned value, just as in the other
                // position-based calls.
                _os.write_ulong(position);
                _os.write_any(element);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/PositionInvalid:1.0")) {
                    throw PositionInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("replace_element_at_position", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.replace_element_at_position(position, element);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Reads the element_type attribute.
     */
    @Override
    public TypeCode element_type() {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                // IDL attribute reads travel under the name "_get_" plus the attribute name. The
                // local path passes that same string to _servant_preinvoke even though it then
                // calls element_type() directly.
                final OutputStream _os = this._request("_get_element_type", true);
                _is = this._invoke(_os);
                // The reply body is just the TypeCode; no user exceptions are declared, so every
                // ApplicationException is wrapped unchecked.
                final TypeCode _result = _is.read_TypeCode();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("_get_element_type", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final TypeCode _result = _localServant.element_type();
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Overwrites the last element. EmptyCollection and ElementInvalid are the two declared
     * failures.
     */
    @Override
    public void replace_last_element(final Any element) throws EmptyCollection, ElementInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("replace_last_element", true);
                _os.write_any(element);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                // EmptyCollection is tested before ElementInvalid, but only one id can match.
                if (_id.equals("IDL:omg.org/CosCollection/EmptyCollection:1.0")) {
                    throw EmptyCollectionHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("replace_last_element", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.replace_last_element(element);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Asks for a new ordered iterator over this sequence.
     */
    @Override
    public OrderedIterator create_ordered_iterator(final boolean read_only, final boolean reverse_iteration) {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("create_ordered_iterator", true);
                // The two flags go in the order read_only, reverse_iteration. Swapping them would
                // still marshal cleanly but would send each flag in the other's slot.
                _os.write_boolean(read_only);
                _os.write_boolean(reverse_iteration);
                _is = this._invoke(_os);
                // The returned reference is read by the helper. Remotely it is a fresh proxy
                // object; locally it is whatever the servant returns.
                final OrderedIterator _result = OrderedIteratorHelper.read(_is);
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("create_ordered_iterator", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final OrderedIterator _result = _localServant.create_ordered_iterator(read_only, reverse_iteration);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Removes the element under the iterator; only the iterator is sent.
     */
    @Override
    public void remove_element_at(final Iterator where) throws IteratorInvalid, IteratorInBetween {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("remove_element_at", true);
                IteratorHelper.write(_os, where);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                // The same two iterator exceptions as retrieve_element_at are recognised here; any
                // other id is wrapped unchecked.
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                    throw IteratorInBetweenHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("remove_element_at", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.remove_element_at(where);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Adds an element where the collection places it and returns the server's boolean.
     */
    @Override
    public boolean add_element(final Any element) throws ElementInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_element", true);
                _os.write_any(element);
                _is = this._invoke(_os);
                // The boolean is the whole reply body, read only after _invoke returned normally.
                final boolean _result = _is.read_boolean();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_element", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final boolean _result = _localServant.add_element(element);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Sends a Comparator object reference for the server to sort with; no result and no declared
     * user exceptions.
     */
    @Override
    public void sort(final Comparator comparison) {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("sort", true);
                // Written as an object reference by its helper; only the reference is marshalled,
                // not the comparator's state.
                ComparatorHelper.write(_os, comparison);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("sort", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.sort(comparison);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Inserts at a position and also takes an iterator. Arguments travel in the order position,
     * element, iterator.
     */
    @Override
    public void add_element_at_position_set_iterator(final int position, final Any element, final Iterator where) throws PositionInvalid, ElementInvalid, IteratorInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_element_at_position_set_iterator", true);
                // As elsewhere, the position is sent as unsigned, so negative ints become large
                // values.
                _os.write_ulong(position);
                _os.write_any(element);
                IteratorHelper.write(_os, where);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                // This is the only operation here that recognises three user exceptions:
                // PositionInvalid, ElementInvalid and IteratorInvalid.
                if (_id.equals("IDL:omg.org/CosCollection/PositionInvalid:1.0")) {
                    throw PositionInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_element_at_position_set_iterator", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.add_element_at_position_set_iterator(position, element, where);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Reports whether the collection holds no elements; nothing is sent but the operation name.
     */
    @Override
    public boolean is_empty() {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("is_empty", true);
                _is = this._invoke(_os);
                // The single boolean in the reply is the result.
                final boolean _result = _is.read_boolean();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("is_empty", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final boolean _result = _localServant.is_empty();
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Asks for a new general iterator; the one flag says whether it is read-only.
     */
    @Override
    public Iterator create_iterator(final boolean read_only) {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("create_iterator", true);
                _os.write_boolean(read_only);
                _is = this._invoke(_os);
                // The reference is decoded through IteratorHelper from the reply stream.
                final Iterator _result = IteratorHelper.read(_is);
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("create_iterator", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final Iterator _result = _localServant.create_iterator(read_only);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Copies the first element into the holder and returns the operation's boolean.
     * EmptyCollection is the only declared failure.
     */
    @Override
    public boolean retrieve_first_element(final AnyHolder element) throws EmptyCollection {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("retrieve_first_element", true);
                _is = this._invoke(_os);
                // The boolean is read before the element here too; reversing the reads would
                // decode the wrong bytes.
                final boolean _result = _is.read_boolean();
                element.value = _is.read_any();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/EmptyCollection:1.0")) {
                    throw EmptyCollectionHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("retrieve_first_element", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final boolean _result = _localServant.retrieve_first_element(element);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Compares this sequence with another one using the given comparator and returns a signed
     * result.
     */
    @Override
    public int compare(final CSequence collector, final Comparator comparison) {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("compare", true);
                // The other sequence is written first and the comparator second, each as an object
                // reference.
                CSequenceHelper.write(_os, collector);
                ComparatorHelper.write(_os, comparison);
                _is = this._invoke(_os);
                // Read as a signed IDL long, unlike the counts read with read_ulong, so negative
                // results are ordinary values here.
                final int _result = _is.read_long();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("compare", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final int _result = _localServant.compare(collector, comparison);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Overwrites the first element. It mirrors replace_last_element, including the check order of
     * EmptyCollection then ElementInvalid.
     */
    @Override
    public void replace_first_element(final Any element) throws EmptyCollection, ElementInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("replace_first_element", true);
                _os.write_any(element);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/EmptyCollection:1.0")) {
                    throw EmptyCollectionHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("replace_first_element", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.replace_first_element(element);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Appends an element and passes an iterator: element first, iterator second.
     */
    @Override
    public void add_element_as_last_set_iterator(final Any element, final Iterator where) throws ElementInvalid, IteratorInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_element_as_last_set_iterator", true);
                _os.write_any(element);
                IteratorHelper.write(_os, where);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                // ElementInvalid and IteratorInvalid are the two recognised ids; anything else is
                // wrapped unchecked.
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_element_as_last_set_iterator", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.add_element_as_last_set_iterator(element, where);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Removes the last element with an empty request body. EmptyCollection is the only declared
     * failure.
     */
    @Override
    public void remove_last_element() throws EmptyCollection {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("remove_last_element", true);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/EmptyCollection:1.0")) {
                    throw EmptyCollectionHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("remove_last_element", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.remove_last_element();
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Adds an element with an iterator and returns the server's boolean. Both arguments are
     * written before invoking, element first.
     */
    @Override
    public boolean add_element_set_iterator(final Any element, final Iterator where) throws ElementInvalid, IteratorInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_element_set_iterator", true);
                _os.write_any(element);
                IteratorHelper.write(_os, where);
                _is = this._invoke(_os);
                // The boolean is read only after a normal reply; on an ApplicationException the
                // method throws instead of returning.
                final boolean _result = _is.read_boolean();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_element_set_iterator", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final boolean _result = _localServant.add_element_set_iterator(element, where);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Prepends an element with an iterator. The marshalling matches
     * add_element_as_last_set_iterator except for the operation name.
     */
    @Override
    public void add_element_as_first_set_iterator(final Any element, final Iterator where) throws ElementInvalid, IteratorInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_element_as_first_set_iterator", true);
                _os.write_any(element);
                IteratorHelper.write(_os, where);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_element_as_first_set_iterator", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.add_element_as_first_set_iterator(element, where);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Removes the first element with an empty request body; it mirrors remove_last_element.
     */
    @Override
    public void remove_first_element() throws EmptyCollection {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("remove_first_element", true);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/EmptyCollection:1.0")) {
                    throw EmptyCollectionHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("remove_first_element", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.remove_first_element();
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Removes every element and returns the count the server reports.
     */
    @Override
    public int remove_all() {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("remove_all", true);
                _is = this._invoke(_os);
                // Sent as an unsigned long but held in an int, so a count of 4294967295 would read
                // as -1.
                final int _result = _is.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("remove_all", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final int _result = _localServant.remove_all();
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Inserts before the iterator's position, marshalled in the same element-then-iterator order
     * as add_element_as_next.
     */
    @Override
    public void add_element_as_previous(final Any element, final Iterator where) throws ElementInvalid, IteratorInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_element_as_previous", true);
                _os.write_any(element);
                IteratorHelper.write(_os, where);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_element_as_previous", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.add_element_as_previous(element, where);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Asks the object to destroy itself. Nothing in this stub changes afterwards, so later calls
     * on it are still sent or dispatched as before.
     */
    @Override
    public void destroy() {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                // The request body is empty, and no user exceptions are declared.
                final OutputStream _os = this._request("destroy", true);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("destroy", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.destroy();
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Adds every element of another collection, passed as an object reference; ElementInvalid is
     * the only declared failure.
     */
    @Override
    public void add_all_from(final Collection collector) throws ElementInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("add_all_from", true);
                // Only the reference to the source collection is marshalled, not its elements.
                CollectionHelper.write(_os, collector);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("add_all_from", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.add_all_from(collector);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Removes the element at a numeric position.
     */
    @Override
    public void remove_element_at_position(final int position) throws PositionInvalid {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("remove_element_at_position", true);
                // Negative positions travel as large unsigned values, for example -1 as
                // 4294967295.
                _os.write_ulong(position);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/PositionInvalid:1.0")) {
                    throw PositionInvalidHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("remove_element_at_position", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            _localServant.remove_element_at_position(position);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Copies the last element into the holder and returns the operation's boolean, using the same
     * read order as retrieve_first_element.
     */
    @Override
    public boolean retrieve_last_element(final AnyHolder element) throws EmptyCollection {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("retrieve_last_element", true);
                _is = this._invoke(_os);
                final boolean _result = _is.read_boolean();
                // The holder must be non-null for this assignment to succeed once the reply has
                // been read.
                element.value = _is.read_any();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                if (_id.equals("IDL:omg.org/CosCollection/EmptyCollection:1.0")) {
                    throw EmptyCollectionHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("retrieve_last_element", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final boolean _result = _localServant.retrieve_last_element(element);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Sends a Command reference for the server to apply across the elements and returns its
     * boolean result.
     */
    @Override
    public boolean all_elements_do(final Command what) {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("all_elements_do", true);
                // The command is marshalled as an object reference by its helper.
                CommandHelper.write(_os, what);
                _is = this._invoke(_os);
                final boolean _result = _is.read_boolean();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("all_elements_do", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            final boolean _result = _localServant.all_elements_do(what);
            return _result;
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Overwrites the element under the iterator. Unlike the insert-with-iterator calls, the
     * iterator is written before the element.
     */
    @Override
    public void replace_element_at(final Iterator where, final Any element) throws ElementInvalid, IteratorInvalid, IteratorInBetween {
        while (!this._is_local()) {
            InputStream _is = null;
            try {
                final OutputStream _os = this._request("replace_element_at", true);
                IteratorHelper.write(_os, where);
                _os.write_any(element);
                _is = this._invoke(_os);
                return;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                // Three user exceptions are recognised: ElementInvalid, IteratorInvalid and
                // IteratorInBetween, each matched by exact id.
                if (_id.equals("IDL:omg.org/CosCollection/ElementInvalid:1.0")) {
                    throw ElementInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInvalid:1.0")) {
                    throw IteratorInvalidHelper.read(_ax.getInputStream());
                }
                if (_id.equals("IDL:omg.org/CosCollection/IteratorInBetween:1.0")) {
                    throw IteratorInBetweenHelper.read(_ax.getInputStream());
                }
                throw new RuntimeException("Unexpected exception " + _id);
            }
            finally {
                this._releaseReply(_is);
            }
        }
        final ServantObject _so = this._servant_preinvoke("replace_element_at", _CSequenceStub._opsClass);
        if (_so == null) {
            throw new UNKNOWN("local invocations not supported!");
        }
        final CSequenceOperations _localServant = (CSequenceOperations)_so.servant;
        try {
            // The local path passes the arguments in the same order as the remote one, iterator
            // first.
            _localServant.replace_element_at(where, element);
        }
        finally {
            this._servant_postinvoke(_so);
        }
    }
    
    /**
     * Loads a class by name for the static initializer of _opsClass. The checked
     * ClassNotFoundException becomes NoClassDefFoundError, an Error, so it can escape a field
     * initializer, which can't throw checked exceptions.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Only the message of the original exception is kept; its cause is not attached to the
            // new error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
