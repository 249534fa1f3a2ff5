package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;
import org.omg.DynamicAny.DynAnyHelper;
import org.omg.DynamicAny.DynSequence;
import org.omg.DynamicAny.DynSequenceHelper;
import org.omg.DynamicAny.DynStruct;
import org.omg.DynamicAny.DynStructHelper;
import org.omg.DynamicAny.NameValuePair;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;

import standin.dynany.DynAnyServant;

public class DynAnyTest extends TwoOrbs {

	@Test
	public void inspectsAndChangesValuesThroughDynAnyReferences() throws Exception {
		DynAnyFactory factory = DynAnyFactoryHelper.narrow( server.resolve_initial_references( "DynAnyFactory" ) );
		TypeCode longs = server.get_primitive_tc( TCKind.tk_long );
		TypeCode point = server.create_struct_tc( "IDL:Point:1.0", "Point", new StructMember[] {
				new StructMember( "label", server.get_primitive_tc( TCKind.tk_string ), null ),
				new StructMember( "x", longs, null ) } );

		DynAny value = DynAnyHelper.narrow( remote( new DynAnyServant( factory.create_dyn_any_from_type_code( point ) ) ) );
		DynStruct struct = DynStructHelper.narrow( value );
		assertEquals( "label", struct.current_member_name() );
		assertEquals( TCKind.tk_string, struct.current_member_kind() );
		struct.insert_string( "origin" );
		assertEquals( "origin", struct.get_string() );
		assertEquals( 2, struct.component_count() );
		assertTrue( struct.next() );
		assertEquals( "x", struct.current_member_name() );
		assertEquals( TCKind.tk_long, struct.current_member_kind() );
		struct.insert_long( 7 );
		NameValuePair[] members = struct.get_members();
		assertEquals( "origin", members[0].value.extract_string() );
		members[1].value.insert_long( members[1].value.extract_long() + 1 );
		struct.set_members( members );
		assertTrue( value.type().equal( point ) );
		InputStream in = value.to_any().create_input_stream();
		assertEquals( "origin", in.read_string() );
		assertEquals( 8, in.read_long() );
		// the ORB's DynAny holds no value type here: both value calls travel and come back refused
		value.seek( 1 );
		assertThrows( TypeMismatch.class, () -> value.insert_val( "origin" ) );
		assertThrows( TypeMismatch.class, value::get_val );

		DynSequence sequence = DynSequenceHelper.narrow( remote(
				new DynAnyServant( factory.create_dyn_any_from_type_code( server.create_sequence_tc( 3, longs ) ) ) ) );
		sequence.set_length( 3 );
		sequence.seek( 2 );
		sequence.insert_long( 5 );
		sequence.rewind();
		sequence.insert_long( 4 );
		Any[] elements = sequence.get_elements();
		assertEquals( 4, elements[0].extract_long() );
		sequence.set_elements( new Any[] { elements[2] } );
		assertEquals( 1, sequence.get_length() );
		sequence.rewind();
		assertEquals( 5, sequence.get_long() );
		assertThrows( InvalidValue.class, () -> sequence.set_length( 4 ) );
	}
}
