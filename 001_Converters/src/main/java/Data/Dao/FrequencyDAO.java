/*
 * Reads and writes Frequency rows with Hibernate, opening a new session for each call. Writes run
 * in a transaction that commits on success and rolls back and rethrows on a RuntimeException.
 * Besides plain save, update and delete of entities, it can replace all frequencies under one
 * parent from a list of models. It can also bulk-update three option columns for each frequency.
 */
package Data.Dao;

import Data.Entities.Frequency;
import Data.Models.FrequencyModel;
import Data.Utils.HibernateSessionFactoryUtil;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrequencyDAO {
    private static final Logger LOGGER = LoggerFactory.getLogger(FrequencyDAO.class);
    private final HibernateSessionFactoryUtil hibernateSessionFactoryUtil;

    public FrequencyDAO(String dataBasePath) {
        hibernateSessionFactoryUtil = new HibernateSessionFactoryUtil(dataBasePath);
    }

    private void runInTransactionVoid(Consumer<Session> action) {
        runInTransaction(session -> {
            action.accept(session);
            return null;
        });
    }

    /**
     * Works like the wrappers in the other DAOs: the rollback runs only while the transaction is
     * active, and the exception always propagates.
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

    public List<Frequency> getAll() {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            // Frequencies have no collections loaded here, so the list is returned as the query
            // gives it.
            return session.createQuery("from Frequency", Frequency.class).list();
        }
    }

    public List<Frequency> getAll(int parentId) {
        try (Session session = hibernateSessionFactoryUtil.getSessionFactory().openSession()) {
            return session
                    .createQuery("from Frequency where parentId = :parentId", Frequency.class)
                    .setParameter("parentId", parentId)
                    .list();
        }
    }

    public void update(Frequency frequency) {
        runInTransactionVoid(session -> session.update(frequency));
    }

    public void update(List<Frequency> frequencyList) {
        runInTransactionVoid(session -> frequencyList.forEach(session::update));
    }

    public void save(List<Frequency> frequencyList) {
        runInTransactionVoid(session -> frequencyList.forEach(session::save));
    }

    public void save(Frequency frequency){
        runInTransactionVoid(session -> session.save(frequency));
    }

    public void reSaveFrequencyList(List<FrequencyModel> frequencyList) {
        // Null or empty input returns before any transaction opens, since the parent id to replace
        // comes from the list's first element.
        if (frequencyList == null || frequencyList.isEmpty()) {
            LOGGER.warn("Skip frequency resave: empty frequency list");
            return;
        }
        runInTransactionVoid(session -> {
            String hqlUpdate = "delete Frequency where parentId = :parentId";
            Query query = session.createQuery(hqlUpdate);
            // All models are taken to share the first model's parent, and every existing frequency
            // of that parent is deleted. For example, three models with parent 7 remove all rows
            // of parent 7, and then three new rows are inserted.
            query.setParameter("parentId", frequencyList.get(0).getParentId());
            query.executeUpdate();
            session.flush();
            // The flush and clear drop session state left from the bulk delete before the new
            // entities are saved.
            session.clear();
            for (FrequencyModel frequencyModel : frequencyList) {
                Frequency frequency = frequencyModel.getDataItemForSave(true);
                // The ids generated here are not copied back onto the models.
                session.save(frequency);
            }
        });
    }

    public void updateFrequencyOptions(List<FrequencyModel> frequencyList) {
        runInTransactionVoid(session -> {
            for (FrequencyModel frequencyModel : frequencyList) {
                // Each frequency is updated by id in its own statement, touching only polarity and
                // the second and third channel output types.
                String hqlUpdate = "update Frequency set polarity = :polarity, outputTypeSecondChannel = :secondChannel, outputTypeThirdChannel = :thirdChannel" +
                        " where id = :Id";
                Query query = session.createQuery(hqlUpdate);
                query.setParameter("Id", frequencyModel.getId());
                query.setParameter("polarity", frequencyModel.getPolarityValue());
                query.setParameter("secondChannel", frequencyModel.getOutputTypeSecondChannelValue());
                query.setParameter("thirdChannel", frequencyModel.getOutputTypeThirdChannelValue());
                query.executeUpdate();
            }
        });
    }

    public void delete(List<Frequency> frequencyList) {
        runInTransactionVoid(session -> frequencyList.forEach(session::delete));
    }

    public void delete(Frequency frequency) {
        runInTransactionVoid(session -> session.delete(frequency));
    }
}
