/*
 * Maps one frequency step of a program to its database row for JPA. Each of the three channels has
 * a value string and a duration in its own columns. The second and third channels also have their
 * own output type, and each channel has its own slide value. The parent_id column ties the row to
 * its program and is written through Program's join column. The transient parent field only holds
 * an in-memory reference that is never stored.
 */
package Data.Entities;

import Data.Interfaces.DataItem;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A row of the frequencies table. The first channel is stored in the electrodes columns, the
 * second in the inductor columns. A value is "10.0" or a range "1.5-20.0".
 */
@Entity
@Table(name = "frequencies")
public class Frequency implements DataItem {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private int id;

    /**
     * Boxed so that a NULL column still loads. getParentId reports that null as 0.
     */
    @Column(name = "parent_id")
    private Integer parentId = 0;

    // Not mapped: FrequencyModel hands every frequency a new, unsaved parent.
    @Transient
    private DataItem parent;

    /**
     * Defaults to "0", so a new row holds a readable value on every channel before any setter
     * runs. The field follows the channel number, while the column keeps the electrodes name.
     */
    @Column(name = "electrodes_value")
    private String firstChannelValue = "0";

    @Column(name = "inductor_value")
    private String secondChannelValue = "0";

    @Column(name = "third_channel_value")
    private String thirdChannelValue = "0";

    /**
     * Durations are primitive ints, so a new frequency starts with 0 on every channel.
     */
    @Column(name = "electrodes_duration")
    private int firstChannelDuration;

    @Column(name = "inductor_duration")
    private int secondChannelDuration;

    @Column(name = "third_channel_duration")
    private int thirdChannelDuration;

    /**
     * The slide, convergence and polarity values are boxed Integers that start at 0. Their getters
     * return null only when a NULL column is loaded or null is set explicitly, so callers unboxing
     * them must allow for that.
     */
    @Column(name = "slide_value")
    private Integer slideValue = 0;

    @Column(name = "slide_second_value")
    private Integer slideSecondValue = 0;

    @Column(name = "slide_third_value")
    private Integer slideThirdValue = 0;

    @Column(name = "convergence_value")
    private Integer convergenceValue = 0;

    @Column(name = "modulation")
    private boolean modulation;

    @Column(name = "polarity")
    private Integer polarity = 0;

    @Column(name = "pause_value")
    private int pauseValue;

    @Column(name = "order_number")
    private int orderNumber;

    /**
     * The second channel's output type defaults to 2 and the third channel's to 1. Nothing here
     * limits either one to a fixed set of values.
     */
    @Column(name = "output_type")
    private int outputTypeSecondChannel = 2;

    @Column(name = "output_type_third_channel")
    private int outputTypeThirdChannel = 1;

    public Frequency() {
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

    /**
     * Not persisted: after a load from the database this is null until setParent is called.
     */
    public DataItem getParent() {
        return parent;
    }

    public void setParent(DataItem parent) {
        this.parent = parent;
    }

    public String getFirstChannelValue() {
        return firstChannelValue;
    }

    public void setFirstChannelValue(String firstChannelValue) {
        this.firstChannelValue = firstChannelValue;
    }

    public String getSecondChannelValue() {
        return secondChannelValue;
    }

    public void setSecondChannelValue(String secondChannelValue) {
        this.secondChannelValue = secondChannelValue;
    }

    public String getThirdChannelValue() {
        return thirdChannelValue;
    }

    public void setThirdChannelValue(String thirdChannelValue) {
        this.thirdChannelValue = thirdChannelValue;
    }

    public int getFirstChannelDuration() {
        return firstChannelDuration;
    }

    public void setFirstChannelDuration(int firstChannelDuration) {
        this.firstChannelDuration = firstChannelDuration;
    }

    public int getSecondChannelDuration() {
        return secondChannelDuration;
    }

    public void setSecondChannelDuration(int secondChannelDuration) {
        this.secondChannelDuration = secondChannelDuration;
    }

    public int getThirdChannelDuration() {
        return thirdChannelDuration;
    }

    public void setThirdChannelDuration(int thirdChannelDuration) {
        this.thirdChannelDuration = thirdChannelDuration;
    }

    public Integer getSlideValue() {
        return slideValue;
    }

    public void setSlideValue(Integer slideValue) {
        this.slideValue = slideValue;
    }

    public Integer getSlideSecondValue() {
        return slideSecondValue;
    }

    public void setSlideSecondValue(Integer slideSecondValue) {
        this.slideSecondValue = slideSecondValue;
    }

    public Integer getSlideThirdValue() {
        return slideThirdValue;
    }

    public void setSlideThirdValue(Integer slideThirdValue) {
        this.slideThirdValue = slideThirdValue;
    }

    public Integer getConvergenceValue() {
        return convergenceValue;
    }

    public void setConvergenceValue(Integer convergenceValue) {
        this.convergenceValue = convergenceValue;
    }

    public boolean getModulation() {
        return modulation;
    }

    public void setModulation(boolean modulation) {
        this.modulation = modulation;
    }

    public Integer getPolarity() {
        return polarity;
    }

    public void setPolarity(Integer polarity) {
        this.polarity = polarity;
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

    public int getOutputTypeSecondChannel() {
        return outputTypeSecondChannel;
    }

    public void setOutputTypeSecondChannel(int outputTypeSecondChannel) {
        this.outputTypeSecondChannel = outputTypeSecondChannel;
    }

    public int getOutputTypeThirdChannel() {
        return outputTypeThirdChannel;
    }

    public void setOutputTypeThirdChannel(int outputTypeThirdChannel) {
        this.outputTypeThirdChannel = outputTypeThirdChannel;
    }
}
