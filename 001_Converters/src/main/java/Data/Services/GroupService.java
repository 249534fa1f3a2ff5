/*
 * Hands each group call to a GroupDAO built for one database file and returns its result
 * unchanged.
 */
package Data.Services;

import Data.Dao.GroupDAO;
import Data.Entities.Group;

import java.util.List;

/**
 * The groups of one database file, over GroupDAO (same method names).
 */
public class GroupService {
    private final GroupDAO groupDAO;

    public GroupService(String dataBasePath) {
        groupDAO = new GroupDAO(dataBasePath);
    }

    public List<Group> getAll() {
        return groupDAO.getAll();
    }

    /**
     * Returns a list, as the DAO does, even though the lookup is by a single id.
     */
    public List<Group> getGroupById(int id) {
        return groupDAO.getGroupById(id);
    }

    public int save(Group group) {
        return groupDAO.save(group);
    }

    public void update(Group group) {
        groupDAO.update(group);
    }

    public int getUserDbVersion() {
        return groupDAO.getUserDbVersion();
    }
}
