package standin.trading;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CosTradingDynamic.DPEvalFailure;
import org.omg.CosTradingDynamic.DynamicPropEvalPOA;

/**
 * Stand-in for an exporter's dynamic property evaluator (CosTradingDynamic::DynamicPropEval): it
 * computes this machine's "processors" (unsigned long) and "free_memory" (unsigned long long, in
 * bytes) when asked.
 */
public class PropertyEvaluator extends DynamicPropEvalPOA {

	public Any evalDP(String name, TypeCode returned_type, Any extra_info) throws DPEvalFailure {
		Any value = _orb().create_any();
		switch (name) {
		case "processors" -> value.insert_ulong( Runtime.getRuntime().availableProcessors() );
		case "free_memory" -> value.insert_ulonglong( Runtime.getRuntime().freeMemory() );
		default -> throw new DPEvalFailure( name, returned_type, extra_info );
		}
		if (!value.type().equal( returned_type )) {
			throw new DPEvalFailure( name, returned_type, extra_info );
		}
		return value;
	}
}
