package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;

/**
 * The start task's version check: a main library older than version 5 is replaced by the bundled
 * one, a current one is kept; an existing User.db is never replaced.
 */
public class DatabaseVersionCheckTest {
    /**
     * Rebuilt before every test, so each check sees a fresh init.
     */
    private Main main;

    @Before
    public void startedProgram() throws Exception {
        // Deleted before init so no file from an earlier test decides what the check finds.
        MainTestSupport.deleteDataDirectory();
        main = MainTestSupport.init();
    }

    private static void writeDatabase(String path, int userVersion) throws Exception {
        // Deleting first makes the file hold only the one table written below, not leftovers from
        // a bundled copy.
        Files.deleteIfExists(Path.of(path));
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + path);
             Statement statement = connection.createStatement()) {
            statement.executeUpdate("create table groups (id integer primary key, name text, parent_id integer)");
            statement.executeUpdate("insert into groups (id, name, parent_id) values (1, 'stale', 0)");
            statement.executeUpdate("PRAGMA user_version = " + userVersion);
        }
    }

    @Test
    public void anOutdatedMainLibraryIsExportedAgain() throws Exception {
        // Version 4 is below 5, so this file must be replaced by the bundled one.
        writeDatabase(Main.getMainDbAbsolutePath(), 4);

        assertTrue(MainTestSupport.checkDatabaseFiles(main, Main.getMainDbName()));

        assertEquals(5, MainTestSupport.userVersion(Path.of(Main.getMainDbAbsolutePath())));
        assertEquals(0, MainTestSupport.count(Main.getMainDbAbsolutePath(), "select count(*) from groups where name = 'stale'"));
        // The bundled library has three groups; with the stale one gone the count is 3 and the
        // version is 5.
        assertEquals(3, MainTestSupport.count(Main.getMainDbAbsolutePath(), "select count(*) from groups"));
    }

    @Test
    public void aCurrentMainLibraryIsKept() throws Exception {
        // Version 5 equals the current one, so the file stays and its stale row is still counted.
        writeDatabase(Main.getMainDbAbsolutePath(), 5);

        assertTrue(MainTestSupport.checkDatabaseFiles(main, Main.getMainDbName()));

        assertEquals(1, MainTestSupport.count(Main.getMainDbAbsolutePath(), "select count(*) from groups where name = 'stale'"));
    }

    @Test
    public void anExistingUserDatabaseIsKept() throws Exception {
        // Even with user_version 0 an existing User.db is kept: the stale row survives the check.
        writeDatabase(Main.getUserDbAbsolutePath(), 0);

        assertTrue(MainTestSupport.ensureDatabaseFileExists(main, Main.getUserDbName()));

        assertEquals(1, MainTestSupport.count(Main.getUserDbAbsolutePath(), "select count(*) from groups where name = 'stale'"));
        // With the stale group row of id 1 already present, ensureUserGroupExists is expected to
        // return 1.
        assertEquals(1, MainTestSupport.ensureUserGroupExists(main));
    }
}
