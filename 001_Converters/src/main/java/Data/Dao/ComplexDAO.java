/*
 * Reads and writes Complex rows through Hibernate, and each public method opens its own session
 * against the database path given to the constructor. Writes go through runInTransaction, which
 * commits when the action returns and rolls back and rethrows on a RuntimeException. Reads open a
 * plain session and load each complex's programs before it closes. Saving a ComplexModel builds an
 * entity tree, saves it, and copies the generated ids back onto the model, its programs and their
 * frequencies by list position.
 */
package Data.Dao;

import Data.Entities.Complex;
import Data.Entities.Frequency;
import Data.Entities.Program;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;
import Data.Utils.HibernateSessionFactoryUtil;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComplexDAO {
    private static final Logger LOGGER = LoggerFactory.getLogger(ComplexDAO.class);
    /**
     * Each method gets its session factory from here and opens a fresh session, so no entity stays
     * attached to a session between calls.
     */
    private final HibernateSessionFactoryUtil hibernateSessionFactoryUtil;

    public ComplexDAO(String dataBasePath) {
        hibernateSessionFactoryUtil = new HibernateSessionFactoryUtil(dataBasePath);
    }

    /**
     * Adapts a void action to runInTransaction by returning null, so both use one commit and
     * rollback path.
     */
    private void runInTransactionVoid(Consumer<Session> action) {
        runInTransaction(session -> {
            action.accept(session);
            return null;
        });
    }

    /**
     * Returns the action's result after commit. On a RuntimeException the rollback runs only while
     * the transaction is still active, and the exception is always rethrown. The session is closed
     * either way by try-with-resources.
     */
    private <T> T runInTransaction(Function<Session, T> action) {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            Transaction tx = session.beginTransaction();
            try {
                T result = action.apply(session);
                tx.commit();
                return result;
            } catch (RuntimeException e) {
                if (tx.isActive()) {
                    tx.rollback();
                }
                throw e;
            }
        }
    }

    public List<Complex> getAll() {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            List<Complex> complexList = session.createQuery("from Complex", Complex.class).list();
            // Programs are loaded while the session is open, because the list is used after the
            // session closes and the collection could not be loaded then.
            complexList.forEach(complex -> Hibernate.initialize(complex.getPrograms()));
            return complexList;
        }
    }

    public List<Complex> getAllByParentId(int parentId) {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            List<Complex> complexList = session
                    .createQuery("from Complex where parentId = :parentId", Complex.class)
                    .setParameter("parentId", parentId)
                    .list();
            complexList.forEach(complex -> Hibernate.initialize(complex.getPrograms()));
            return complexList;
        }
    }

    public void save(List<Complex> complexList) {
        // All complexes share one transaction, so one failure rolls back the whole list.
        runInTransactionVoid(session -> complexList.forEach(session::save));
    }

    public int save(Complex complex) {
        return runInTransaction(session -> {
            // The generated key is cast to int and written back onto the entity, so the caller's
            // object carries it after commit.
            int complexId = (int) session.save(complex);
            complex.setId(complexId);
            return complexId;
        });
    }

    private void saveComplexModelTask(ComplexModel complexModel, Session session) {
        Complex complex = complexModel.getDataItemForSave(true);
        session.save(complex);
        // The flush sends the inserts now, so the ids of the complex and of the programs and
        // frequencies in its graph are set before they are copied below.
        session.flush();
        complexModel.setId(complex.getId());
        // Ids are matched by position, so the model's child lists must have the same order as the
        // entity's lists and be at least as long. For example, if entity program 2 gets id 15,
        // then complexModel.getChildList().get(2) receives 15.
        for (int programCount = 0; programCount < complex.getPrograms().size(); programCount++) {
            ProgramModel programModel = complexModel.getChildList().get(programCount);
            Program program = complex.getPrograms().get(programCount);
            programModel.setId(program.getId());
            for (int frequencyCount = 0; frequencyCount < program.getFrequencies().size(); frequencyCount++) {
                FrequencyModel frequencyModel = programModel.getChildList().get(frequencyCount);
                Frequency frequency = program.getFrequencies().get(frequencyCount);
                frequencyModel.setId(frequency.getId());
            }
        }
        // Clearing detaches the saved graph once its ids are copied, so in the batch variant the
        // session does not keep entities from one model to the next.
        session.clear();
    }

    public void saveComplexModel(ComplexModel complexModel) {
        runInTransactionVoid(session -> saveComplexModelTask(complexModel, session));
    }

    public void saveComplexModel(List<ComplexModel> complexModelList) {
        runInTransactionVoid(session -> {
            for (ComplexModel complexModel : complexModelList) {
                try {
                    // The first failure is logged with its model and rethrown, which rolls back
                    // the whole batch.
                    saveComplexModelTask(complexModel, session);
                } catch (RuntimeException e) {
                    LOGGER.warn("Failed to save complex model: {}", complexModel, e);
                    throw e;
                }
            }
        });
    }

    public void delete(List<Complex> complexList) {
        runInTransactionVoid(session -> complexList.forEach(session::delete));
    }

    public void deleteComplexModelList(List<ComplexModel> complexList) {
        runInTransactionVoid(session -> {
            for (ComplexModel complexModel : complexList) {
                // Loading by id gives a managed entity, so the delete goes through Hibernate's
                // mapping. Ids with no row are skipped without error.
                Complex complex = session.get(Complex.class, complexModel.getId());
                if (complex != null) {
                    session.delete(complex);
                }
            }
        });
    }

    public void deleteComplexModel(ComplexModel complexModel) {
        runInTransactionVoid(session -> {
            Complex complex = session.get(Complex.class, complexModel.getId());
            if (complex != null) {
                session.delete(complex);
            }
        });
    }

    public void deleteComplexModelById(ComplexModel complexModel) {
        runInTransactionVoid(session -> {
            // A bulk HQL delete runs against the table without loading the entity, so entity
            // cascades do not apply. An id with no row deletes nothing.
            String hqlUpdate = "delete Complex where id = :id";
            Query query = session.createQuery(hqlUpdate);
            query.setParameter("id", complexModel.getId());
            query.executeUpdate();
        });
    }

    public void deleteComplexModelListById(List<ComplexModel> complexModelList) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "delete Complex where id = :id";
            for (ComplexModel complexModel : complexModelList) {
                // A separate delete statement runs for each model, all inside one transaction.
                Query query = session.createQuery(hqlUpdate);
                query.setParameter("id", complexModel.getId());
                query.executeUpdate();
            }
        });
    }

    public void update(Complex complex) {
        runInTransactionVoid(session -> session.update(complex));
    }

    public void update(List<Complex> complexList) {
        runInTransactionVoid(session -> complexList.forEach(session::update));
    }

    public long getRowCount() {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            // COUNT yields a Long, which is unboxed to the long return value.
            return session
                    .createQuery("SELECT COUNT(c) FROM Complex c", Long.class)
                    .uniqueResult();
        }
    }

    public void updateName(Complex complex) {
            runInTransactionVoid(session -> {
                // This bulk update touches only the name column; other fields of the passed
                // complex are ignored.
                String hqlUpdate = "update Complex c set c.name = :newName where c.id = :id";
                Query query = session.createQuery(hqlUpdate);
                query.setParameter("newName", complex.getName());
                query.setParameter("id", complex.getId());
                query.executeUpdate();
            });
    }

    public void updatePolarityPercentTime(ComplexModel complex) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "update Complex c set c.polarityPercentTime = :newValue where c.id = :id";
            Query query = session.createQuery(hqlUpdate);
            query.setParameter("newValue", complex.getPolarityPercentTime());
            query.setParameter("id", complex.getId());
            query.executeUpdate();
        });
    }

    public void updateForOnePatientProperty(ComplexModel complex) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "update Complex c set c.forOnePatients = :newValue where c.id = :id";
            Query query = session.createQuery(hqlUpdate);
            // The model's isForOnePatient value is written to the forOnePatients property.
            query.setParameter("newValue", complex.isForOnePatient());
            query.setParameter("id", complex.getId());
            query.executeUpdate();
        });
    }

    public void updateItemType(List<ComplexModel> complexList) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "update Complex c set c.itemType = :newItemType where c.id = :id";
            // One query is prepared, and its parameters are rebound for each model. The item type
            // is stored as its numeric type number.
            Query query = session.createQuery(hqlUpdate);
            for (ComplexModel complex : complexList) {
                query.setParameter("newItemType", complex.getItemType().getTypeNumber());
                query.setParameter("id", complex.getId());
                query.executeUpdate();
            }
        });
    }

    public void updateItemType(Complex complex) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "update Complex c set c.itemType = :newItemType where c.id = :id";
            Query query = session.createQuery(hqlUpdate);
            // Unlike the list variant, this binds the entity's item type value as it is.
            query.setParameter("newItemType", complex.getItemType());
            query.setParameter("id", complex.getId());
            query.executeUpdate();
        });
    }
}
