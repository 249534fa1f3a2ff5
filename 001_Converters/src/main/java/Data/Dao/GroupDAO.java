/*
 * Reads and writes Group rows with Hibernate, opening a new session for each call from the
 * database path given to the constructor. Reads return groups with their complexes, and each
 * complex's programs, already loaded. Save and update run in a transaction that rolls back and
 * rethrows on a RuntimeException. The class also reads the SQLite user_version number of the
 * database.
 */
package Data.Dao;

import Data.Entities.Group;
import Data.Utils.HibernateSessionFactoryUtil;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupDAO {
    private static final Logger LOGGER = LoggerFactory.getLogger(GroupDAO.class);

    private final HibernateSessionFactoryUtil hibernateSessionFactoryUtil;

    public GroupDAO(String dataBasePath) {
        hibernateSessionFactoryUtil = new HibernateSessionFactoryUtil(dataBasePath);
    }

    public List<Group> getAll() {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            List<Group> groupList = session.createQuery("from Group", Group.class).list();
            groupList.forEach(
                    group -> {
                        // Two levels are loaded before the session closes: the group's complexes
                        // and each complex's programs. Deeper collections are not touched here.
                        Hibernate.initialize(group.getComplexes());
                        group.getComplexes().forEach(complex -> Hibernate.initialize(complex.getPrograms()));
                    }
            );
            return groupList;
        }
    }

    public List<Group> getGroupById(int id) {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            // Returns a list rather than one group; the list is empty when no group has the id.
            List<Group> groupList = session.createQuery("from Group where id = :id", Group.class).setParameter("id", id).list();
            groupList.forEach(group -> {
                        Hibernate.initialize(group.getComplexes());
                        group.getComplexes().forEach(complex -> Hibernate.initialize(complex.getPrograms()));
                    }
            );
            return groupList;
        }
    }

    public int save(Group group) {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            Transaction tx = session.beginTransaction();
            try {
                // The generated key is cast to int and set on the group before commit, so the
                // caller's object carries it.
                int groupId = (int) session.save(group);
                group.setId(groupId);
                tx.commit();
                return groupId;
            } catch (RuntimeException e) {
                if (tx.isActive()) {
                    tx.rollback();
                }
                throw e;
            }
        }
    }

    public void update(Group group) {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            Transaction tx = session.beginTransaction();
            try {
                session.update(group);
                tx.commit();
            } catch (RuntimeException e) {
                if (tx.isActive()) {
                    tx.rollback();
                }
                throw e;
            }
        }
    }

    public int getUserDbVersion() {
        // The AtomicInteger is a mutable holder that the doWork lambda can write to, since a
        // lambda may only capture effectively final locals.
        AtomicInteger version = new AtomicInteger(); // store for return
        version.set(0); //init
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            session.doWork(connection -> {
                try (Statement statement = connection.createStatement();
                     ResultSet resultSet = statement.executeQuery("PRAGMA user_version;")) {
                    if (resultSet.next()) {
                        version.set(resultSet.getInt(1));
                    }
                    LOGGER.debug("DB user_version: {}", version.get());
                }
            });
        }
        return version.get();
    }

}
