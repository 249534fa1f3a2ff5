package sample;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Runs Main's start-up the way the JavaFX launcher does, without a display: init(), then the
 * steps of the start task (which start() runs behind the splash). Each test class runs in its own
 * JVM (surefire reuseForks=false), because Main keeps its state in static fields. The data folder
 * is Main's own: the working directory (target/test-run) + /LifeCommander4.
 */
final class MainTestSupport {

    private MainTestSupport() {
    }

    static Path dataDirectory() {
        return Path.of("").toAbsolutePath().resolve("LifeCommander4");
    }

    static void deleteDataDirectory() throws IOException {
        Path dir = dataDirectory();
        if (Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /**
     * Main.init() sends standard output to its log file; the test's output is given back after.
     */
    static Main init() {
        PrintStream out = System.out;
        Main main = new Main();
        try {
            main.init();
        } finally {
            System.setOut(out);
        }
        return main;
    }

    /** The start task's checkDatabaseFiles(name, dataDirectory). */
    static boolean checkDatabaseFiles(Main main, String dataBaseName) throws Exception {
        return (Boolean) call(main, "checkDatabaseFiles", new Class<?>[]{String.class, File.class},
                dataBaseName, Main.getDataFolderPath());
    }

    /** The start task's ensureDatabaseFileExists(name, dataDirectory). */
    static boolean ensureDatabaseFileExists(Main main, String dataBaseName) throws Exception {
        return (Boolean) call(main, "ensureDatabaseFileExists", new Class<?>[]{String.class, File.class},
                dataBaseName, Main.getDataFolderPath());
    }

    /** The start task's ensureUserGroupExists(userDbPath). */
    static int ensureUserGroupExists(Main main) throws Exception {
        return (Integer) call(main, "ensureUserGroupExists", new Class<?>[]{String.class}, Main.getUserDbAbsolutePath());
    }

    static int userVersion(Path db) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + db);
             Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery("PRAGMA user_version")) {
            return resultSet.getInt(1);
        }
    }

    static int count(String dbPath, String sql) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + dbPath);
             Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery(sql)) {
            return resultSet.getInt(1);
        }
    }

    private static Object call(Main main, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = Main.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        try {
            return method.invoke(main, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw e;
        }
    }
}
