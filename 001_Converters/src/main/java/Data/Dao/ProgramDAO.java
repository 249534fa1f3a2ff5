/*
 * Reads and writes Program rows with Hibernate; each call opens its own session, and writes run
 * through a commit-or-rollback wrapper. Reads return programs with their frequencies already
 * loaded. Saving from models builds entities with getDataItemForSave and copies the generated ids
 * back onto the models; the single-model path also copies frequency ids by position. Deletes
 * either load the entity and delete it through the session, or run bulk HQL deletes by id. Most
 * updates are bulk HQL statements that set one or two columns.
 */
package Data.Dao;

import Data.Entities.Frequency;
import Data.Entities.Program;
import Data.Models.BaseItem;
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

public class ProgramDAO {
    /**
     * Each call gets a session factory from here for the database path passed to the constructor.
     */
    private final HibernateSessionFactoryUtil hibernateSessionFactoryUtil;

    public ProgramDAO(String dataBasePath) {
        hibernateSessionFactoryUtil = new HibernateSessionFactoryUtil(dataBasePath);
    }

    private void runInTransactionVoid(Consumer<Session> action) {
        runInTransaction(session -> {
            action.accept(session);
            return null;
        });
    }

    /**
     * Returns the action's result after commit. On a RuntimeException it rolls back if the
     * transaction is still active, then rethrows.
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

    public List<Program> findAll() {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            List<Program> programs = session.createQuery("from Program", Program.class).list();
            // Frequencies are initialized while the session is open, because the list is used
            // after the session closes.
            programs.forEach(program -> Hibernate.initialize(program.getFrequencies()));
            return programs;
        }
    }

    public List<Program> findAll(int parentId) {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            List<Program> programs = session
                    .createQuery("from Program where parentId = :parentId", Program.class)
                    .setParameter("parentId", parentId)
                    .list();
            programs.forEach(program -> Hibernate.initialize(program.getFrequencies()));
            return programs;
        }
    }

    public void save(List<Program> programList) {
        // The whole list shares one transaction, so a failure rolls back every save.
        runInTransactionVoid(session -> programList.forEach(session::save));
    }

    public void saveProgramModel(List<ProgramModel> programModelList) {
        runInTransactionVoid(session -> {
            for (ProgramModel programModel : programModelList) {
                Program program = programModel.getDataItemForSave(true);
                session.save(program);
                // The id assigned by save is copied back without a flush. Frequency ids are not
                // copied in this list variant.
                programModel.setId(program.getId());
            }
        });
    }

    private void saveProgramModelTask(ProgramModel programModel, Session session) {
        Program program = programModel.getDataItemForSave(true);
        session.save(program);
        // The flush issues the inserts, so the ids of the program and of its frequencies are set
        // before they are read.
        session.flush();
        programModel.setId(program.getId());
        // Ids are matched by position, so the model's child list must have the same order as the
        // entity's frequencies and be at least as long. For example, entity frequency 0 gives its
        // id to model child 0.
        for (int frequencyCount = 0; frequencyCount < program.getFrequencies().size(); frequencyCount++) {
            FrequencyModel frequencyModel = programModel.getChildList().get(frequencyCount);
            Frequency frequency = program.getFrequencies().get(frequencyCount);
            frequencyModel.setId(frequency.getId());
        }
        // Clearing detaches the saved graph once the ids are copied.
        session.clear();
    }

    public void saveProgramModel(ProgramModel programModel) {
        runInTransactionVoid(session -> saveProgramModelTask(programModel, session));
    }

    public int save(Program program) {
        return runInTransaction(session -> {
            // The generated key is cast to int and written back to the entity before commit.
            int programId = (int) session.save(program);
            program.setId(programId);
            return programId;
        });
    }

    public void delete(Program program) {
        runInTransactionVoid(session -> session.delete(program));
    }

    public boolean deleteProgramModel(ProgramModel programModel) {
        return runInTransaction(session -> {
            // Returns false without deleting when no program has the id, and true after a delete
            // through the session.
            Program program = session.get(Program.class, programModel.getId());
            if (program != null) {
                session.delete(program);
                return true;
            }
            return false;
        });
    }

    /**
     * Loads each program by the model's id and deletes it with its frequencies, like
     * deleteProgramModel.
     */
    public void deleteProgramModelList(List<ProgramModel> programModelList) {
        runInTransactionVoid(session -> {
            for (ProgramModel programModel : programModelList) {
                session.delete(session.get(Program.class, programModel.getId()));
            }
        });
    }


    public void deleteProgramModelById(ProgramModel programModel) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "delete Program where id = :id";
            // This bulk HQL delete by id does not load the program, so entity cascades do not
            // apply. An id with no row deletes nothing.
            Query query = session.createQuery(hqlUpdate);
            query.setParameter("id", programModel.getId());
            query.executeUpdate();
            session.clear();
        });
    }

    public void deleteProgramModelListById(List<ProgramModel> programModelList) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "delete Program where id = :id";
            for (ProgramModel programModel : programModelList) {
                // A separate delete statement runs for each model, all inside one transaction.
                Query query = session.createQuery(hqlUpdate);
                query.setParameter("id", programModel.getId());
                query.executeUpdate();
            }
        });
    }

    public void update(Program program) {
        runInTransactionVoid(session -> session.update(program));
    }

    public void update(List<Program> programList) {
        runInTransactionVoid(session -> programList.forEach(session::update));
    }

    public void updateName(ProgramModel program) {
        runInTransactionVoid(session -> {
            // Both name and shortName are set to the model's name.
            String hqlUpdate = "update Program p set p.name = :newName, p.shortName = :newName where p.id = :id";
            Query query = session.createQuery(hqlUpdate);
            query.setParameter("newName", program.getName());
            query.setParameter("id", program.getId());
            query.executeUpdate();
        });
    }

    public void updatePauseValue(ProgramModel programModel) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "update Program p set p.pauseValue = :pauseValue where p.id = :id";
            Query query = session.createQuery(hqlUpdate);
            query.setParameter("pauseValue", programModel.getPauseValue());
            query.setParameter("id", programModel.getId());
            query.executeUpdate();
        });
    }

    public void updateOrderNumber(ProgramModel programModel) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "update Program p set p.orderNumber = :orderNumber where p.id = :id";
            Query query = session.createQuery(hqlUpdate);
            query.setParameter("orderNumber", programModel.getOrderNumber());
            query.setParameter("id", programModel.getId());
            query.executeUpdate();
        });
    }

    public void updateOrderNumber(List<BaseItem<?>> programModelList) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "update Program p set p.orderNumber = :orderNumber where p.id = :id";
            // One query is reused across the list, with order number and id rebound for each item.
            // The id of any BaseItem is matched against Program ids.
            Query query = session.createQuery(hqlUpdate);
            for (BaseItem<?> programModel : programModelList) {
                query.setParameter("orderNumber", programModel.getOrderNumber());
                query.setParameter("id", programModel.getId());
                query.executeUpdate();
            }
        });
    }

    public void updateOptions(ProgramModel programModel) {
        runInTransactionVoid(session -> {
            // Sets pause and slide together in one statement, where updatePauseValue and
            // updateSlideValue each set only one.
            String hqlUpdate = "update Program p set p.pauseValue = :pauseValue, p.slideValue = :slideValue where p.id = :id";
            Query query = session.createQuery(hqlUpdate);
            query.setParameter("pauseValue", programModel.getPauseValue());
            query.setParameter("slideValue", programModel.getSlideValue());
            query.setParameter("id", programModel.getId());
            query.executeUpdate();
        });
    }

    public void updateSlideValue(ProgramModel programModel) {
        runInTransactionVoid(session -> {
            String hqlUpdate = "update Program p set p.slideValue = :slideValue where p.id = :id";
            Query query = session.createQuery(hqlUpdate);
            query.setParameter("slideValue", programModel.getSlideValue());
            query.setParameter("id", programModel.getId());
            query.executeUpdate();
        });
    }
}
