/*
 * Maps one group row for JPA, together with the complexes whose parent_id points to it, and
 * exposes id and parent id through DataItem. The complexes list is lazy and cascades every
 * operation, so persisting or removing a group carries its complexes with it.
 */
package Data.Entities;

import Data.Interfaces.DataItem;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

/**
 * A row of the groups table with its complexes (joined on complexes.parent_id).
 */
@Entity
@Table(name = "groups")
public class Group implements DataItem {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private int id;

    @Column(name = "name")
    private String name;

    /**
     * Boxed so that a NULL column still loads. getParentId reports that null as 0.
     */
    @Column(name = "parent_id")
    private Integer parentId = 0;

    // Never null: Main's static initialiser builds a GroupModel from a new Group.
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    @OrderBy("id")
    private List<Complex> complexes = new ArrayList<>();

    public Group() {
    }

    /**
     * Sets only id and name. parentId stays 0 and complexes stays an empty list.
     */
    public Group(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getParentId() {
        return parentId == null ? 0 : parentId;
    }

    @Override
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Returned in id order. Complex has no order-number field, so this association sorts on id
     * alone, unlike Program and Frequency lists.
     */
    public List<Complex> getComplexes() {
        return complexes;
    }

    public void setComplexes(List<Complex> complexes) {
        this.complexes = complexes;
    }
}
