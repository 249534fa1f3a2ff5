/*
 * Holds one program: its settings and the ordered frequencies that make it up. A model is built
 * empty, from a loaded Program entity, or as a deep copy of another model, and it turns back into
 * an entity through getDataItemForSave, which getDataItem reuses before it adds ids. Its length is
 * the sum ProgramModelService takes over the frequencies, and setProgramDuration stretches the
 * last frequency against that same sum.
 */
package Data.Models;

import Data.Entities.Frequency;
import Data.Entities.Program;
import Data.Helpers.ProgramModelService;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

/**
 * A program: a list of frequencies played one after another.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgramModel extends BaseItem<FrequencyModel> {

    /** Name slots of an item on the device, one per device language. */
    static final int NAMES_COUNT = 20;

    /**
     * The setter and both building constructors turn a missing description into "", so it is never
     * null.
     */
    private String description = "";
    private boolean strobingValue;
    private int slideValue;
    private int polarityTime;
    private int convergenceValue;
    private int pauseValue;

    public ProgramModel() {
    }

    public ProgramModel(String name) {
        setName(name);
    }

    /**
     * Builds the model with its frequencies from a loaded entity.
     */
    public ProgramModel(Program program) {
        super(program);
        // Null names from the entity become "", so the model never takes a null name or short name
        // from the entity.
        setName(program.getName() == null ? "" : program.getName());
        setShortName(program.getShortName() == null ? "" : program.getShortName());
        setDescription(program.getDescription() == null ? "" : program.getDescription());
        // The entity's modulation flag is read here, and getDataItemForSave writes it back, so
        // loading and then saving keeps it unchanged.
        setStrobingValue(program.getModulation());
        setSlideValue(program.getSlideValue());
        setPolarityTime(program.getPolarityTime());
        setConvergenceValue(program.getConvergenceValue());
        setPauseValue(program.getPauseValue());
        setOrderNumber(program.getOrderNumber());
        // The frequencies are wrapped in the entity's list order, which becomes the child order
        // used for numbering, timing and saving.
        List<FrequencyModel> frequencyModels = new ArrayList<>();
        for (Frequency frequency : program.getFrequencies()) {
            frequencyModels.add(new FrequencyModel(frequency));
        }
        setChildList(frequencyModels);
    }

    /**
     * A deep copy: the frequencies are copied too. {@code select} is the copy's selection state.
     */
    public ProgramModel(ProgramModel programModel, boolean select) {
        super(programModel);
        // Only a real short name is copied, because copying the fallback would fix the current
        // name as the copy's short name.
        setShortName(programModel.shortNameOrEmpty());
        setDescription(programModel.getDescription());
        setStrobingValue(programModel.getStrobingValue());
        setSlideValue(programModel.getSlideValue());
        setPolarityTime(programModel.getPolarityTime());
        setConvergenceValue(programModel.getConvergenceValue());
        setPauseValue(programModel.getPauseValue());
        // The raw array is read so that an unset array stays unset in the copy and is still filled
        // from the name later. The clone lets the copy's names change without touching the
        // original's.
        if (programModel.getStoredNamesArray() != null) {
            setNamesArray(programModel.getStoredNamesArray().clone());
        }
        // A fresh list of new FrequencyModel objects, so adding, removing or replacing frequencies
        // in the copy leaves the source's list as it was.
        List<FrequencyModel> frequencyModels = new ArrayList<>();
        for (FrequencyModel frequencyModel : programModel.getChildList()) {
            frequencyModels.add(new FrequencyModel(frequencyModel));
        }
        setChildList(frequencyModels);
        setItemType(programModel.getItemType());
        setSelect(select);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    /** Stored in the programs table's modulation column. */
    public boolean getStrobingValue() {
        return strobingValue;
    }

    public void setStrobingValue(boolean strobingValue) {
        this.strobingValue = strobingValue;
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

    /**
     * Lengthens the program to {@code seconds} by lengthening its last frequency's longest
     * channel(s). A program that is already as long, or has no frequencies, is left as it is.
     */
    public void setProgramDuration(int seconds) {
        // For example, frequencies whose main durations sum to 70 with a target of 100 leave
        // missing at 30.
        int missing = seconds - ProgramModelService.getProgramTimeSec(this);
        // A zero or negative gap means the program is already long enough, and with no frequencies
        // there is nothing to stretch.
        if (missing <= 0 || getChildList().isEmpty()) {
            return;
        }
        FrequencyModel last = getChildList().get(getChildList().size() - 1);
        // All three checks compare against this value, taken before any change, so every channel
        // tied for longest gets the same extra time. With durations 10, 25, 25 and missing 30, the
        // second and third become 55 and the first stays 10.
        int longest = Math.max(last.getFirstChannelDuration(),
                Math.max(last.getSecondChannelDuration(), last.getThirdChannelDuration()));
        if (last.getFirstChannelDuration() == longest) {
            last.setFirstChannelDuration(longest + missing);
        }
        if (last.getSecondChannelDuration() == longest) {
            last.setSecondChannelDuration(longest + missing);
        }
        if (last.getThirdChannelDuration() == longest) {
            last.setThirdChannelDuration(longest + missing);
        }
    }

    /**
     * Never null: an item without device names gets its name in every slot.
     */
    @Override
    public String[] getNamesArray() {
        // The first read stores NAMES_COUNT copies of the current name, and later renames do not
        // refresh an array that is already stored.
        if (super.getNamesArray() == null) {
            String[] names = new String[NAMES_COUNT];
            Arrays.fill(names, getName());
            setNamesArray(names);
        }
        return super.getNamesArray();
    }

    /**
     * Returns the stored array without the fill, or null when none was set, so copies can tell an
     * unset array from a filled one.
     */
    @JsonIgnore
    String[] getStoredNamesArray() {
        return super.getNamesArray();
    }

    private String shortNameOrEmpty() {
        // getShortName falls back to the name; the copy keeps only a real short name.
        return getShortName().equals(getName()) ? "" : getShortName();
    }

    @Override
    public String getChildrenCountString() {
        return String.valueOf(getChildList().size());
    }

    @Override
    public String getDurationString() {
        // ProgramModelService sums the seconds and they are shown as H:MM:SS; for example, 95
        // seconds gives "0:01:35".
        return ComplexModel.formatDuration(ProgramModelService.getProgramTimeSec(this));
    }

    @Override
    public String getInformationString() {
        // The %s is left in the string for the caller to fill; three frequencies lasting 95
        // seconds in all give "3 %s 0:01:35".
        return getChildList().size() + " %s " + getDurationString();
    }

    @Override
    public String getFullInformationString() {
        StringBuilder information = new StringBuilder();
        int count = 1;
        for (FrequencyModel frequencyModel : getChildList()) {
            // One numbered line per frequency, with its three channel values as stored, for
            // example "1. 10 / 20-30 / 5".
            information.append(String.format("%d. %s / %s / %s%n", count++, frequencyModel.getFirstChannelValue(),
                    frequencyModel.getSecondChannelValue(), frequencyModel.getThirdChannelValue()));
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
    public void removeChild(FrequencyModel child) {
        // Only the list changes; the removed frequency keeps the parent id and parent item it had.
        getChildList().remove(child);
    }

    @Override
    public void addChild(FrequencyModel child) {
        // The child is pointed at this program before it joins the list. Unlike a complex's
        // addChild, this passes down no item type.
        child.setParentId(getId());
        child.setParentItem(this);
        getChildList().add(child);
    }

    /**
     * Like the save form, but the program and (with children) its frequencies carry their ids.
     */
    @Override
    public Program getDataItem(boolean withChildren) {
        // The save form supplies every field except the id, which is set here. With children, each
        // frequency comes through its own getDataItem, so it carries its id too.
        Program program = getDataItemForSave(false);
        program.setId(getId());
        if (withChildren) {
            for (FrequencyModel frequencyModel : getChildList()) {
                program.getFrequencies().add(frequencyModel.getDataItem(true));
            }
        }
        return program;
    }

    /**
     * A new entity without id; with children its frequencies follow in child order.
     */
    @Override
    public Program getDataItemForSave(boolean withChildren) {
        Program program = new Program();
        program.setParentId(getParentId());
        program.setName(getName());
        program.setShortName(shortNameOrEmpty());
        program.setDescription(getDescription());
        program.setModulation(getStrobingValue());
        program.setSlideValue(getSlideValue());
        program.setPolarityTime(getPolarityTime());
        program.setConvergenceValue(getConvergenceValue());
        program.setPauseValue(getPauseValue());
        program.setOrderNumber(getOrderNumber());
        // Frequencies are added in child order, so each one's place in the entity's list matches
        // its place in the model.
        if (withChildren) {
            for (FrequencyModel frequencyModel : getChildList()) {
                program.getFrequencies().add(frequencyModel.getDataItemForSave(true));
            }
        }
        return program;
    }
}
