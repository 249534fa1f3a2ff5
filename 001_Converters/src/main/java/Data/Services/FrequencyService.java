/*
 * Gives callers the frequency operations of one database file by handing each call, unchanged, to
 * a FrequencyDAO built for that file. The entity methods take Frequency rows, while
 * reSaveFrequencyList and updateFrequencyOptions take FrequencyModel lists.
 */
package Data.Services;

import Data.Dao.FrequencyDAO;
import Data.Entities.Frequency;
import Data.Models.FrequencyModel;

import java.util.List;

/**
 * The frequencies of one database file, over FrequencyDAO (same method names).
 */
public class FrequencyService {
    private final FrequencyDAO frequencyDAO;

    public FrequencyService(String dataBasePath) {
        // One DAO per service, built for the given path and kept for the service's life.
        frequencyDAO = new FrequencyDAO(dataBasePath);
    }

    public List<Frequency> getAll() {
        return frequencyDAO.getAll();
    }

    /**
     * This overload passes the parent's id to the DAO; the plain getAll passes nothing.
     */
    public List<Frequency> getAll(int parentId) {
        return frequencyDAO.getAll(parentId);
    }

    public void save(Frequency frequency) {
        frequencyDAO.save(frequency);
    }

    public void save(List<Frequency> frequencyList) {
        frequencyDAO.save(frequencyList);
    }

    public void update(Frequency frequency) {
        frequencyDAO.update(frequency);
    }

    public void update(List<Frequency> frequencyList) {
        frequencyDAO.update(frequencyList);
    }

    public void reSaveFrequencyList(List<FrequencyModel> frequencyList) {
        frequencyDAO.reSaveFrequencyList(frequencyList);
    }

    public void updateFrequencyOptions(List<FrequencyModel> frequencyList) {
        frequencyDAO.updateFrequencyOptions(frequencyList);
    }

    public void delete(Frequency frequency) {
        frequencyDAO.delete(frequency);
    }

    public void delete(List<Frequency> frequencyList) {
        frequencyDAO.delete(frequencyList);
    }
}
