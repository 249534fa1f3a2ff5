/*
 * Forwards each operation of a struct-valued DynAny either as a remote request through the ORB or
 * as a direct call on a servant in the same process. Every operation method has the same shape.
 * While _is_local() reports a remote target, it opens a request named after the operation, writes
 * the arguments, invokes, reads any result and releases the reply; a RemarshalException restarts
 * the loop, and an ApplicationException becomes InvalidValue, TypeMismatch or a RuntimeException
 * according to its repository id. Once the target is local, the method gets the servant from
 * _servant_preinvoke, checked against _opsClass, calls it through DynStructOperations and always
 * follows with _servant_postinvoke. The only state is the id list and the cached operations Class.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TCKindHelper;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.InvalidValueHelper;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatchHelper;

/**
 * Extends ObjectImpl so the ORB delegate supplies request creation, invocation, reply release and
 * local servant lookup. Implements DynStruct so callers see the DynAny operations plus the
 * struct-member operations and none of the transport detail.
 */
public class _DynStructStub extends ObjectImpl implements DynStruct {
	/**
	 * Repository ids this proxy stands for, most derived first: the struct interface, then its
	 * DynAny base. It is an instance field, so each stub holds its own array, and _ids() returns
	 * that array object itself.
	 */
	private String[] ids = {"IDL:omg.org/DynamicAny/DynStruct:1.0", "IDL:omg.org/DynamicAny/DynAny:1.0"};
	/**
	 * Loaded once while the class initializes. The conditional reuses dynStructOperationsClass if
	 * it is already set, and otherwise loads the class by name and stores it there.
	 * dynStructOperationsClass is declared later and has no initializer, so it is still null at
	 * this point and is not reset afterwards. Every local path passes this Class to
	 * _servant_preinvoke as the type the servant must have. If the class cannot be found, class
	 * initialization fails with the NoClassDefFoundError thrown by classForName.
	 */
	public static final Class _opsClass = (_DynStructStub.dynStructOperationsClass == null ? (_DynStructStub.dynStructOperationsClass = classForName("org.omg.DynamicAny.DynStructOperations")) : _DynStructStub.dynStructOperationsClass);

	/**
	 * Gives ObjectImpl the ids field as is; repeated calls return the same array.
	 */
	public String[] _ids() {
		return ids;
	}

	/**
	 * Fetches the object reference held in the current component; the remote path reads the reply
	 * body with read_Object. The other operations below repeat this method's structure, so the
	 * comments here cover the shared steps and the later ones note only what differs.
	 */
	public org.omg.CORBA.Object get_reference() throws InvalidValue , TypeMismatch {
		// Declared outside the loop and null until a reply arrives, so the finally block can
		// release whatever reply exists, including none when _request or _invoke fails first.
		InputStream _is=null;
		// The locality test runs again on each pass. After a RemarshalException the loop asks
		// again, so a retried call can drop through to the in-process path below instead of going
		// remote a second time.
		while(!_is_local()) {
			try {
				// The true flag asks for a reply. The returned stream already carries the request
				// header; arguments (none for this operation) must be written to it before _invoke
				// sends it.
				OutputStream _os = _request("get_reference", true);
				// _invoke waits for the reply. A normal reply comes back as a stream to read. A
				// user exception arrives as ApplicationException, and a request the ORB wants sent
				// again arrives as RemarshalException.
				_is = _invoke(_os);
				// The result is read and the return value is fixed before the finally block
				// releases the stream, so nothing reads from the reply after it is released.
				org.omg.CORBA.Object _result = _is.read_Object();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				// The empty RemarshalException handler above sends control back to the loop test.
				// Here the repository id of the user exception decides which Java exception is
				// thrown.
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					// The typed exception is unmarshalled from the exception's own input stream,
					// so its fields arrive exactly as the target wrote them.
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					// The second declared exception is matched the same way. The ids are compared
					// with equals, so they must match exactly, version suffix included.
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					// Any other id has no declared counterpart in this method's throws clause, so
					// it is wrapped in an unchecked RuntimeException whose message is "Unexpected
					// exception " followed by the id.
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				// Runs on every exit from the try block (the return, each throw and the remarshal
				// path), handing the reply stream back to the ORB before the next attempt or the
				// exit.
				_releaseReply(_is);
			}
		}
		// Reached only once _is_local() is true. Asks the ORB for the servant by operation name,
		// with _opsClass as the type it must implement.
		ServantObject _so=_servant_preinvoke("get_reference",_opsClass);
		// A null ServantObject means no servant was provided for a direct call. The stub reports
		// CORBA UNKNOWN rather than going back to the remote loop.
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		// The servant is cast to the operations interface, the same type that was passed as
		// _opsClass.
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		org.omg.CORBA.Object _result;
		try {
			// Exceptions thrown by the servant, declared or not, propagate unchanged; the
			// repository-id mapping above applies only to remote replies.
			_result=_localServant.get_reference();
		} finally {
			// Every successful _servant_preinvoke needs this call. The finally block makes sure it
			// runs even when the servant throws, and the result is returned only after it has run.
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Stores a TypeCode as the current component's value. The argument is marshalled with
	 * write_TypeCode, the reply has no body, and the void return ends the loop. On the local path
	 * the servant receives the caller's TypeCode reference, not a marshalled form.
	 */
	public void insert_typecode(TypeCode value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_typecode", true);
				// Must come between _request and _invoke: the argument has to be in the request
				// stream before _invoke sends it.
				_os.write_TypeCode(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_typecode",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_typecode(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Reads a TypeCode held as the current component's value with read_TypeCode. Both declared
	 * exceptions map from their ids as in get_reference.
	 */
	public TypeCode get_typecode() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_typecode", true);
				_is = _invoke(_os);
				TypeCode _result = _is.read_TypeCode();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_typecode",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		TypeCode _result;
		try {
			_result=_localServant.get_typecode();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Obtains a new DynAny from the target. The reply body is decoded by DynAnyHelper.read. No
	 * user exception is declared, so any ApplicationException becomes a RuntimeException carrying
	 * its id.
	 */
	public DynAny copy() {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("copy", true);
				_is = _invoke(_os);
				DynAny _result = DynAnyHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				// No id comparison is made, because the throws clause has nothing to map an id to.
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("copy",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		DynAny _result;
		try {
			_result=_localServant.copy();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * The IDL unsigned long read by read_ulong lands in a Java int with the same 32 bits, so
	 * values above 2147483647 appear negative: 4294967295 comes back as -1.
	 * Integer.toUnsignedLong(-1) gives back 4294967295.
	 */
	public int get_ulong() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_ulong", true);
				_is = _invoke(_os);
				int _result = _is.read_ulong();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_ulong",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		int _result;
		try {
			_result=_localServant.get_ulong();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Writes the float as the only argument and then sends; the reply carries no value, and the
	 * two declared exceptions map as in get_reference.
	 */
	public void insert_float(float value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_float", true);
				_os.write_float(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_float",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_float(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Returns the current component as an Any read with read_any, which carries the TypeCode along
	 * with the value, so the caller can inspect the type before extracting it.
	 */
	public Any get_any() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_any", true);
				_is = _invoke(_os);
				Any _result = _is.read_any();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_any",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		Any _result;
		try {
			_result=_localServant.get_any();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Reads a signed 16-bit short. Unlike get_ushort, the value needs no reinterpretation: -5 on
	 * the wire is -5 here.
	 */
	public short get_short() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_short", true);
				_is = _invoke(_os);
				short _result = _is.read_short();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_short",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		short _result;
		try {
			_result=_localServant.get_short();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Initializes the whole struct from an Any. write_any marshals the Any's TypeCode together
	 * with its value, so the target can reject a differently typed Any, and that reply is rethrown
	 * as the typed TypeMismatch read from the exception stream.
	 */
	public void from_any(Any value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("from_any", true);
				_os.write_any(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("from_any",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.from_any(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Reads the current component as a narrow string with read_string; a wide string component is
	 * read through get_wstring instead.
	 */
	public String get_string() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_string", true);
				_is = _invoke(_os);
				String _result = _is.read_string();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_string",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		String _result;
		try {
			_result=_localServant.get_string();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Returns the kind of the member at the current position. TCKindHelper.read decodes the enum
	 * from the reply body. Both declared exceptions map from their ids.
	 */
	public TCKind current_member_kind() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("current_member_kind", true);
				_is = _invoke(_os);
				TCKind _result = TCKindHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("current_member_kind",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		TCKind _result;
		try {
			_result=_localServant.current_member_kind();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Reads a 32-bit float with read_float; the declared exceptions map as in get_reference.
	 */
	public float get_float() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_float", true);
				_is = _invoke(_os);
				float _result = _is.read_float();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_float",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		float _result;
		try {
			_result=_localServant.get_float();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * The long is written as an unsigned 64-bit value with its bits unchanged, so -1L goes on the
	 * wire as 18446744073709551615. Callers holding a larger unsigned value must pass its two's
	 * complement long.
	 */
	public void insert_ulonglong(long value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_ulonglong", true);
				_os.write_ulonglong(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_ulonglong",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_ulonglong(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Sends the reference with write_Object, which marshals the reference rather than the Java
	 * object. On the local path the servant receives the caller's reference object.
	 */
	public void insert_reference(org.omg.CORBA.Object value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_reference", true);
				_os.write_Object(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_reference",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_reference(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Writes a narrow string with write_string; the reply has no body, and rejection by the target
	 * comes back as InvalidValue or TypeMismatch.
	 */
	public void insert_string(String value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_string", true);
				_os.write_string(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_string",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_string(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Returns the DynAny for the component at the current position. Only TypeMismatch is declared,
	 * so a reply with the InvalidValue id takes the RuntimeException branch here, unlike the
	 * accessors that declare both.
	 */
	public DynAny current_component() throws TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("current_component", true);
				_is = _invoke(_os);
				DynAny _result = DynAnyHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("current_component",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		DynAny _result;
		try {
			_result=_localServant.current_component();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Reads one boolean with read_boolean from the reply body.
	 */
	public boolean get_boolean() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_boolean", true);
				_is = _invoke(_os);
				boolean _result = _is.read_boolean();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_boolean",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		boolean _result;
		try {
			_result=_localServant.get_boolean();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Writes one boolean with write_boolean as the only argument; nothing is read back.
	 */
	public void insert_boolean(boolean value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_boolean", true);
				_os.write_boolean(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_boolean",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_boolean(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Moves the current position on and returns the boolean the target computes. The stub passes
	 * that value through without interpreting it, and because nothing is declared, every
	 * ApplicationException becomes a RuntimeException.
	 */
	public boolean next() {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("next", true);
				_is = _invoke(_os);
				boolean _result = _is.read_boolean();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("next",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		boolean _result;
		try {
			_result=_localServant.next();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Sends a narrow char with write_char; wide characters go through insert_wchar, which uses a
	 * different CDR write.
	 */
	public void insert_char(char value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_char", true);
				_os.write_char(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_char",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_char(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Writes a wide string with write_wstring, so the ORB's wide code set is used rather than the
	 * narrow one used by insert_string.
	 */
	public void insert_wstring(String value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_wstring", true);
				_os.write_wstring(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_wstring",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_wstring(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Returns the current component's DynAny value, decoded by DynAnyHelper.read from the reply
	 * body.
	 */
	public DynAny get_dyn_any() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_dyn_any", true);
				_is = _invoke(_os);
				DynAny _result = DynAnyHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_dyn_any",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		DynAny _result;
		try {
			_result=_localServant.get_dyn_any();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Returns the name of the member at the current position, read as a narrow string; both
	 * declared exceptions map from their ids.
	 */
	public String current_member_name() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("current_member_name", true);
				_is = _invoke(_os);
				String _result = _is.read_string();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("current_member_name",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		String _result;
		try {
			_result=_localServant.current_member_name();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Packs the whole value into an Any read with read_any. No user exception is declared, so an
	 * ApplicationException can only surface as a RuntimeException.
	 */
	public Any to_any() {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("to_any", true);
				_is = _invoke(_os);
				Any _result = _is.read_any();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("to_any",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		Any _result;
		try {
			_result=_localServant.to_any();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Reads a narrow char with read_char; get_wchar is the wide counterpart.
	 */
	public char get_char() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_char", true);
				_is = _invoke(_os);
				char _result = _is.read_char();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_char",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		char _result;
		try {
			_result=_localServant.get_char();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Sends the index as a signed 32-bit CORBA long and returns the boolean the target computes.
	 * The stub neither checks nor adjusts the index, so -1 or an index past the last member is
	 * passed on as given.
	 */
	public boolean seek(int index) {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("seek", true);
				_os.write_long(index);
				_is = _invoke(_os);
				boolean _result = _is.read_boolean();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("seek",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		boolean _result;
		try {
			_result=_localServant.seek(index);
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Reads the members as name and DynAny pairs through NameDynAnyPairSeqHelper. Nothing is
	 * declared, so any user exception id becomes a RuntimeException.
	 */
	public NameDynAnyPair[] get_members_as_dyn_any() {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_members_as_dyn_any", true);
				_is = _invoke(_os);
				NameDynAnyPair[] _result = NameDynAnyPairSeqHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_members_as_dyn_any",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		NameDynAnyPair[] _result;
		try {
			_result=_localServant.get_members_as_dyn_any();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Asks the target to destroy the DynAny. The reply is released without being read; after this
	 * the stub remains an ObjectImpl and its delegate is untouched.
	 */
	public void destroy() {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("destroy", true);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("destroy",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.destroy();
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Writes a signed 16-bit short with write_short; the reply carries no value.
	 */
	public void insert_short(short value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_short", true);
				_os.write_short(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_short",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_short(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Reads the members as name and Any pairs through NameValuePairSeqHelper. No user exception is
	 * declared for this read.
	 */
	public NameValuePair[] get_members() {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_members", true);
				_is = _invoke(_os);
				NameValuePair[] _result = NameValuePairSeqHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_members",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		NameValuePair[] _result;
		try {
			_result=_localServant.get_members();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Returns the TypeCode of the DynAny itself through read_TypeCode. It is a separate operation
	 * from get_typecode, and no user exception is declared for it.
	 */
	public TypeCode type() {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("type", true);
				_is = _invoke(_os);
				TypeCode _result = _is.read_TypeCode();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("type",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		TypeCode _result;
		try {
			_result=_localServant.type();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Replaces all members from name and DynAny pairs. NameDynAnyPairSeqHelper writes the whole
	 * array before _invoke, and both declared exceptions map from their ids.
	 */
	public void set_members_as_dyn_any(NameDynAnyPair[] value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("set_members_as_dyn_any", true);
				NameDynAnyPairSeqHelper.write(_os, value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("set_members_as_dyn_any",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.set_members_as_dyn_any(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Writes a 64-bit double with write_double as the only argument.
	 */
	public void insert_double(double value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_double", true);
				_os.write_double(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_double",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_double(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Reads a signed 64-bit long with read_longlong; no sign reinterpretation is needed, unlike
	 * get_ulonglong.
	 */
	public long get_longlong() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_longlong", true);
				_is = _invoke(_os);
				long _result = _is.read_longlong();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_longlong",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		long _result;
		try {
			_result=_localServant.get_longlong();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * The count is read as an unsigned 32-bit value into an int, so a value above 2147483647 would
	 * appear negative. Nothing is declared, so every ApplicationException becomes a
	 * RuntimeException.
	 */
	public int component_count() {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("component_count", true);
				_is = _invoke(_os);
				int _result = _is.read_ulong();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("component_count",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		int _result;
		try {
			_result=_localServant.component_count();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * write_wchar uses the wide character encoding rather than the narrow one used by insert_char,
	 * so a char that fits only in a wide code set must go through this method.
	 */
	public void insert_wchar(char value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_wchar", true);
				_os.write_wchar(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_wchar",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_wchar(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Stores an Any as the current component's value. write_any carries the Any's own TypeCode, so
	 * the target can compare it with the member type.
	 */
	public void insert_any(Any value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_any", true);
				_os.write_any(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_any",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_any(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * The short is written as unsigned 16-bit with its bits unchanged, so (short)-1 becomes 65535
	 * on the wire. To send 40000, the caller passes (short)40000.
	 */
	public void insert_ushort(short value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_ushort", true);
				_os.write_ushort(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_ushort",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_ushort(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * read_ushort returns the 16 bits in a signed short, so 65535 comes back as -1;
	 * Short.toUnsignedInt(-1) recovers 65535.
	 */
	public short get_ushort() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_ushort", true);
				_is = _invoke(_os);
				short _result = _is.read_ushort();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_ushort",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		short _result;
		try {
			_result=_localServant.get_ushort();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Reads a wide string with read_wstring; both declared exceptions map from their ids.
	 */
	public String get_wstring() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_wstring", true);
				_is = _invoke(_os);
				String _result = _is.read_wstring();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_wstring",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		String _result;
		try {
			_result=_localServant.get_wstring();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * A signed 32-bit CORBA long maps directly onto int, so -1 stays -1, unlike get_ulong, where
	 * the same bits stand for 4294967295.
	 */
	public int get_long() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_long", true);
				_is = _invoke(_os);
				int _result = _is.read_long();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_long",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		int _result;
		try {
			_result=_localServant.get_long();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Makes this value equal to another DynAny, whose argument is written by DynAnyHelper.write.
	 * Only TypeMismatch is declared, so any other user exception id becomes a RuntimeException.
	 */
	public void assign(DynAny dyn_any) throws TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("assign", true);
				DynAnyHelper.write(_os, dyn_any);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("assign",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.assign(dyn_any);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Reads a wide char with read_wchar, the counterpart of insert_wchar.
	 */
	public char get_wchar() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_wchar", true);
				_is = _invoke(_os);
				char _result = _is.read_wchar();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_wchar",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		char _result;
		try {
			_result=_localServant.get_wchar();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Writes a signed 64-bit long with write_longlong; the reply has no body.
	 */
	public void insert_longlong(long value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_longlong", true);
				_os.write_longlong(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_longlong",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_longlong(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Writes a signed 32-bit int with write_long; insert_ulong writes the same bits as an unsigned
	 * value.
	 */
	public void insert_long(int value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_long", true);
				_os.write_long(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_long",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_long(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Stores a DynAny as the current component's value. The argument goes through
	 * DynAnyHelper.write before _invoke, and both declared exceptions map from their ids.
	 */
	public void insert_dyn_any(DynAny value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_dyn_any", true);
				DynAnyHelper.write(_os, value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_dyn_any",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_dyn_any(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Resets the current position. No argument is written and no reply body is read, so the reply
	 * is only released.
	 */
	public void rewind() {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("rewind", true);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("rewind",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.rewind();
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * The int is written as unsigned 32-bit with its bits unchanged, so -1 goes on the wire as
	 * 4294967295.
	 */
	public void insert_ulong(int value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_ulong", true);
				_os.write_ulong(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_ulong",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_ulong(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * The returned long holds unsigned 64 bits, so 18446744073709551615 arrives as -1L;
	 * Long.toUnsignedString(-1L) prints it correctly.
	 */
	public long get_ulonglong() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_ulonglong", true);
				_is = _invoke(_os);
				long _result = _is.read_ulonglong();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_ulonglong",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		long _result;
		try {
			_result=_localServant.get_ulonglong();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Replaces all members from name and Any pairs written by NameValuePairSeqHelper. The whole
	 * array is marshalled before sending, so the target receives all pairs in one request.
	 */
	public void set_members(NameValuePair[] value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("set_members", true);
				NameValuePairSeqHelper.write(_os, value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("set_members",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.set_members(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * The byte is sent as an octet with its bits unchanged: (byte)200, which Java holds as -56,
	 * goes on the wire as 200.
	 */
	public void insert_octet(byte value) throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_octet", true);
				_os.write_octet(value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_octet",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_octet(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Compares this value with another DynAny and returns the target's boolean. The argument is
	 * written by DynAnyHelper.write, and nothing is declared for this operation.
	 */
	public boolean equal(DynAny dyn_any) {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("equal", true);
				DynAnyHelper.write(_os, dyn_any);
				_is = _invoke(_os);
				boolean _result = _is.read_boolean();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("equal",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		boolean _result;
		try {
			_result=_localServant.equal(dyn_any);
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Reads a 64-bit double with read_double; both declared exceptions map from their ids.
	 */
	public double get_double() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_double", true);
				_is = _invoke(_os);
				double _result = _is.read_double();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_double",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		double _result;
		try {
			_result=_localServant.get_double();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * The octet comes back in a signed byte, so 255 appears as -1; masking with 0xFF restores 255.
	 */
	public byte get_octet() throws InvalidValue , TypeMismatch {
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_octet", true);
				_is = _invoke(_os);
				byte _result = _is.read_octet();
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_octet",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		byte _result;
		try {
			_result=_localServant.get_octet();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Reads the contained value type instance through ValueBaseHelper, which needs a CORBA_2_3
	 * stream, as every stream of this ORB is.
	 */
	public java.io.Serializable get_val() throws InvalidValue , TypeMismatch {
		// The declared exceptions map as in the other accessors. The local path returns the
		// servant's Serializable directly, without marshalling.
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("get_val", true);
				_is = _invoke(_os);
				java.io.Serializable _result = org.omg.CORBA.ValueBaseHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("get_val",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		java.io.Serializable _result;
		try {
			_result=_localServant.get_val();
		} finally {
			_servant_postinvoke(_so);
		}
		return _result;
	}

	/**
	 * Sends a value type instance, marshalled by ValueBaseHelper with its repository id.
	 */
	public void insert_val(java.io.Serializable value) throws InvalidValue , TypeMismatch {
		// On the local path the servant receives the caller's Serializable reference; the stub
		// makes no copy of it.
		InputStream _is=null;
		while(!_is_local()) {
			try {
				OutputStream _os = _request("insert_val", true);
				org.omg.CORBA.ValueBaseHelper.write(_os, value);
				_is = _invoke(_os);
				return;
			} catch (RemarshalException _rx) {
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException(new StringBuffer().append("Unexpected exception ").append(_id).toString());
				}
			} finally {
				_releaseReply(_is);
			}
		}
		ServantObject _so=_servant_preinvoke("insert_val",_opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		}
		DynStructOperations _localServant=(DynStructOperations)_so.servant;
		try {
			_localServant.insert_val(value);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	/**
	 * Cache slot read and filled only by the _opsClass initializer. It is package-private and has
	 * no initializer of its own, so nothing resets it after that initializer sets it.
	 */
	static Class dynStructOperationsClass;

	/**
	 * Converts the checked ClassNotFoundException into a NoClassDefFoundError with the same
	 * message, so the loader can be called from a static field initializer without a try block.
	 * Class.forName here uses the class loader that defined this stub's class.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
