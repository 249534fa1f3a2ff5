package Data.Interfaces;

/**
 * A database row with an id and the id of its parent row (0 when it has none).
 */
public interface DataItem {
    int getId();

    int getParentId();

    void setId(int id);

    void setParentId(int parentId);
}
