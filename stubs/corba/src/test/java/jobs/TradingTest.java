package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingDynamic.DPEvalFailure;
import org.omg.CosTradingDynamic.DynamicPropEval;
import org.omg.CosTradingDynamic.DynamicPropEvalHelper;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;

import standin.corba.Orbs;
import standin.trading.PropertyEvaluator;
import standin.trading.TypeRepository;

public class TradingTest extends TwoOrbs {

	@Test
	public void keepsServiceTypes() throws Exception {
		ServiceTypeRepository types = ServiceTypeRepositoryHelper.narrow( remote( new TypeRepository() ) );
		TypeCode string = client.get_primitive_tc( TCKind.tk_string );
		PropStruct[] named = { new PropStruct( "name", string, PropertyMode.PROP_MANDATORY ) };
		types.add_type( "Printer", "IDL:Printer:1.0", named, new String[0] );
		SpecifiedServiceTypes since = new SpecifiedServiceTypes();
		since.incarnation( types.incarnation() );
		types.add_type( "ColourPrinter", "IDL:Printer:1.0",
				new PropStruct[] { new PropStruct( "colours", client.get_primitive_tc( TCKind.tk_ulong ), PropertyMode.PROP_NORMAL ) },
				new String[] { "Printer" } );

		assertArrayEquals( new String[] { "Printer" }, types.describe_type( "ColourPrinter" ).super_types );
		TypeStruct full = types.fully_describe_type( "ColourPrinter" );
		assertEquals( List.of( "colours", "name" ), Arrays.stream( full.props ).map( prop -> prop.name ).toList() );
		assertTrue( full.props[1].value_type.equal( string ) );
		SpecifiedServiceTypes all = new SpecifiedServiceTypes();
		all._default( ListOption.all );
		assertArrayEquals( new String[] { "Printer", "ColourPrinter" }, types.list_types( all ) );
		assertArrayEquals( new String[] { "ColourPrinter" }, types.list_types( since ) );

		types.mask_type( "Printer" );
		assertTrue( types.describe_type( "Printer" ).masked );
		assertThrows( AlreadyMasked.class, () -> types.mask_type( "Printer" ) );
		types.unmask_type( "Printer" );
		assertThrows( NotMasked.class, () -> types.unmask_type( "Printer" ) );
		assertThrows( ServiceTypeExists.class, () -> types.add_type( "Printer", "IDL:Printer:1.0", named, new String[0] ) );
		assertThrows( UnknownServiceType.class,
				() -> types.add_type( "Scanner", "IDL:Scanner:1.0", named, new String[] { "Copier" } ) );
		ValueTypeRedefinition redefined = assertThrows( ValueTypeRedefinition.class, () -> types.add_type( "Tagged",
				"IDL:Printer:1.0", new PropStruct[] { new PropStruct( "colours", string, PropertyMode.PROP_NORMAL ) },
				new String[] { "ColourPrinter" } ) );
		assertEquals( "ColourPrinter", redefined.type_1 );
		assertThrows( HasSubTypes.class, () -> types.remove_type( "Printer" ) );
		types.remove_type( "ColourPrinter" );
		types.remove_type( "Printer" );
		assertThrows( UnknownServiceType.class, () -> types.describe_type( "Printer" ) );
	}

	@Test
	public void evaluatesDynamicPropertiesRemoteAndColocated() throws Exception {
		org.omg.CORBA.Object served = Orbs.serve( server, new PropertyEvaluator() );
		DynamicPropEval colocated = DynamicPropEvalHelper.narrow( served );
		assertTrue( ((ObjectImpl) colocated)._is_local() );
		for (DynamicPropEval evaluator : List.of( DynamicPropEvalHelper.narrow( remote( served ) ), colocated )) {
			Any none = client.create_any();
			Any processors = evaluator.evalDP( "processors", client.get_primitive_tc( TCKind.tk_ulong ), none );
			assertEquals( Runtime.getRuntime().availableProcessors(), processors.extract_ulong() );
			DPEvalFailure wrongType = assertThrows( DPEvalFailure.class,
					() -> evaluator.evalDP( "processors", client.get_primitive_tc( TCKind.tk_string ), none ) );
			assertEquals( "processors", wrongType.name );
			assertThrows( DPEvalFailure.class, () -> evaluator.evalDP( "uptime", client.get_primitive_tc( TCKind.tk_ulong ), none ) );
		}
	}
}
