package Data.Utils;

import Data.Entities.Complex;
import Data.Entities.Frequency;
import Data.Entities.Group;
import Data.Entities.Program;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * One Hibernate SessionFactory per SQLite file. Factories are cached by the file's canonical path,
 * because the DAOs and services are built anew on many calls and building a factory is slow.
 */
public class HibernateSessionFactoryUtil {
    private static final Map<String, SessionFactory> FACTORIES = new ConcurrentHashMap<>();

    private final String dataBasePath;

    public HibernateSessionFactoryUtil(String dataBasePath) {
        this.dataBasePath = dataBasePath;
    }

    public SessionFactory getSessionFactory() {
        return FACTORIES.computeIfAbsent(canonicalPath(dataBasePath), HibernateSessionFactoryUtil::buildSessionFactory);
    }

    /**
     * Closes every cached factory, for example at exit or before a database file is replaced.
     */
    public static void closeAll() {
        FACTORIES.values().forEach(SessionFactory::close);
        FACTORIES.clear();
    }

    private static String canonicalPath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return new File(path).getAbsolutePath();
        }
    }

    private static SessionFactory buildSessionFactory(String path) {
        Configuration configuration = new Configuration();
        configuration.setProperty("hibernate.connection.driver_class", "org.sqlite.JDBC");
        configuration.setProperty("hibernate.connection.url", "jdbc:sqlite:" + path);
        configuration.setProperty("hibernate.dialect", "org.sqlite.hibernate.dialect.SQLiteDialect");
        // The schema comes with the database file; "validate" would reject SQLite's integer booleans.
        configuration.setProperty("hibernate.hbm2ddl.auto", "none");
        configuration.setProperty("hibernate.connection.pool_size", "1");
        configuration.setProperty("hibernate.show_sql", "false");
        configuration.addAnnotatedClass(Group.class);
        configuration.addAnnotatedClass(Complex.class);
        configuration.addAnnotatedClass(Program.class);
        configuration.addAnnotatedClass(Frequency.class);
        return configuration.buildSessionFactory();
    }
}
