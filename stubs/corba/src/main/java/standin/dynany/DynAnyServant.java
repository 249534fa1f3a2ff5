package standin.dynany;

import java.util.function.BiConsumer;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKindHelper;
import org.omg.CORBA.ValueBaseHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.DynamicAny.AnySeqHelper;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyHelper;
import org.omg.DynamicAny.DynAnyPOATie;
import org.omg.DynamicAny.DynSequence;
import org.omg.DynamicAny.DynSequenceHelper;
import org.omg.DynamicAny.DynStruct;
import org.omg.DynamicAny.DynStructHelper;
import org.omg.DynamicAny.NameValuePairSeqHelper;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.InvalidValueHelper;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatchHelper;
import org.omg.PortableServer.POA;

/**
 * Stand-in for a DynAny server (DynamicAny::DynAny, DynStruct, DynSequence): serves one of this
 * ORB's own DynAny values to remote callers. The ORB's DynAny skeletons refuse remote calls, so the
 * requests are dispatched here; a colocated caller gets the DynAny operations from the tie this
 * class extends.
 */
public class DynAnyServant extends DynAnyPOATie {

	public DynAnyServant(DynAny value) {
		super( value );
	}

	@Override
	public String[] _all_interfaces(POA poa, byte[] id) {
		DynAny value = (DynAny) _delegate();
		// Only DynStruct and DynSequence report their own repository id here; any other DynAny
		// kind, such as a DynEnum or DynUnion, reports just the DynAny id, unlike a full DynAny
		// server, which reports its most derived interface.
		String own = value instanceof DynStruct ? DynStructHelper.id()
				: value instanceof DynSequence ? DynSequenceHelper.id() : DynAnyHelper.id();
		return new String[] { own, DynAnyHelper.id() };
	}

	@Override
	public OutputStream _invoke(String op, InputStream in, ResponseHandler handler) {
		DynAny value = (DynAny) _delegate();
		try {
			switch (op) {
			case "type": return reply( handler, value.type(), OutputStream::write_TypeCode );
			case "to_any": return reply( handler, value.to_any(), OutputStream::write_any );
			case "get_long": return reply( handler, value.get_long(), OutputStream::write_long );
			case "get_string": return reply( handler, value.get_string(), OutputStream::write_string );
			case "component_count": return reply( handler, value.component_count(), OutputStream::write_ulong );
			case "get_val": return reply( handler, value.get_val(), ValueBaseHelper::write );
			case "insert_long": value.insert_long( in.read_long() ); break;
			case "insert_string": value.insert_string( in.read_string() ); break;
			case "insert_val": value.insert_val( ValueBaseHelper.read( in ) ); break;
			case "rewind": value.rewind(); break;
			case "next": return reply( handler, value.next(), OutputStream::write_boolean );
			case "seek": return reply( handler, value.seek( in.read_long() ), OutputStream::write_boolean );
			case "current_member_name": return reply( handler, ((DynStruct) value).current_member_name(), OutputStream::write_string );
			case "current_member_kind": return reply( handler, ((DynStruct) value).current_member_kind(), TCKindHelper::write );
			case "get_members": return reply( handler, ((DynStruct) value).get_members(), NameValuePairSeqHelper::write );
			case "set_members": ((DynStruct) value).set_members( NameValuePairSeqHelper.read( in ) ); break;
			case "get_length": return reply( handler, ((DynSequence) value).get_length(), OutputStream::write_ulong );
			case "set_length": ((DynSequence) value).set_length( in.read_ulong() ); break;
			case "get_elements": return reply( handler, ((DynSequence) value).get_elements(), AnySeqHelper::write );
			case "set_elements": ((DynSequence) value).set_elements( AnySeqHelper.read( in ) ); break;
			// Only the operations above are dispatched remotely; any other DynAny operation, such
			// as get_short, copy or destroy, raises NO_IMPLEMENT here, whereas the DynAny
			// interface defines all of them.
			default: throw new NO_IMPLEMENT( op );
			}
			return handler.createReply();
		}
		catch (InvalidValue e) {
			OutputStream out = handler.createExceptionReply();
			InvalidValueHelper.write( out, e );
			return out;
		}
		catch (TypeMismatch e) {
			OutputStream out = handler.createExceptionReply();
			TypeMismatchHelper.write( out, e );
			return out;
		}
	}

	private static <T> OutputStream reply(ResponseHandler handler, T result, BiConsumer<OutputStream, T> write) {
		OutputStream out = handler.createReply();
		write.accept( out, result );
		return out;
	}
}
