package Data.Models;

import Converters.Z4.BinConverter;

import Data.Entities.Complex;
import Data.Entities.Program;
import Data.Helpers.ProgramModelService;

import Enums.ItemType;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

/**
 * A complex: a named list of programs, kept in a group (the user database's user group, or a group
 * of the main library) or read from the device.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComplexModel extends BaseItem<ProgramModel> {

    private int deviceType;
    private String favoriteDate = "";
    private String createDate = "";
    private byte polarityPercentTime;
    private boolean forOnePatient;
    /** Seconds, as the device reports them for a complex whose programs are not loaded. */
    private long fullTime;
    /** The device's count for a complex whose programs are not loaded. */
    private int childCount;

    public ComplexModel() {
    }

    /**
     * Builds the model with its programs and frequencies from a loaded entity.
     */
    public ComplexModel(Complex complex) {
        super(complex);
        setName(complex.getName() == null ? "" : complex.getName());
        setDeviceType(complex.getDeviceType());
        setFavoriteDate(complex.getFavoriteDate());
        setCreateDate(complex.getCreateDate());
        setPolarityPercentTime(complex.getPolarityPercentTime());
        setForOnePatient(complex.isForOnePatients());
        List<ProgramModel> programModels = new ArrayList<>();
        for (Program program : complex.getPrograms()) {
            programModels.add(new ProgramModel(program));
        }
        setChildList(programModels);
        // After the programs are attached, so that they take the complex's type too.
        setItemType(ItemType.getItemById(complex.getItemType()));
    }

    /**
     * A new user complex named {@code name} in {@code parent}, created now.
     */
    public ComplexModel(String name, GroupModel parent) {
        setName(name);
        if (parent != null) {
            setParentId(parent.getId());
            setParentItem(parent);
        }
        setItemType(ItemType.UserProgram);
        setCreateDate(LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
    }

    /**
     * A deep copy that keeps the id and the programs with their frequencies. {@code select} is the
     * copy's selection state.
     */
    public ComplexModel(ComplexModel complexModel, boolean select) {
        super(complexModel);
        setShortName(complexModel.getShortName().equals(complexModel.getName()) ? "" : complexModel.getShortName());
        setDeviceType(complexModel.getDeviceType());
        setFavoriteDate(complexModel.getFavoriteDate());
        setCreateDate(complexModel.getCreateDate());
        setPolarityPercentTime(complexModel.getPolarityPercentTime());
        setForOnePatient(complexModel.isForOnePatient());
        fullTime = complexModel.fullTime;
        childCount = complexModel.childCount;
        if (complexModel.getStoredNamesArray() != null) {
            setNamesArray(complexModel.getStoredNamesArray().clone());
        }
        List<ProgramModel> programModels = new ArrayList<>();
        for (ProgramModel programModel : complexModel.getChildList()) {
            programModels.add(new ProgramModel(programModel, false));
        }
        setChildList(programModels);
        setItemType(complexModel.getItemType());
        setSelect(select);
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
        this.favoriteDate = favoriteDate == null ? "" : favoriteDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate == null ? "" : createDate;
    }

    public byte getPolarityPercentTime() {
        return polarityPercentTime;
    }

    public void setPolarityPercentTime(byte polarityPercentTime) {
        this.polarityPercentTime = polarityPercentTime;
    }

    public boolean isForOnePatient() {
        return forOnePatient;
    }

    public void setForOnePatient(boolean forOnePatient) {
        this.forOnePatient = forOnePatient;
    }

    /**
     * Seconds: the programs' total when they are loaded, else the time the device reported.
     */
    public long getFullTime() {
        if (getChildList().isEmpty()) {
            return fullTime;
        }
        long seconds = 0;
        for (ProgramModel programModel : getChildList()) {
            seconds += ProgramModelService.getProgramTimeSec(programModel);
        }
        return seconds;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    /**
     * Never null: an item without device names gets its name in every slot.
     */
    @Override
    public String[] getNamesArray() {
        if (super.getNamesArray() == null) {
            String[] names = new String[ProgramModel.NAMES_COUNT];
            Arrays.fill(names, getName());
            setNamesArray(names);
        }
        return super.getNamesArray();
    }

    @JsonIgnore
    String[] getStoredNamesArray() {
        return super.getNamesArray();
    }

    /**
     * The size of the complex's file (BinConverter), in bytes.
     */
    @JsonIgnore
    public int getBinSize() {
        return new BinConverter().convertToBin(this).size();
    }

    @Override
    public String getChildrenCountString() {
        return String.valueOf(getChildList().isEmpty() ? childCount : getChildList().size());
    }

    @Override
    public String getDurationString() {
        return formatDuration(getFullTime());
    }

    @Override
    public String getInformationString() {
        return getChildrenCountString() + " %s " + getDurationString();
    }

    @Override
    public String getFullInformationString() {
        StringBuilder information = new StringBuilder();
        int count = 1;
        for (ProgramModel programModel : getChildList()) {
            information.append(String.format("%d. %s%n", count++, programModel.getLocaleName()));
        }
        return information.toString();
    }

    @JsonIgnore
    @Override
    public VBox getInformationToolTipGraphic() {
        VBox root = new VBox();
        root.getStyleClass().add("tooltip_root");
        Label titleLabel = new Label(getLocaleName());
        titleLabel.getStyleClass().add("tooltip_title_label");
        Label contentLabel = new Label(getFullInformationString());
        contentLabel.getStyleClass().add("tooltip_content_label");
        root.getChildren().addAll(titleLabel, contentLabel);
        return root;
    }

    @Override
    public void removeChild(ProgramModel child) {
        getChildList().remove(child);
    }

    @Override
    public void addChild(ProgramModel child) {
        child.setParentId(getId());
        child.setParentItem(this);
        child.setItemType(getItemType());
        getChildList().add(child);
    }

    /**
     * Like the save form, but the complex and (with children) its programs and frequencies carry
     * their ids.
     */
    @Override
    public Complex getDataItem(boolean withChildren) {
        Complex complex = getDataItemForSave(false);
        complex.setId(getId());
        if (withChildren) {
            for (ProgramModel programModel : getChildList()) {
                complex.getPrograms().add(programModel.getDataItem(true));
            }
        }
        return complex;
    }

    /**
     * A new entity without id; with children its programs (and their frequencies) follow in child
     * order, which ComplexDAO relies on to copy the new ids back.
     */
    @Override
    public Complex getDataItemForSave(boolean withChildren) {
        Complex complex = new Complex();
        complex.setParentId(getParentId());
        complex.setName(getName());
        complex.setDeviceType(getDeviceType());
        complex.setFavoriteDate(getFavoriteDate());
        complex.setCreateDate(getCreateDate());
        complex.setPolarityPercentTime(getPolarityPercentTime());
        complex.setItemType(getItemType().getTypeNumber());
        complex.setForOnePatients(isForOnePatient());
        if (withChildren) {
            for (ProgramModel programModel : getChildList()) {
                complex.getPrograms().add(programModel.getDataItemForSave(true));
            }
        }
        return complex;
    }

    /**
     * "H:MM:SS", for example 3725 seconds gives "1:02:05".
     */
    static String formatDuration(long seconds) {
        return String.format("%d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
