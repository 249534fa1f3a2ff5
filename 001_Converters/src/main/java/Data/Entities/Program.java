/*
 * Maps one program row for JPA, together with its frequency rows, and exposes id and parent id
 * through DataItem. Program-wide settings (slide, polarity time, convergence, pause) sit beside
 * the per-frequency ones in Frequency, here as plain int columns. The frequencies list is lazy and
 * cascades every operation, so saving a program writes its frequencies and sets their parent_id
 * through the join column.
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
 * A row of the programs table with its frequencies (joined on frequencies.parent_id, in
 * order_number order). The modulation column holds the program's strobing flag.
 */
@Entity
@Table(name = "programs")
public class Program implements DataItem {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private int id;

    /**
     * Boxed so that a NULL column still loads. getParentId reports that null as 0, so a NULL
     * parent and a parent id of 0 look the same to callers.
     */
    @Column(name = "parent_id")
    private Integer parentId = 0;

    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    @Column(name = "short_name")
    private String shortName;

    @Column(name = "modulation")
    private boolean modulation;

    /**
     * These primitive ints default to 0 on a new program. Unlike Frequency's slide and convergence
     * fields, they can never hold null.
     */
    @Column(name = "slide_value")
    private int slideValue;

    @Column(name = "polarity_time")
    private int polarityTime;

    @Column(name = "convergence_value")
    private int convergenceValue;

    @Column(name = "pause_value")
    private int pauseValue;

    @Column(name = "order_number")
    private int orderNumber;

    /**
     * Sorted on Frequency.orderNumber, then on id, each time the list loads. Reordering the Java
     * list alone does not survive a reload unless each frequency's orderNumber is changed to
     * match.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    @OrderBy("orderNumber, id")
    private List<Frequency> frequencies = new ArrayList<>();

    public Program() {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean getModulation() {
        return modulation;
    }

    public void setModulation(boolean modulation) {
        this.modulation = modulation;
    }

    public int getSlideValue() {
        return slideValue;
    }

    public void setSlideValue(int slideValue) {
        this.slideValue = slideValue;
    }

    public int getPolarityTime() {
        return polarityTime;
    }

    public void setPolarityTime(int polarityTime) {
        this.polarityTime = polarityTime;
    }

    public int getConvergenceValue() {
        return convergenceValue;
    }

    public void setConvergenceValue(int convergenceValue) {
        this.convergenceValue = convergenceValue;
    }

    public int getPauseValue() {
        return pauseValue;
    }

    public void setPauseValue(int pauseValue) {
        this.pauseValue = pauseValue;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returns the managed list itself, not a copy, so frequencies added or removed here are what
     * the cascade saves.
     */
    public List<Frequency> getFrequencies() {
        return frequencies;
    }

    /**
     * Replaces the list reference itself. Passing null makes getFrequencies return null instead of
     * the empty list that a new program starts with.
     */
    public void setFrequencies(List<Frequency> frequencies) {
        this.frequencies = frequencies;
    }
}
