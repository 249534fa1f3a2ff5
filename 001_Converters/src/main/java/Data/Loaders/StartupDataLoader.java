/*
 * Builds an in-memory tree of groups, complexes, programs and frequencies from an SQLite database.
 * Each public load call opens its own connection and reads every row of each table with a fixed
 * query. It then links children to parents by matching each row's parent_id against a parent's id,
 * so frequencies hang under programs, programs under complexes and complexes under groups. Row
 * order set in the SQL is kept in each child list because grouping uses insertion-ordered maps.
 * Null text columns become "" and blank frequency values become "0" before they reach the models.
 */
package Data.Loaders;

import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.GroupModel;
import Data.Models.ProgramModel;

import Enums.ItemType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartupDataLoader {
	private static final Logger logger=LoggerFactory.getLogger(StartupDataLoader.class);

	/**
	 * Path appended to the jdbc:sqlite: URL each time a connection is opened; this class does not
	 * check that the file exists.
	 */
	private final String dataBasePath;

	public StartupDataLoader(String dataBasePath){
		this.dataBasePath=dataBasePath;
	}

	/**
	 * Returns every group with its complexes attached. mainFrequencyMode is passed down to decide
	 * how third-channel frequency values are filled.
	 */
	public List<GroupModel> loadGroupModels(boolean mainFrequencyMode) throws SQLException{
		long startTime=System.currentTimeMillis();
		// The connection is closed when the block exits, whether the method returns or an
		// SQLException propagates.
		try(Connection connection= openReadOnlyConnection()) {
			List<GroupModel> groups=readGroups(connection);
			List<ComplexModel> complexes=readComplexes(connection);
			attachProgramsAndFrequencies(connection,complexes,mainFrequencyMode);

			// Groups complexes by parent_id in a LinkedHashMap, so each group's list keeps the SQL
			// order (parent_id, id). A complex whose parent_id matches no group is left out of
			// every group but is still counted in the log line.
			Map<Integer,List<ComplexModel>> complexesByGroupId=complexes.stream().collect(Collectors.groupingBy(BaseItem::getParentId,
																												  LinkedHashMap::new,
																												  Collectors.toList()));
			for(GroupModel group : groups){
				// Groups with no complexes get an empty list; setChildList also sets each
				// complex's parentId and parentItem to this group.
				group.setChildList(complexesByGroupId.getOrDefault(group.getId(),List.of()));
			}

			// Elapsed time is wall-clock milliseconds from the start of the call and includes
			// opening the connection and all four queries.
			logger.info("Startup loaded {} groups, {} complexes from {} in {} ms",groups.size(),complexes.size(),dataBasePath,
						System.currentTimeMillis()-startTime);
			return groups;
		}
	}

	/**
	 * Reads all complexes with their programs and frequencies but no groups. When parentGroup is
	 * given, each complex only gets a reference to it: parentId stays as stored in the database
	 * and the group's child list is not changed. With null, parentItem stays unset.
	 */
	public List<ComplexModel> loadComplexModels(GroupModel parentGroup,boolean mainFrequencyMode) throws SQLException{
		long startTime=System.currentTimeMillis();
		try(Connection connection= openReadOnlyConnection()) {
			List<ComplexModel> complexes=readComplexes(connection);
			attachProgramsAndFrequencies(connection,complexes,mainFrequencyMode);
			if(parentGroup!=null){
				complexes.forEach(complexModel -> complexModel.setParentItem(parentGroup));
			}

			logger.info("Startup loaded {} complexes from {} in {} ms",complexes.size(),dataBasePath,System.currentTimeMillis()-startTime);
			return complexes;
		}
	}

	/**
	 * Each call opens a new connection; both load methods close it through try-with-resources.
	 */
	private Connection openReadOnlyConnection() throws SQLException{
		return DriverManager.getConnection("jdbc:sqlite:"+dataBasePath);
	}

	private List<GroupModel> readGroups(Connection connection) throws SQLException{
		String query="select id, name, parent_id from groups order by id";
		List<GroupModel> groups=new ArrayList<>();
		try(Statement statement=connection.createStatement(); ResultSet resultSet=statement.executeQuery(query)) {
			while(resultSet.next()) {
				GroupModel groupModel=new GroupModel();
				groupModel.setId(resultSet.getInt("id"));
				groupModel.setName(stringOrEmpty(resultSet.getString("name")));
				// getInt returns 0 for SQL NULL, so a group without parent_id gets parentId 0
				// rather than the -1 default.
				groupModel.setParentId(resultSet.getInt("parent_id"));
				groups.add(groupModel);
			}
		}
		return groups;
	}

	private List<ComplexModel> readComplexes(Connection connection) throws SQLException{
		String query="select id, parent_id, name, device_type, favorite_date, creat_date, polarity_percent_time, item_type, for_one_patients from complexes order by parent_id, id";
		List<ComplexModel> complexes=new ArrayList<>();
		try(Statement statement=connection.createStatement(); ResultSet resultSet=statement.executeQuery(query)) {
			while(resultSet.next()) {
				ComplexModel complexModel=new ComplexModel();
				complexModel.setId(resultSet.getInt("id"));
				complexModel.setParentId(resultSet.getInt("parent_id"));
				complexModel.setName(stringOrEmpty(resultSet.getString("name")));
				complexModel.setDeviceType(resultSet.getInt("device_type"));
				complexModel.setFavoriteDate(stringOrEmpty(resultSet.getString("favorite_date")));
				complexModel.setCreateDate(stringOrEmpty(resultSet.getString("creat_date")));
				// The int is narrowed to byte, so only values from -128 to 127 keep their value;
				// for example 200 becomes -56.
				complexModel.setPolarityPercentTime((byte) resultSet.getInt("polarity_percent_time"));
				complexModel.setItemType(ItemType.getItemById(resultSet.getInt("item_type")));
				// getBoolean reads NULL and 0 as false.
				complexModel.setForOnePatient(resultSet.getBoolean("for_one_patients"));
				complexes.add(complexModel);
			}
		}
		return complexes;
	}

	/**
	 * Reads the whole programs and frequencies tables, not only the rows for the given complexes;
	 * a program whose parent_id matches no listed complex is built but attached to nothing.
	 * Frequencies are attached to programs before programs are attached to complexes, so the later
	 * setItemType call on each complex reaches the frequencies through the programs.
	 */
	private void attachProgramsAndFrequencies(Connection connection, List<ComplexModel> complexes, boolean mainFrequencyMode) throws SQLException{
		List<ProgramModel> programs=readPrograms(connection);
		List<FrequencyModel> frequencies=readFrequencies(connection,mainFrequencyMode);

		Map<Integer,List<FrequencyModel>> frequenciesByProgramId=frequencies.stream().collect(Collectors.groupingBy(BaseItem::getParentId,
																															   LinkedHashMap::new,
																															   Collectors.toList()));
		for(ProgramModel program : programs){
			// Frequency lists follow the SQL order parent_id, order_number, id; a program with no
			// frequencies gets an empty list.
			program.setChildList(frequenciesByProgramId.getOrDefault(program.getId(),List.of()));
		}

		Map<Integer,List<ProgramModel>> programsByComplexId=programs.stream().collect(Collectors.groupingBy(BaseItem::getParentId,
																													LinkedHashMap::new,
																													Collectors.toList()));
		for(ComplexModel complex : complexes){
			// Program lists keep the order parent_id, order_number, id from readPrograms.
			complex.setChildList(programsByComplexId.getOrDefault(complex.getId(),List.of()));
			// The type was set before the programs were attached: pass it on to them now.
			complex.setItemType(complex.getItemType());
		}
	}

	private List<ProgramModel> readPrograms(Connection connection) throws SQLException{
		String query="select id, parent_id, name, description, short_name, modulation, slide_value, polarity_time, convergence_value, pause_value, order_number from programs order by parent_id, order_number, id";
		List<ProgramModel> programs=new ArrayList<>();
		try(Statement statement=connection.createStatement(); ResultSet resultSet=statement.executeQuery(query)) {
			while(resultSet.next()) {
				ProgramModel programModel=new ProgramModel();
				programModel.setId(resultSet.getInt("id"));
				programModel.setParentId(resultSet.getInt("parent_id"));
				programModel.setName(stringOrEmpty(resultSet.getString("name")));
				programModel.setDescription(stringOrEmpty(resultSet.getString("description")));
				programModel.setShortName(stringOrEmpty(resultSet.getString("short_name")));
				programModel.setStrobingValue(resultSet.getBoolean("modulation"));
				programModel.setSlideValue(resultSet.getInt("slide_value"));
				programModel.setPolarityTime(resultSet.getInt("polarity_time"));
				programModel.setConvergenceValue(resultSet.getInt("convergence_value"));
				programModel.setPauseValue(resultSet.getInt("pause_value"));
				programModel.setOrderNumber(resultSet.getInt("order_number"));
				programs.add(programModel);
			}
		}
		return programs;
	}

	private List<FrequencyModel> readFrequencies(Connection connection, boolean mainFrequencyMode) throws SQLException{
		String query="select id, parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, third_channel_value, third_channel_duration, slide_value, slide_second_value, slide_third_value, convergence_value, modulation, polarity, pause_value, order_number, output_type, output_type_third_channel from frequencies order by parent_id, order_number, id";
		List<FrequencyModel> frequencies=new ArrayList<>();
		try(Statement statement=connection.createStatement(); ResultSet resultSet=statement.executeQuery(query)) {
			while(resultSet.next()) {
				FrequencyModel frequencyModel=new FrequencyModel();
				frequencyModel.setId(resultSet.getInt("id"));
				frequencyModel.setParentId(resultSet.getInt("parent_id"));
				// Channel values are kept as strings; stringOrZero turns a missing or blank value
				// into "0".
				frequencyModel.setFirstChannelValue(stringOrZero(resultSet.getString("electrodes_value")));
				frequencyModel.setFirstChannelDuration(resultSet.getInt("electrodes_duration"));
				frequencyModel.setSecondChannelValue(stringOrZero(resultSet.getString("inductor_value")));
				frequencyModel.setSecondChannelDuration(resultSet.getInt("inductor_duration"));
				// In main-frequency mode the third channel mirrors the second one
				if(mainFrequencyMode) {
					frequencyModel.setThirdChannelValue(frequencyModel.getSecondChannelValue());
					frequencyModel.setThirdChannelDuration(frequencyModel.getSecondChannelDuration());
					// Main-frequency mode also fixes the output types to 0 for the second channel
					// and 1 for the third, and the third_channel and output_type columns are not
					// read.
					frequencyModel.setOutputTypeSecondChannelValue(0);
					frequencyModel.setOutputTypeThirdChannelValue(1);
				} else {
					// Otherwise the third channel and both output types come from their own
					// columns.
					frequencyModel.setThirdChannelValue(stringOrZero(resultSet.getString("third_channel_value")));
					frequencyModel.setThirdChannelDuration(resultSet.getInt("third_channel_duration"));
					frequencyModel.setOutputTypeSecondChannelValue(resultSet.getInt("output_type"));
					frequencyModel.setOutputTypeThirdChannelValue(resultSet.getInt("output_type_third_channel"));
				}
				frequencyModel.setSlideValue(resultSet.getInt("slide_value"));
				frequencyModel.setSlideSecondValue(resultSet.getInt("slide_second_value"));
				frequencyModel.setSlideThirdValue(resultSet.getInt("slide_third_value"));
				frequencyModel.setConvergenceValue(resultSet.getInt("convergence_value"));
				frequencyModel.setModulationValue(resultSet.getBoolean("modulation"));
				frequencyModel.setPolarityValue(resultSet.getInt("polarity"));
				frequencyModel.setPauseValue(resultSet.getInt("pause_value"));
				frequencyModel.setOrderNumber(resultSet.getInt("order_number"));
				// Called only once every field, including both output types, has been set.
				frequencyModel.checkOutputType();
				frequencies.add(frequencyModel);
			}
		}
		return frequencies;
	}

	/**
	 * Maps SQL NULL to "" so text fields filled by this loader never hold null; other strings pass
	 * through unchanged.
	 */
	private String stringOrEmpty(String value){
		return value==null ? "" : value;
	}

	/**
	 * null, "" and whitespace-only strings such as "  " all become "0"; any other value, for
	 * example " 5 ", is returned untrimmed.
	 */
	private String stringOrZero(String value){
		return value==null || value.isBlank() ? "0" : value;
	}
}
