/*
 * Maps one complex to its database row for JPA, and exposes its id and parent id through DataItem
 * so generic code can read and set them. The programs list is loaded lazily and cascades every
 * operation, so persisting or removing a complex carries its programs with it. Because the list is
 * lazy, reading getPrograms() outside an open persistence context may fail.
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
 * A row of the complexes table with its programs (joined on programs.parent_id, in order_number
 * order).
 */
@Entity
@Table(name = "complexes")
public class Complex implements DataItem {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private int id;

    /**
     * Boxed so that a NULL parent_id column still loads. getParentId turns that null into 0, so
     * callers never see null.
     */
    @Column(name = "parent_id")
    private Integer parentId = 0;

    @Column(name = "name")
    private String name;

    @Column(name = "device_type")
    private int deviceType;

    @Column(name = "favorite_date")
    private String favoriteDate;

    @Column(name = "creat_date")
    private String createDate;

    @Column(name = "polarity_percent_time")
    private byte polarityPercentTime;

    @Column(name = "item_type")
    private int itemType;

    @Column(name = "for_one_patients")
    private boolean forOnePatients;

    /**
     * This side owns the association, so JPA writes programs.parent_id from the contents of this
     * list. The list is sorted on Program.orderNumber, then on id, so programs with equal order
     * numbers still come back in a stable order.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    @OrderBy("orderNumber, id")
    private List<Program> programs = new ArrayList<>();

    public Complex() {
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getParentId() {
        return parentId == null ? 0 : parentId;
    }

    @Override
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getFavoriteDate() {
        return favoriteDate;
    }

    public void setFavoriteDate(String favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public byte getPolarityPercentTime() {
        return polarityPercentTime;
    }

    public void setPolarityPercentTime(byte polarityPercentTime) {
        this.polarityPercentTime = polarityPercentTime;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isForOnePatients() {
        return forOnePatients;
    }

    public void setForOnePatients(boolean forOnePatients) {
        this.forOnePatients = forOnePatients;
    }

    /**
     * Returns the managed list itself, not a copy. Adding or removing programs here is what the
     * cascade saves on the next flush.
     */
    public List<Program> getPrograms() {
        return programs;
    }

    /**
     * Replaces the list reference itself. Passing null makes getPrograms return null instead of
     * the empty list that a new complex starts with.
     */
    public void setPrograms(List<Program> programs) {
        this.programs = programs;
    }
}
