/*
 * Gives callers the program operations of one database file. Each method hands its arguments to a
 * ProgramDAO built for that file and returns its result unchanged. The entity methods take Program
 * rows, the model methods take ProgramModel objects, and each single-field update takes one model.
 */
package Data.Services;

import Data.Dao.ProgramDAO;
import Data.Entities.Program;
import Data.Models.BaseItem;
import Data.Models.ProgramModel;

import java.util.List;

/**
 * The programs of one database file, over ProgramDAO (same method names).
 */
public class ProgramService {
    private final ProgramDAO programDAO;

    public ProgramService(String dataBasePath) {
        // One DAO per service, built for the given path and kept for the service's life.
        programDAO = new ProgramDAO(dataBasePath);
    }

    public List<Program> findAll() {
        return programDAO.findAll();
    }

    /**
     * This form of findAll passes the parent's id to the DAO; the plain form passes none.
     */
    public List<Program> findAll(int parentId) {
        return programDAO.findAll(parentId);
    }

    /**
     * Returns the DAO's int result unchanged.
     */
    public int save(Program program) {
        return programDAO.save(program);
    }

    public void save(List<Program> programList) {
        programDAO.save(programList);
    }

    public void saveProgramModel(ProgramModel programModel) {
        programDAO.saveProgramModel(programModel);
    }

    public void saveProgramModel(List<ProgramModel> programModelList) {
        programDAO.saveProgramModel(programModelList);
    }

    public void update(Program program) {
        programDAO.update(program);
    }

    public void update(List<Program> programList) {
        programDAO.update(programList);
    }

    public void updateName(ProgramModel programModel) {
        programDAO.updateName(programModel);
    }

    public void updatePauseValue(ProgramModel programModel) {
        programDAO.updatePauseValue(programModel);
    }

    public void updateSlideValue(ProgramModel programModel) {
        programDAO.updateSlideValue(programModel);
    }

    public void updateOptions(ProgramModel programModel) {
        programDAO.updateOptions(programModel);
    }

    public void updateOrderNumber(ProgramModel programModel) {
        programDAO.updateOrderNumber(programModel);
    }

    /**
     * The list is typed as BaseItem<?>, so it accepts any items, not only ProgramModel, and it is
     * passed to the DAO as given.
     */
    public void updateOrderNumber(List<BaseItem<?>> programModelList) {
        programDAO.updateOrderNumber(programModelList);
    }

    public void delete(Program program) {
        programDAO.delete(program);
    }

    /**
     * Unlike the other deletes, this one returns the DAO's boolean result.
     */
    public boolean deleteProgramModel(ProgramModel programModel) {
        return programDAO.deleteProgramModel(programModel);
    }

    public void deleteProgramModelList(List<ProgramModel> programModelList) {
        programDAO.deleteProgramModelList(programModelList);
    }

    public void deleteProgramModelById(ProgramModel programModel) {
        programDAO.deleteProgramModelById(programModel);
    }

    public void deleteProgramModelListById(List<ProgramModel> programModelList) {
        programDAO.deleteProgramModelListById(programModelList);
    }
}
