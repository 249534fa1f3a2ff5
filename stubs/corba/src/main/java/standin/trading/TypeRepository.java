/*
 * Keeps service types in memory, in the order they were added; every incarnation it hands out has
 * high fixed at 0 and a low that counts up from 1, and a since-listing compares low alone.
 */
package standin.trading;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPOA;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;

/**
 * Stand-in for a trading service's type repository (CosTradingRepos::ServiceTypeRepository): service
 * types with their properties and supertypes, each stamped with the incarnation that added it.
 */
public class TypeRepository extends ServiceTypeRepositoryPOA {

	private final Map<String, TypeStruct> types = new LinkedHashMap<>();
	private int next = 1;

	/**
	 * The incarnation the next added type gets.
	 */
	public synchronized IncarnationNumber incarnation() {
		return new IncarnationNumber( 0, next );
	}

	public synchronized IncarnationNumber add_type(String name, String if_name, PropStruct[] props, String[] super_types)
			throws IllegalServiceType, ServiceTypeExists, IllegalPropertyName, DuplicatePropertyName, UnknownServiceType,
			ValueTypeRedefinition {
		if (name.isBlank()) {
			throw new IllegalServiceType( name );
		}
		if (types.containsKey( name )) {
			throw new ServiceTypeExists( name );
		}
		// A supertype named twice is accepted here, and if_name is never compared with the
		// supertypes' interfaces, whereas the specified repository raises DuplicateServiceTypeName
		// and InterfaceTypeMismatch for these.
		TypeStruct[] supers = new TypeStruct[super_types.length];
		for (int i = 0; i < super_types.length; i++) {
			supers[i] = fully_describe_type( super_types[i] );
		}
		Set<String> names = new HashSet<>();
		for (PropStruct prop : props) {
			if (prop.name.isBlank()) {
				throw new IllegalPropertyName( prop.name );
			}
			if (!names.add( prop.name )) {
				throw new DuplicatePropertyName( prop.name );
			}
			for (int i = 0; i < supers.length; i++) {
				for (PropStruct inherited : supers[i].props) {
					if (inherited.name.equals( prop.name ) && !inherited.value_type.equal( prop.value_type )) {
						throw new ValueTypeRedefinition( super_types[i], inherited, name, prop );
					}
				}
			}
		}
		IncarnationNumber added = new IncarnationNumber( 0, next++ );
		types.put( name, new TypeStruct( if_name, props, super_types, false, added ) );
		return added;
	}

	public synchronized void remove_type(String name) throws IllegalServiceType, UnknownServiceType, HasSubTypes {
		find( name );
		for (Map.Entry<String, TypeStruct> type : types.entrySet()) {
			if (List.of( type.getValue().super_types ).contains( name )) {
				throw new HasSubTypes( name, type.getKey() );
			}
		}
		types.remove( name );
	}

	/**
	 * All types, or those added at or after the given incarnation.
	 */
	public synchronized String[] list_types(SpecifiedServiceTypes which) {
		boolean since = which.discriminator() == ListOption.since;
		return types.entrySet().stream()
				.filter( type -> !since || type.getValue().incarnation.low >= which.incarnation().low )
				.map( Map.Entry::getKey ).toArray( String[]::new );
	}

	public synchronized TypeStruct describe_type(String name) throws IllegalServiceType, UnknownServiceType {
		return find( name );
	}

	/**
	 * The type with the properties of all its supertypes; a property the type itself declares wins.
	 */
	public synchronized TypeStruct fully_describe_type(String name) throws IllegalServiceType, UnknownServiceType {
		TypeStruct type = find( name );
		Set<String> supers = new LinkedHashSet<>();
		Map<String, PropStruct> props = new LinkedHashMap<>();
		List<TypeStruct> pending = new ArrayList<>( List.of( type ) );
		while (!pending.isEmpty()) {
			TypeStruct next = pending.remove( 0 );
			for (PropStruct prop : next.props) {
				props.putIfAbsent( prop.name, prop );
			}
			for (String sup : next.super_types) {
				if (supers.add( sup )) {
					pending.add( find( sup ) );
				}
			}
		}
		return new TypeStruct( type.if_name, props.values().toArray( new PropStruct[0] ), supers.toArray( new String[0] ),
				type.masked, type.incarnation );
	}

	public synchronized void mask_type(String name) throws IllegalServiceType, UnknownServiceType, AlreadyMasked {
		TypeStruct type = find( name );
		if (type.masked) {
			throw new AlreadyMasked( name );
		}
		type.masked = true;
	}

	public synchronized void unmask_type(String name) throws IllegalServiceType, UnknownServiceType, NotMasked {
		TypeStruct type = find( name );
		if (!type.masked) {
			throw new NotMasked( name );
		}
		type.masked = false;
	}

	private TypeStruct find(String name) throws IllegalServiceType, UnknownServiceType {
		// Only a blank name is refused, so any other string passes as a well-formed service type
		// name.
		if (name.isBlank()) {
			throw new IllegalServiceType( name );
		}
		TypeStruct type = types.get( name );
		if (type == null) {
			throw new UnknownServiceType( name );
		}
		return type;
	}
}
