/*
 * Walks one user complex through its whole life via Main's services. It is created, renamed and
 * given programs with frequencies, then archived and restored. Its polarity, patient flag and
 * pause are updated, one program is removed, and finally the complex is deleted. After each step a
 * new loader reads User.db, so the assertions see what was written rather than the objects in
 * memory. All steps work on the same complex and program objects and build on one another, so
 * their order matters.
 */
package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Data.Loaders.StartupDataLoader;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import Enums.ItemType;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 2, keep the user's complexes through Main's services (on the User.db Main exported, a
 * copy of the built one): each change is read back from the database file by StartupDataLoader.
 */
public class UserComplexesTest {

    /**
     * Before each test the data folder is deleted, init runs, and User.db and its user group are
     * made. Both group objects take the group id so that loading finds the rows.
     */
    @Before
    public void startedProgram() throws Exception {
        MainTestSupport.deleteDataDirectory();
        Main main = MainTestSupport.init();
        assertTrue(MainTestSupport.ensureDatabaseFileExists(main, Main.getUserDbName()));
        int userGroupId = MainTestSupport.ensureUserGroupExists(main);
        Main.getUserGroup().setId(userGroupId);
        Main.getUserGroupModel().setId(userGroupId);
    }

    /**
     * A new loader on each call, so it reads the database file as it is at that moment.
     */
    private static List<ComplexModel> readBack() throws Exception {
        return new StartupDataLoader(Main.getUserDbAbsolutePath()).loadComplexModels(Main.getUserGroupModel(), false);
    }

    /**
     * For example, frequency("10.0", 60) gives new FrequencyModel("10.0", "10.0", "0", 60, 60, 0).
     */
    private static FrequencyModel frequency(String value, int seconds) {
        return new FrequencyModel(value, value, "0", seconds, seconds, 0);
    }

    @Test
    public void keepTheUsersComplexes() throws Exception {
        // Create.
        ComplexModel complex = new ComplexModel("My complex", Main.getUserGroupModel());
        Main.getUserComplexService().saveComplexModel(complex);
        // Saving gives the complex an id above zero.
        assertTrue(complex.getId() > 0);
        ComplexModel stored = readBack().get(0);
        assertEquals("My complex", stored.getName());
        assertEquals(Main.getUserGroup().getId(), stored.getParentId());
        // A newly saved complex gets the UserProgram type and the user group as its parent.
        assertEquals(ItemType.UserProgram, stored.getItemType());

        // Rename.
        complex.setName("Evening");
        // The rename is written through the complex's data item rather than the model.
        Main.getUserComplexService().updateName(complex.getDataItem(false));
        assertEquals("Evening", readBack().get(0).getName());

        // Add programs with their frequencies.
        ProgramModel first = new ProgramModel("First");
        first.addChild(frequency("10.0", 60));
        first.addChild(frequency("1.5-20.0", 120));
        // Order numbers 0 and 1 fix the order in which the programs are read back.
        first.setOrderNumber(0);
        ProgramModel second = new ProgramModel("Second");
        second.addChild(frequency("440.0", 30));
        second.setOrderNumber(1);
        complex.addChild(first);
        complex.addChild(second);
        // The programs are saved after being added to the complex, both in one call.
        Main.getUserProgramService().saveProgramModel(List.of(first, second));
        stored = readBack().get(0);
        assertEquals(List.of("First", "Second"), stored.getChildList().stream().map(ProgramModel::getName).toList());
        ProgramModel storedFirst = stored.getChildList().get(0);
        assertEquals(List.of("10.0", "1.5-20.0"), storedFirst.getChildList().stream().map(FrequencyModel::getFirstChannelValue).toList());
        // The second frequency of First was made with 120 seconds, and that value is read back as
        // its second channel duration.
        assertEquals(120, storedFirst.getChildList().get(1).getSecondChannelDuration());

        // Archive and restore: the complex and its programs take the new type.
        complex.setItemType(ItemType.FromArchive);
        // One update on the complex also changes its programs, as the next assertions show.
        Main.getUserComplexService().updateItemType(List.of(complex));
        stored = readBack().get(0);
        assertEquals(ItemType.FromArchive, stored.getItemType());
        assertEquals(ItemType.FromArchive, stored.getChildList().get(0).getItemType());
        complex.setItemType(ItemType.UserProgram);
        Main.getUserComplexService().updateItemType(List.of(complex));
        assertEquals(ItemType.UserProgram, readBack().get(0).getItemType());

        // Update: polarity share, for one patient, a program's pause; remove a program.
        complex.setPolarityPercentTime((byte) 30);
        complex.setForOnePatient(true);
        // Each changed property goes through its own update call.
        Main.getUserComplexService().updatePolarityPercentTime(complex);
        Main.getUserComplexService().updateForOnePatientProperty(complex);
        first.setPauseValue(7);
        Main.getUserProgramService().updatePauseValue(first);
        // Removes Second along with its single frequency.
        Main.getUserProgramService().deleteProgramModelList(List.of(second));
        stored = readBack().get(0);
        assertEquals(30, stored.getPolarityPercentTime());
        assertTrue(stored.isForOnePatient());
        assertEquals(List.of("First"), stored.getChildList().stream().map(ProgramModel::getName).toList());
        assertEquals(7, stored.getChildList().get(0).getPauseValue());
        // Three frequencies were saved and Second's one is gone, so the two of First remain.
        assertEquals(2, MainTestSupport.count(Main.getUserDbAbsolutePath(), "select count(*) from frequencies"));

        // Delete: the complex goes with its programs and frequencies.
        Main.getUserComplexService().deleteComplexModel(complex);
        assertTrue(readBack().isEmpty());
        // Row counts show the programs and frequencies went with the complex, which the loader
        // alone could not show.
        assertEquals(0, MainTestSupport.count(Main.getUserDbAbsolutePath(), "select count(*) from programs"));
        assertEquals(0, MainTestSupport.count(Main.getUserDbAbsolutePath(), "select count(*) from frequencies"));
    }
}
