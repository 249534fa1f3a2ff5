/*
 * Gives callers the complex operations of one database file. Each method hands its arguments to a
 * ComplexDAO built for that file and returns its result unchanged, with no checks or logic of its
 * own. Methods take either Complex entities or ComplexModel objects, matching the DAO's own
 * overloads.
 */
package Data.Services;

import Data.Dao.ComplexDAO;
import Data.Entities.Complex;
import Data.Models.ComplexModel;

import java.util.List;

/**
 * The complexes of one database file, over ComplexDAO (same method names).
 */
public class ComplexService {
    private final ComplexDAO complexDAO;

    public ComplexService(String dataBasePath) {
        // The DAO is built once, for the given path, and is kept for the service's life.
        complexDAO = new ComplexDAO(dataBasePath);
    }

    public List<Complex> getAll() {
        return complexDAO.getAll();
    }

    public List<Complex> getAllByParentId(int parentId) {
        return complexDAO.getAllByParentId(parentId);
    }

    /**
     * Returns the int that ComplexDAO.save gives back, unchanged.
     */
    public int save(Complex complex) {
        return complexDAO.save(complex);
    }

    public void save(List<Complex> complexList) {
        complexDAO.save(complexList);
    }

    public void saveComplexModel(ComplexModel complexModel) {
        complexDAO.saveComplexModel(complexModel);
    }

    public void saveComplexModel(List<ComplexModel> complexModelList) {
        complexDAO.saveComplexModel(complexModelList);
    }

    public void update(Complex complex) {
        complexDAO.update(complex);
    }

    public void update(List<Complex> complexList) {
        complexDAO.update(complexList);
    }

    public void updateName(Complex complex) {
        complexDAO.updateName(complex);
    }

    public void updatePolarityPercentTime(ComplexModel complexModel) {
        complexDAO.updatePolarityPercentTime(complexModel);
    }

    public void updateForOnePatientProperty(ComplexModel complexModel) {
        complexDAO.updateForOnePatientProperty(complexModel);
    }

    /**
     * Item type updates come in two forms: a list of models or a single entity.
     */
    public void updateItemType(List<ComplexModel> complexModelList) {
        complexDAO.updateItemType(complexModelList);
    }

    public void updateItemType(Complex complex) {
        complexDAO.updateItemType(complex);
    }

    public void delete(List<Complex> complexList) {
        complexDAO.delete(complexList);
    }

    public void deleteComplexModel(ComplexModel complexModel) {
        complexDAO.deleteComplexModel(complexModel);
    }

    public void deleteComplexModelList(List<ComplexModel> complexModelList) {
        complexDAO.deleteComplexModelList(complexModelList);
    }

    /**
     * The ById deletes are separate DAO calls from deleteComplexModel and deleteComplexModelList,
     * and this class passes each one through as named.
     */
    public void deleteComplexModelById(ComplexModel complexModel) {
        complexDAO.deleteComplexModelById(complexModel);
    }

    public void deleteComplexModelListById(List<ComplexModel> complexModelList) {
        complexDAO.deleteComplexModelListById(complexModelList);
    }

    /**
     * The row count as the DAO reports it, as a long.
     */
    public long getRowCount() {
        return complexDAO.getRowCount();
    }
}
