/*
 * Client-side proxy for a DynSequence object. Each DynSequence operation follows one of two paths.
 * On the remote path it marshals the arguments into a request through the ObjectImpl delegate,
 * sends it, and unmarshals the reply. If the reference is local, it calls a servant implementing
 * DynSequenceOperations directly. Remote calls loop and rebuild the request whenever the ORB
 * raises RemarshalException. User exceptions in a reply are matched by repository id and rethrown
 * as InvalidValue or TypeMismatch; any other id becomes a RuntimeException. The local path wraps
 * each servant call in _servant_preinvoke and _servant_postinvoke, with the static _opsClass as
 * the expected servant type.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.Any;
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
 * Gets _is_local, _request, _invoke, _releaseReply and the servant hooks from ObjectImpl, which
 * forwards all of them to a delegate. A delegate must therefore be set with _set_delegate before
 * any operation below is called.
 */
public class _DynSequenceStub extends ObjectImpl implements DynSequence {
	/**
	 * Repository ids this reference reports, most derived first: the DynSequence id, then the
	 * DynAny id it inherits. This order tells the ORB which interfaces the reference supports.
	 */
	private String[] ids = {"IDL:omg.org/DynamicAny/DynSequence:1.0", "IDL:omg.org/DynamicAny/DynAny:1.0"};

	/**
	 * Returns the field itself rather than a copy, so every caller receives the same array
	 * instance.
	 */
	public String[] _ids() {
		return ids;
	}

	/**
	 * Fetches an object reference held by the remote DynAny, or the value the local servant
	 * returns. The remote reply is read with read_Object. InvalidValue and TypeMismatch replies
	 * are rethrown as those checked types.
	 */
	public org.omg.CORBA.Object get_reference() throws InvalidValue, TypeMismatch {
		// The locality test runs again on every pass. A reference that becomes local after a
		// RemarshalException therefore leaves the loop and is served by the local path below,
		// instead of being retried remotely.
		while (!this._is_local()) {
			// Starts as null so the finally block can still release when _invoke throws before any
			// reply stream exists. In that case null is what gets passed on.
			InputStream _is = null;

			try {
				// The second argument asks for a response; without it no reply stream would come
				// back to read the result from.
				OutputStream _os = this._request("get_reference", true);
				// Sends the request and blocks for the reply. A user exception comes back as
				// ApplicationException; a request the ORB wants sent again comes back as
				// RemarshalException.
				_is = this._invoke(_os);
				// The result must be read before the finally block releases the reply stream; the
				// stream cannot be read after release.
				org.omg.CORBA.Object _result = _is.read_Object();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				// The repository id in the reply picks the helper that can read the exception
				// body. An id string that differs in any character, version suffix included, falls
				// to the last branch.
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					// InvalidValueHelper.read reads the exception fields from the reply's stream
					// and returns the exception object. Throwing it here gives the caller the
					// checked exception this operation declares.
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					// Ids other than the two declared ones have no matching Java type in this
					// signature, so they surface unchecked, with the id in the message for
					// diagnosis.
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				// Runs on success, on every thrown exception and before each retry. Every reply is
				// therefore released before the method returns or the next request is built.
				this._releaseReply(_is);
			}
		}

		// Asks the delegate for the local servant, passing the operation name and the expected
		// operations class. It returns null when no servant can be used locally.
		ServantObject _so = this._servant_preinvoke("get_reference", _opsClass);
		if (_so == null) {
			// UNKNOWN is an unchecked CORBA system exception, so it needs no throws clause. The
			// local path has no fallback to remote dispatch.
			throw new UNKNOWN("local invocations not supported!");
		} else {
			// The servant object is cast to the operations interface; _opsClass has just told the
			// delegate to expect this type.
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			org.omg.CORBA.Object _result;
			// The result is declared outside the try so it can be returned after postinvoke has
			// run. Any exception from the servant passes through unchanged.
			try {
				_result = _localServant.get_reference();
			} finally {
				// Must pair with every successful _servant_preinvoke, even when the servant
				// throws, so the delegate can undo whatever it set up for the local call.
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a TypeCode as the single argument of insert_typecode. A void operation carries no
	 * reply body, so the method returns once _invoke succeeds. The reply stream is kept in _is
	 * only so the finally block can release it.
	 */
	public void insert_typecode(TypeCode value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_typecode", true);
				// Arguments must be written after _request and before _invoke. After a
				// RemarshalException the argument is written again into the new request.
				_os.write_TypeCode(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_typecode", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				// Locally the servant receives the caller's own TypeCode object; no marshalling
				// happens on this path.
				_localServant.insert_typecode(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Returns the TypeCode read from the reply with read_TypeCode, or the servant's result when
	 * local. Both declared user exceptions are mapped by id.
	 */
	public TypeCode get_typecode() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_typecode", true);
				_is = this._invoke(_os);
				// read_TypeCode rebuilds the full TypeCode from the stream, including any nested
				// member types.
				TypeCode _result = _is.read_TypeCode();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_typecode", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			TypeCode _result;
			try {
				_result = _localServant.get_typecode();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Returns a DynAny reference read from the reply. copy declares no user exceptions, so any
	 * ApplicationException, whatever its id, reaches the caller as a RuntimeException naming that
	 * id.
	 */
	public DynAny copy() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("copy", true);
				_is = this._invoke(_os);
				// DynAnyHelper.read turns the reference in the stream into a DynAny, which is why
				// this must happen before the finally block releases the reply.
				DynAny _result = DynAnyHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				// No id check is needed here: since the operation declares no exceptions, every id
				// takes the same path.
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		// Same local dispatch as the other operations; only the servant method called differs.
		ServantObject _so = this._servant_preinvoke("copy", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			DynAny _result;
			try {
				_result = _localServant.copy();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads an unsigned 32-bit value into a signed Java int. Values above 2147483647 come out
	 * negative: 3000000000 arrives as -1294967296. Integer.toUnsignedLong gives back the unsigned
	 * value.
	 */
	public int get_ulong() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_ulong", true);
				_is = this._invoke(_os);
				// read_ulong and read_long read the same four bytes; only the IDL type differs,
				// and both map to int.
				int _result = _is.read_ulong();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_ulong", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			int _result;
			try {
				_result = _localServant.get_ulong();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a single-precision value with write_float. It is a void operation, so success means no
	 * exception came back.
	 */
	public void insert_float(float value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_float", true);
				// The float is written as given; a double must be narrowed by the caller before it
				// can be passed here.
				_os.write_float(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_float", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_float(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Reads an Any from the reply with read_any, which takes the TypeCode and then the value it
	 * describes, so the returned Any is self-describing.
	 */
	public Any get_any() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_any", true);
				_is = this._invoke(_os);
				// The Any returned is freshly unmarshalled, so the remote object does not share
				// it.
				Any _result = _is.read_any();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_any", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			Any _result;
			try {
				_result = _localServant.get_any();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Replaces the sequence contents with the given Any array. AnySeqHelper.write marshals the
	 * array length followed by each Any in index order.
	 */
	public void set_elements(Any[] value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("set_elements", true);
				// The whole array is marshalled before _invoke. A large array makes a large
				// request, and the request is rebuilt in full on each retry.
				AnySeqHelper.write(_os, value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("set_elements", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.set_elements(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Reads a signed 16-bit value with read_short; unlike get_ushort, no unsigned reading applies.
	 */
	public short get_short() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_short", true);
				_is = this._invoke(_os);
				short _result = _is.read_short();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_short", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			short _result;
			try {
				_result = _localServant.get_short();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a whole Any with write_any, including its TypeCode, for the target to load. A type the
	 * target cannot take comes back as TypeMismatch; a bad value comes back as InvalidValue.
	 */
	public void from_any(Any value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("from_any", true);
				// write_any writes the Any's TypeCode before its value, so the receiver can decode
				// the value without knowing its type in advance.
				_os.write_any(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("from_any", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.from_any(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Reads a narrow string with read_string. get_wstring is the wide-character counterpart and
	 * reads a different wire form.
	 */
	public String get_string() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_string", true);
				_is = this._invoke(_os);
				String _result = _is.read_string();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_string", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			String _result;
			try {
				_result = _localServant.get_string();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads a single-precision value with read_float and returns it as a Java float.
	 */
	public float get_float() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_float", true);
				_is = this._invoke(_os);
				float _result = _is.read_float();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_float", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			float _result;
			try {
				_result = _localServant.get_float();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Returns the elements as an array of DynAny references read by DynAnySeqHelper. The operation
	 * declares no user exceptions, so any application exception becomes a RuntimeException.
	 */
	public DynAny[] get_elements_as_dyn_any() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_elements_as_dyn_any", true);
				_is = this._invoke(_os);
				// DynAnySeqHelper.read reads a count and then that many references, producing an
				// array of exactly that length; a count of zero gives an empty array.
				DynAny[] _result = DynAnySeqHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_elements_as_dyn_any", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			DynAny[] _result;
			try {
				_result = _localServant.get_elements_as_dyn_any();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends an unsigned 64-bit value carried in a signed Java long. write_ulonglong sends the same
	 * 64 bits, so -1L travels as 18446744073709551615.
	 */
	public void insert_ulonglong(long value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_ulonglong", true);
				// No range check is applied to value; every long is accepted and written bit for
				// bit.
				_os.write_ulonglong(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_ulonglong", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_ulonglong(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends an object reference with write_Object. Which references the target accepts is decided
	 * by the target, which answers with InvalidValue or TypeMismatch.
	 */
	public void insert_reference(org.omg.CORBA.Object value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_reference", true);
				_os.write_Object(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_reference", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_reference(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends a narrow string with write_string. Wide text should use insert_wstring, whose wire
	 * form differs.
	 */
	public void insert_string(String value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_string", true);
				_os.write_string(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_string", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_string(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Returns the DynAny at the current position as read by DynAnyHelper. Only TypeMismatch is
	 * declared, so an InvalidValue id in a reply is not recognised here and becomes a
	 * RuntimeException.
	 */
	public DynAny current_component() throws TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("current_component", true);
				_is = this._invoke(_os);
				DynAny _result = DynAnyHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				// The single mapped id is the TypeMismatch one; the InvalidValue branch found in
				// most other operations is absent.
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("current_component", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			DynAny _result;
			try {
				_result = _localServant.current_component();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads a boolean with read_boolean and returns it; both declared user exceptions are mapped.
	 */
	public boolean get_boolean() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_boolean", true);
				_is = this._invoke(_os);
				boolean _result = _is.read_boolean();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_boolean", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			boolean _result;
			try {
				_result = _localServant.get_boolean();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a boolean with write_boolean. A void operation, so the method returns once _invoke
	 * succeeds.
	 */
	public void insert_boolean(boolean value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_boolean", true);
				_os.write_boolean(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_boolean", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_boolean(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Asks the target to advance and returns the boolean from the reply as is. No user exceptions
	 * are declared, so any application exception becomes a RuntimeException.
	 */
	public boolean next() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("next", true);
				_is = this._invoke(_os);
				// The boolean is the only reply content; this stub does not look at its meaning.
				boolean _result = _is.read_boolean();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("next", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			boolean _result;
			try {
				_result = _localServant.next();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a narrow character with write_char; insert_wchar is the wide-character form.
	 */
	public void insert_char(char value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_char", true);
				_os.write_char(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_char", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_char(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends a wide string with write_wstring, the wide counterpart of insert_string.
	 */
	public void insert_wstring(String value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_wstring", true);
				_os.write_wstring(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_wstring", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_wstring(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Returns a DynAny reference read with DynAnyHelper. Both declared user exceptions are mapped
	 * by id.
	 */
	public DynAny get_dyn_any() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_dyn_any", true);
				_is = this._invoke(_os);
				DynAny _result = DynAnyHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_dyn_any", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			DynAny _result;
			try {
				_result = _localServant.get_dyn_any();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Returns an Any read with read_any. No user exceptions are declared, so the only checked
	 * failure path is absent and application exceptions become RuntimeException.
	 */
	public Any to_any() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("to_any", true);
				_is = this._invoke(_os);
				Any _result = _is.read_any();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("to_any", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			Any _result;
			try {
				_result = _localServant.to_any();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads a narrow character with read_char into a Java char.
	 */
	public char get_char() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_char", true);
				_is = this._invoke(_os);
				char _result = _is.read_char();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_char", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			char _result;
			try {
				_result = _localServant.get_char();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends the index as a signed 32-bit long and returns the boolean reply unchanged. A negative
	 * index such as -1 is sent as -1; this stub does no range check.
	 */
	public boolean seek(int index) {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("seek", true);
				// write_long is signed, unlike the write_ulong used by set_length, so negative
				// values keep their sign on the wire.
				_os.write_long(index);
				_is = this._invoke(_os);
				boolean _result = _is.read_boolean();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("seek", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			boolean _result;
			try {
				_result = _localServant.seek(index);
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends destroy with no arguments and reads nothing back. No user exceptions are declared.
	 */
	public void destroy() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("destroy", true);
				_is = this._invoke(_os);
				// After a successful destroy this stub still holds its delegate; the stub itself
				// does not prevent further calls.
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("destroy", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.destroy();
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends a signed 16-bit value with write_short.
	 */
	public void insert_short(short value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_short", true);
				_os.write_short(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_short", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_short(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Reads a TypeCode the same way get_typecode does, but declares no user exceptions, so any
	 * application exception becomes a RuntimeException.
	 */
	public TypeCode type() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("type", true);
				_is = this._invoke(_os);
				TypeCode _result = _is.read_TypeCode();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("type", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			TypeCode _result;
			try {
				_result = _localServant.type();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads the length as an unsigned 32-bit value into a signed int. A length above 2147483647
	 * would appear negative; Integer.toUnsignedLong gives it back unsigned.
	 */
	public int get_length() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_length", true);
				_is = this._invoke(_os);
				int _result = _is.read_ulong();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_length", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			int _result;
			try {
				_result = _localServant.get_length();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a double-precision value with write_double.
	 */
	public void insert_double(double value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_double", true);
				_os.write_double(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_double", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_double(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Replaces the elements with the given DynAny references. DynAnySeqHelper.write marshals the
	 * count and then each reference in index order.
	 */
	public void set_elements_as_dyn_any(DynAny[] value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("set_elements_as_dyn_any", true);
				DynAnySeqHelper.write(_os, value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("set_elements_as_dyn_any", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.set_elements_as_dyn_any(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Reads a signed 64-bit value with read_longlong into a Java long.
	 */
	public long get_longlong() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_longlong", true);
				_is = this._invoke(_os);
				long _result = _is.read_longlong();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_longlong", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			long _result;
			try {
				_result = _localServant.get_longlong();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends the new length as an unsigned 32-bit value carried in an int. Only InvalidValue is
	 * declared, so a TypeMismatch id in a reply becomes a RuntimeException.
	 */
	public void set_length(int len) throws InvalidValue {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("set_length", true);
				// write_ulong sends the int's bits unchanged, so -1 travels as 4294967295 rather
				// than being rejected here.
				_os.write_ulong(len);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				// The InvalidValue check is the only one; the TypeMismatch branch of other
				// operations is absent.
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("set_length", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.set_length(len);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Reads the component count as an unsigned 32-bit value into an int. No user exceptions are
	 * declared.
	 */
	public int component_count() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("component_count", true);
				_is = this._invoke(_os);
				int _result = _is.read_ulong();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("component_count", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			int _result;
			try {
				_result = _localServant.component_count();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a wide character with write_wchar; insert_char is the narrow form.
	 */
	public void insert_wchar(char value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_wchar", true);
				_os.write_wchar(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_wchar", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_wchar(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends an Any with write_any as the value to insert, TypeCode included.
	 */
	public void insert_any(Any value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_any", true);
				_os.write_any(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_any", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_any(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends an unsigned 16-bit value carried in a signed short. Values above 32767 must be passed
	 * as their negative bit pattern: 40000 is passed as (short) 40000, which is -25536; -1 travels
	 * as 65535.
	 */
	public void insert_ushort(short value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_ushort", true);
				// write_ushort writes the 16 bits unchanged; no range check is done.
				_os.write_ushort(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_ushort", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_ushort(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Reads an unsigned 16-bit value into a signed short, so 40000 arrives as -25536.
	 * Short.toUnsignedInt gives back 40000.
	 */
	public short get_ushort() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_ushort", true);
				_is = this._invoke(_os);
				short _result = _is.read_ushort();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_ushort", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			short _result;
			try {
				_result = _localServant.get_ushort();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads a wide string with read_wstring; get_string reads the narrow form.
	 */
	public String get_wstring() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_wstring", true);
				_is = this._invoke(_os);
				String _result = _is.read_wstring();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_wstring", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			String _result;
			try {
				_result = _localServant.get_wstring();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads a signed 32-bit value with read_long into a Java int.
	 */
	public int get_long() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_long", true);
				_is = this._invoke(_os);
				int _result = _is.read_long();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_long", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			int _result;
			try {
				_result = _localServant.get_long();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a DynAny reference for the target to copy its value from. Only TypeMismatch is
	 * declared, so other ids, InvalidValue included, become RuntimeException.
	 */
	public void assign(DynAny dyn_any) throws TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("assign", true);
				// DynAnyHelper.write marshals the reference, not the value it holds. The target
				// then works with that reference.
				DynAnyHelper.write(_os, dyn_any);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("assign", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.assign(dyn_any);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Reads a wide character with read_wchar.
	 */
	public char get_wchar() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_wchar", true);
				_is = this._invoke(_os);
				char _result = _is.read_wchar();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_wchar", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			char _result;
			try {
				_result = _localServant.get_wchar();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a signed 64-bit value with write_longlong.
	 */
	public void insert_longlong(long value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_longlong", true);
				_os.write_longlong(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_longlong", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_longlong(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Returns the elements as Any values read by AnySeqHelper. No user exceptions are declared.
	 */
	public Any[] get_elements() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_elements", true);
				_is = this._invoke(_os);
				// AnySeqHelper.read reads the count and then each Any, so the array length equals
				// the count on the wire.
				Any[] _result = AnySeqHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_elements", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			Any[] _result;
			try {
				_result = _localServant.get_elements();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a signed 32-bit value with write_long.
	 */
	public void insert_long(int value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_long", true);
				_os.write_long(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_long", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_long(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends a DynAny reference with DynAnyHelper.write as the value to insert at the current
	 * position.
	 */
	public void insert_dyn_any(DynAny value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_dyn_any", true);
				DynAnyHelper.write(_os, value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_dyn_any", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_dyn_any(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends rewind with no arguments and no reply data. No user exceptions are declared.
	 */
	public void rewind() {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("rewind", true);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("rewind", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.rewind();
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends an unsigned 32-bit value carried in an int; 4294967295 must be passed as -1, since
	 * write_ulong writes the bits unchanged.
	 */
	public void insert_ulong(int value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_ulong", true);
				_os.write_ulong(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_ulong", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_ulong(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Reads an unsigned 64-bit value into a signed long, so 18446744073709551615 arrives as -1L.
	 * Long.toUnsignedString prints it unsigned.
	 */
	public long get_ulonglong() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_ulonglong", true);
				_is = this._invoke(_os);
				long _result = _is.read_ulonglong();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_ulonglong", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			long _result;
			try {
				_result = _localServant.get_ulonglong();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends one octet. A Java byte is signed, so 200 is passed as (byte) 200, which is -56, and
	 * travels as 200.
	 */
	public void insert_octet(byte value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_octet", true);
				_os.write_octet(value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_octet", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				_localServant.insert_octet(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Sends the other DynAny reference and returns the boolean reply. No user exceptions are
	 * declared, so an application exception becomes RuntimeException.
	 */
	public boolean equal(DynAny dyn_any) {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("equal", true);
				// Only the reference is marshalled; the comparison itself is done by the target,
				// not by this stub.
				DynAnyHelper.write(_os, dyn_any);
				_is = this._invoke(_os);
				boolean _result = _is.read_boolean();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				throw new RuntimeException("Unexpected exception " + _id);
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("equal", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			boolean _result;
			try {
				_result = _localServant.equal(dyn_any);
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads a double-precision value with read_double.
	 */
	public double get_double() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_double", true);
				_is = this._invoke(_os);
				double _result = _is.read_double();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_double", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			double _result;
			try {
				_result = _localServant.get_double();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads one octet into a signed byte, so 255 arrives as -1. Masking with 0xFF gives back 255.
	 */
	public byte get_octet() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_octet", true);
				_is = this._invoke(_os);
				byte _result = _is.read_octet();
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_octet", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			byte _result;
			try {
				_result = _localServant.get_octet();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Reads the contained value type instance through ValueBaseHelper, which needs a CORBA_2_3
	 * stream, as every stream of this ORB is.
	 */
	public java.io.Serializable get_val() throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("get_val", true);
				_is = this._invoke(_os);
				// The concrete class of the result depends on what the value type machinery reads
				// from the stream; the declared type is only Serializable.
				java.io.Serializable _result = org.omg.CORBA.ValueBaseHelper.read(_is);
				return _result;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("get_val", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			java.io.Serializable _result;
			try {
				// On the local path no ValueBaseHelper step runs; the servant's own object is
				// returned as is.
				_result = _localServant.get_val();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		}
	}

	/**
	 * Sends a value type instance, marshalled by ValueBaseHelper with its repository id.
	 */
	public void insert_val(java.io.Serializable value) throws InvalidValue, TypeMismatch {
		while (!this._is_local()) {
			InputStream _is = null;

			try {
				OutputStream _os = this._request("insert_val", true);
				// The value is marshalled into the request before _invoke. A retry marshals it
				// again from the same object.
				org.omg.CORBA.ValueBaseHelper.write(_os, value);
				_is = this._invoke(_os);
				return;
			} catch (RemarshalException _rx) {
				;
			} catch (ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals("IDL:omg.org/DynamicAny/DynAny/InvalidValue:1.0")) {
					throw InvalidValueHelper.read(_ax.getInputStream());
				} else if (_id.equals("IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0")) {
					throw TypeMismatchHelper.read(_ax.getInputStream());
				} else {
					throw new RuntimeException("Unexpected exception " + _id);
				}
			} finally {
				this._releaseReply(_is);
			}
		}

		ServantObject _so = this._servant_preinvoke("insert_val", _opsClass);
		if (_so == null) {
			throw new UNKNOWN("local invocations not supported!");
		} else {
			DynSequenceOperations _localServant = (DynSequenceOperations)_so.servant;

			try {
				// Locally the servant receives the caller's own object, not a marshalled copy.
				_localServant.insert_val(value);
			} finally {
				this._servant_postinvoke(_so);
			}

		}
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError with the same message, so
	 * it can run inside a static field initializer. Since that is an Error, a missing class makes
	 * initialization of this stub fail with it directly rather than wrapped.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}

	/**
	 * Cache for the operations class. It has no initializer, so it is still null when _opsClass is
	 * initialized. loadClass therefore runs once during class initialization, and both fields end
	 * up holding the same Class.
	 */
	static Class dynSequenceOperationsClass;
	// Operations interface used for local servant dispatch
	public static final Class _opsClass = dynSequenceOperationsClass == null
			? (dynSequenceOperationsClass = loadClass("org.omg.DynamicAny.DynSequenceOperations"))
			: dynSequenceOperationsClass;
}
