/*
 * Checks what init and the start task leave behind on an empty data folder. That covers the
 * exported config with its version, server, locale and device type, the database paths, and the
 * main library's version with its group, complex, program and frequency tree. It also covers the
 * user database with its user group but no complexes. The steps follow the program's own order:
 * init, then the main database check, then the user database and its group, and only then loading.
 */
package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Data.Loaders.StartupDataLoader;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.GroupModel;
import Data.Models.ProgramModel;

import Enums.DeviceType;

import Helpers.I18N;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 1, Start's loading: Main.init reads the config, then the start task exports and
 * version-checks the databases and StartupDataLoader loads them.
 */
public class StartLoadingTest {

    /**
     * Each test starts with no data folder, so init has to export the config and databases anew.
     */
    @Before
    public void freshDataFolder() throws Exception {
        MainTestSupport.deleteDataDirectory();
    }

    @Test
    public void startLoadsTheConfigAndBothDatabases() throws Exception {
        Main main = MainTestSupport.init();

        // init: the bundled config was exported into the data folder and read.
        Path dataDir = MainTestSupport.dataDirectory();
        // Compared as absolute files, since either path may be relative to the working directory.
        assertEquals(dataDir.toFile().getAbsoluteFile(), Main.getDataFolderPath().getAbsoluteFile());
        assertTrue(Files.exists(dataDir.resolve("config.properties")));
        // These values come from the bundled config that init exported and read.
        assertEquals("1.0.0.4", Main.getConfigPropertiesService().getConfigVersion());
        assertEquals("127.0.0.1", Main.getConfigPropertiesService().getServerUrl());
        assertEquals(new Locale("en", "En"), I18N.getLocale());
        assertEquals(DeviceType.SWEEPER_CT_4, Main.getDeviceType());
        assertEquals(dataDir.resolve("LifeCommanderDb_enso_electronics.db").toString(), Main.getMainDbAbsolutePath());
        assertEquals(dataDir.resolve("User.db").toString(), Main.getUserDbAbsolutePath());

        // The start task: the main library is exported and has the expected version.
        assertTrue(MainTestSupport.checkDatabaseFiles(main, Main.getMainDbName()));
        // The exported main library must carry version 5, as read from the file by the helper.
        assertEquals(5, MainTestSupport.userVersion(Path.of(Main.getMainDbAbsolutePath())));
        List<GroupModel> groups = new StartupDataLoader(Main.getMainDbAbsolutePath()).loadGroupModels(true);
        // Groups load in this order; the last one is the device group.
        assertEquals(List.of("Immune system", "Digestive system", "Device"), groups.stream().map(GroupModel::getName).toList());
        GroupModel deviceGroup = groups.get(groups.size() - 1);
        assertEquals("Device check", deviceGroup.getChildList().get(0).getName());

        // The first complex of the first group, Immune system.
        ComplexModel immuneSupport = groups.get(0).getChildList().get(0);
        assertEquals("Immune support", immuneSupport.getName());
        assertEquals(List.of("Immune base", "Lymph"), immuneSupport.getChildList().stream().map(ProgramModel::getName).toList());
        ProgramModel immuneBase = immuneSupport.getChildList().get(0);
        // Immune base holds two frequencies, of which the first is checked.
        assertEquals(2, immuneBase.getChildList().size());
        FrequencyModel first = immuneBase.getChildList().get(0);
        assertEquals("10.0", first.getFirstChannelValue());
        assertEquals(180, first.getFirstChannelDuration());
        // Main-library mode: the third channel repeats the second.
        assertEquals(first.getSecondChannelValue(), first.getThirdChannelValue());
        // A sweep range is kept as text, with its bounds joined by a dash.
        assertEquals("1.5-20.0", immuneSupport.getChildList().get(1).getChildList().get(0).getFirstChannelValue());
        // The second complex of the first group has a polarity share of 20 and the one-patient
        // flag set.
        assertEquals(20, groups.get(0).getChildList().get(1).getPolarityPercentTime());
        assertTrue(groups.get(0).getChildList().get(1).isForOnePatient());

        // The user database is exported, given its user group, and its complexes load (none yet).
        assertTrue(MainTestSupport.ensureDatabaseFileExists(main, Main.getUserDbName()));
        int userGroupId = MainTestSupport.ensureUserGroupExists(main);
        // One row named user_group now exists in User.db.
        assertEquals(1, MainTestSupport.count(Main.getUserDbAbsolutePath(), "select count(*) from groups where name = 'user_group'"));
        // The returned id goes into both group objects, since loading user complexes looks them up
        // by the group model.
        Main.getUserGroup().setId(userGroupId);
        Main.getUserGroupModel().setId(userGroupId);
        List<ComplexModel> userComplexes = new StartupDataLoader(Main.getUserDbAbsolutePath()).loadComplexModels(Main.getUserGroupModel(), false);
        // A freshly exported user database holds no complexes.
        assertTrue(userComplexes.isEmpty());
    }
}
