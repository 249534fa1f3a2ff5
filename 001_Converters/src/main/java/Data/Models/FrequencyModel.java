/*
 * Wraps one frequency entry as a JavaFX-observable model: three channel values kept as normalized
 * strings (a single number or a "start-end" range), their durations, and integer settings such as
 * slides, convergence, polarity and output types. A model is built from a Frequency entity, from
 * six raw channel values, or by copying another model. The string setters parse and rewrite each
 * value in one canonical form. The constructors end with checkOutputType, so the third channel's
 * output type agrees with its value. getDataItemForSave and getDataItem turn the model back into a
 * Frequency entity, and as a leaf item it reports no children.
 */
package Data.Models;

import Data.Entities.Frequency;
import Data.Helpers.FrequencyModelService;

import Helpers.StaticHelpers;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Unknown JSON properties are skipped when reading, and the getters marked JsonIgnore below are
 * left out when writing, so derived values such as the slide step and the main duration are not
 * stored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FrequencyModel extends BaseItem<BaseItem<?>> implements Serializable {

    private static final Logger LOGGER = LoggerFactory.getLogger(FrequencyModel.class);


    // Values property
    private final SimpleStringProperty firstChannelValueProperty = new SimpleStringProperty("0.0");
    private final SimpleStringProperty secondChannelValueProperty = new SimpleStringProperty("0.0");
    private final SimpleStringProperty thirdChannelValueProperty = new SimpleStringProperty("0.0");
    /**
     * Durations are whole numbers; getMainDuration combines the three of them with pauseValue.
     */
    private final SimpleIntegerProperty firstChannelDurationProperty = new SimpleIntegerProperty(0);
    private final SimpleIntegerProperty secondChannelDurationProperty = new SimpleIntegerProperty(0);
    private final SimpleIntegerProperty thirdChannelDurationProperty = new SimpleIntegerProperty(0);
    private final SimpleBooleanProperty modulationValueProperty = new SimpleBooleanProperty(false);
    private final ObjectProperty<Integer> slideValueProperty = new SimpleObjectProperty<>(0);
    private final ObjectProperty<Integer> slideSecondValueProperty = new SimpleObjectProperty<>(0);
    private final ObjectProperty<Integer> slideThirdValueProperty = new SimpleObjectProperty<>(0);
    private final ObjectProperty<Integer> convergenceValueProperty = new SimpleObjectProperty<>(0);

    private final ObjectProperty<Integer> polarityValueProperty = new SimpleObjectProperty<>(0);
    /**
     * Default output types are 1 for the third channel and 2 for the second; checkOutputType may
     * move the third one to 5.
     */
    private final ObjectProperty<Integer> outputTypeThirdChannelValueProperty = new SimpleObjectProperty<>(1);
    private final ObjectProperty<Integer> outputTypeSecondChannelValueProperty = new SimpleObjectProperty<>(2);
    private final ObjectProperty<Integer> outputTypeValueProperty = new SimpleObjectProperty<>(0);

    /**
     * A plain int rather than a property, so UI bindings cannot observe it; getMainDuration adds
     * it to the longest channel duration.
     */
    private int pauseValue = 0;

    /**
     * Set by the copy constructor and the setter only; getDataItemForSave does not write it into
     * the Frequency entity.
     */
    private boolean isDisablePolarity = false;


    /**
     * Leaves every property at the defaults declared above.
     */
    public FrequencyModel() {
    }

    /**
     * Each value passes through its normal setter, so entity strings are normalized here just as
     * user input is.
     */
    public FrequencyModel(Frequency frequency) {
        super(frequency);



        // The clock is read only when debug logging is on; the same check at the end guarantees
        // timer was set before it is subtracted.
        long timer = 0;
        if (LOGGER.isDebugEnabled()) {
            timer = System.currentTimeMillis();
        }


        setSecondChannelValue(frequency.getSecondChannelValue());
        setFirstChannelValue(frequency.getFirstChannelValue());
        setSecondChannelDuration(frequency.getSecondChannelDuration());
        setFirstChannelDuration(frequency.getFirstChannelDuration());
        setThirdChannelValue(frequency.getThirdChannelValue());
        setThirdChannelDuration(frequency.getThirdChannelDuration());
        setModulationValue(frequency.getModulation());
        setSlideValue(frequency.getSlideValue());
        setSlideSecondValue(frequency.getSlideSecondValue());
        setSlideThirdValue(frequency.getSlideThirdValue());
        setConvergenceValue(frequency.getConvergenceValue());
        setPolarityValue(frequency.getPolarity());
        setOutputTypeSecondChannelValue(frequency.getOutputTypeSecondChannel());
        setOutputTypeThirdChannelValue(frequency.getOutputTypeThirdChannel());
        setPauseValue(frequency.getPauseValue());
        setOrderNumber(frequency.getOrderNumber());


        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Time for frequency constructor create - {}", System.currentTimeMillis() - timer);
        }



        // Must come after the third channel value and its output type are set, because it reads
        // both from this model.
        checkOutputType();

    }

    /**
     * Only the three values and three durations are set; every other field keeps its declared
     * default.
     */
    public FrequencyModel(String electrodesValue, String inductorValue, String thirdChannelValue, int electrodeDuration, int inductorDuration, int thirdChannelDuration) {
        setFirstChannelValue(electrodesValue);
        setSecondChannelValue(inductorValue);
        setThirdChannelValue(thirdChannelValue);
        setFirstChannelDuration(electrodeDuration);
        setSecondChannelDuration(inductorDuration);
        setThirdChannelDuration(thirdChannelDuration);

        checkOutputType();

    }

    /**
     * copy Constructor
     *
     * @param frequencyModel - model for copy
     */
    public FrequencyModel(FrequencyModel frequencyModel) {
        // Besides the channel fields, the copy receives the source's parent item and its polarity
        // flag through their setters.
        super(frequencyModel);
        setFirstChannelValue(frequencyModel.getFirstChannelValue());
        setSecondChannelValue(frequencyModel.getSecondChannelValue());
        setSecondChannelDuration(frequencyModel.getSecondChannelDuration());
        setFirstChannelDuration(frequencyModel.getFirstChannelDuration());
        setThirdChannelValue(frequencyModel.getThirdChannelValue());
        setThirdChannelDuration((frequencyModel.getThirdChannelDuration()));
        setModulationValue(frequencyModel.getModulationValue());
        setSlideValue(frequencyModel.getSlideValue());
        setSlideSecondValue(frequencyModel.getSlideSecondValue());
        setSlideThirdValue(frequencyModel.getSlideThirdValue());
        setConvergenceValue(frequencyModel.getConvergenceValue());
        setPolarityValue(frequencyModel.getPolarityValue());
        setOutputTypeSecondChannelValue(frequencyModel.getOutputTypeSecondChannelValue());
        setOutputTypeThirdChannelValue(frequencyModel.getOutputTypeThirdChannelValue());
        setPauseValue(frequencyModel.getPauseValue());
        setParentItem(frequencyModel.getParentItem());
        setDisablePolarity(frequencyModel.isDisablePolarity());

        checkOutputType();

    }

    /**
     * check output type for third channel
     * if the third channel value is above 1000000 and output type is 3 or 4, reset it to 5
     */
    public void checkOutputType() {

        // The limit is strict: a third-channel value of exactly 1000000 keeps type 3 or 4, while
        // 2000000 with type 4 becomes type 5. Other types, and values at or below the limit, are
        // left unchanged.
        if (FrequencyModelService.getThirdChannelDoubleValue(this) > 1000000) {
            if (getOutputTypeThirdChannelValue() == 3 || getOutputTypeThirdChannelValue() == 4) {
                setOutputTypeThirdChannelValue(5);
            }
        }
    }


    /**
     * если в значение содержится дефис - то это диапазон
     * если диапазон есть - то сохраняем значение с правильным разделителем
     * (на случай если в значении был некорректный разделитель)
     *
     * @param electrodesValue - первое значение
     */
    public void setFirstChannelValue(String electrodesValue) {

        // A leading minus counts as a range separator, so "-5" is stored as "0.0-5.0", and "12-"
        // as "12.0-0.0"; a minus after E is an exponent's. Parts after the second are dropped:
        // "1-2-3" becomes "1.0-2.0". Null input throws.
        if (electrodesValue.replaceAll("[eE]-", "").contains("-")) {
            // The split skips a minus right after e or E, so "1e-5-2" yields ["1e-5", "2"] and is
            // stored as "1.0E-5-2.0"; limit -1 keeps the empty trailing part, so index 1 exists
            // for "12-".
            String[] valueArray = electrodesValue.split("(?<![eE])-", -1);

            double startValue = 0;
            double finishValue = 0;

            try {
                // Commas become points so "2,5" parses; a part that fails to parse is logged and
                // stays 0.0, so "abc-5" is stored as "0.0-5.0".
                startValue = Double.parseDouble(valueArray[0].replace(",", "."));
            } catch (NumberFormatException numberFormatException) {
                LOGGER.error("{}", numberFormatException.getMessage());
            }

            try {
                finishValue = Double.parseDouble(valueArray[1].replace(",", "."));
            } catch (NumberFormatException numberFormatException) {
                LOGGER.error("{}", numberFormatException.getMessage());
            }

            // Double.toString writes small and large numbers in E notation, for example 0.0001 as
            // "1.0E-4" and 20000000 as "2.0E7", which is why range detection ignores a minus after
            // E.
            firstChannelValueProperty.set(startValue + "-" + finishValue);
        } else {
            // Single value: anything that fails to parse, such as "abc", is logged and stored as
            // "0.0".
            double doubleValue = 0;
            try {
                doubleValue = Double.parseDouble(electrodesValue.replace(",", "."));
            } catch (NumberFormatException numberFormatException) {
                LOGGER.error("{}", numberFormatException.getMessage());
            }

            firstChannelValueProperty.set(String.valueOf(doubleValue));
        }
    }

    /**
     * если в значение содержится дефис - то это диапазон
     * если диапазон есть - то сохраняем значение с правильным разделителем
     * (на случай если в значении был некорректный разделитель)
     *
     * @param inductorValue - второе зхначение
     */
    public void setSecondChannelValue(String inductorValue) {

        // Same parsing rules as setFirstChannelValue: exponent minus ignored, comma accepted,
        // failed parts become 0.0.
        if (inductorValue.replaceAll("[eE]-", "").contains("-")) {
            String[] valueArray = inductorValue.split("(?<![eE])-", -1);

            double startValue = 0;
            double finishValue = 0;

            try {
                startValue = Double.parseDouble(valueArray[0].replace(",", "."));
            } catch (NumberFormatException numberFormatException) {
                LOGGER.error("{}", numberFormatException.getMessage());
            }

            try {
                finishValue = Double.parseDouble(valueArray[1].replace(",", "."));
            } catch (NumberFormatException numberFormatException) {
                LOGGER.error("{}", numberFormatException.getMessage());
            }

            secondChannelValueProperty.set(startValue + "-" + finishValue);
        } else {
            double doubleValue = 0;
            try {
                doubleValue = Double.parseDouble(inductorValue.replace(",", "."));
            } catch (NumberFormatException numberFormatException) {
                LOGGER.error("{}", numberFormatException.getMessage());
            }

            secondChannelValueProperty.set(String.valueOf(doubleValue));
        }
    }

    /**
     * Normalizes the third channel exactly as the other two setters do; checkOutputType and
     * getThirdChannelSlideValue read the stored string.
     */
    public void setThirdChannelValue(String thirdChannelValue) {
        if (thirdChannelValue.replaceAll("[eE]-", "").contains("-")) {
            String[] valueArray = thirdChannelValue.split("(?<![eE])-", -1);

            double startValue = 0;
            double finishValue = 0;

            try {
                startValue = Double.parseDouble(valueArray[0].replace(",", "."));
            } catch (NumberFormatException numberFormatException) {
                LOGGER.error("{}", numberFormatException.getMessage());
            }

            try {
                finishValue = Double.parseDouble(valueArray[1].replace(",", "."));
            } catch (NumberFormatException numberFormatException) {
                LOGGER.error("{}", numberFormatException.getMessage());
            }

            thirdChannelValueProperty.set(startValue + "-" + finishValue);
        } else {
            double doubleValue = 0;
            try {
                doubleValue = Double.parseDouble(thirdChannelValue.replace(",", "."));
            } catch (NumberFormatException numberFormatException) {
                LOGGER.error("{}", numberFormatException.getMessage());
            }

            thirdChannelValueProperty.set(String.valueOf(doubleValue));
        }
    }

    /**
     * Returns 0.0 unless the third value is a range and its duration is positive; otherwise it
     * passes both bounds and the duration to StaticHelpers.getStepValueForRange.
     */
    @JsonIgnore
    public double getThirdChannelSlideValue() {

        double slideValue = 0.0;

        if (getThirdChannelValue().replaceAll("[eE]-", "").contains("-") && getThirdChannelDuration() > 0) {
            // No split limit here; a range stored through setThirdChannelValue always has both
            // parts, since "12-" was already rewritten to "12.0-0.0".
            String[] frequencyRange = getThirdChannelValue().split("(?<![eE])-");
            double startFreqValue = 0.0;
            double finishFreqValue = 0.0;
            try {
                // Bounds are parsed with Float.parseFloat and then widened, so they carry float
                // precision; no comma replacement is needed for the setter's normalized form. On
                // failure a bound stays 0.0, the error and parent id are logged at info level, and
                // the step is still computed.
                startFreqValue = Float.parseFloat(frequencyRange[0]);
                finishFreqValue = Float.parseFloat(frequencyRange[1]);
            } catch (NumberFormatException ex) {
                LOGGER.info("{}", "NumberFormatEx:" + ex.getMessage());
                LOGGER.info("{}", "Program id - " + getParentId());

            }

            slideValue = StaticHelpers.getStepValueForRange(startFreqValue, finishFreqValue, getThirdChannelDuration());

        }

        return slideValue;

    }

    public Integer getPolarityValue() {
        return polarityValueProperty.get();
    }

    public void setPolarityValue(int polarityValue) {
        this.polarityValueProperty.set(polarityValue);
    }


    public Integer getOutputTypeValueProperty() {
        return outputTypeValueProperty.get();
    }

    public void setOutputTypeValueProperty(Integer outputTypeValueProperty) {
        this.outputTypeValueProperty.set(outputTypeValueProperty);
    }

    public Integer getSlideSecondValue() {
        return slideSecondValueProperty.get();
    }

    public ObjectProperty<Integer> slideSecondValueProperty() {
        return slideSecondValueProperty;
    }

    public void setSlideSecondValue(Integer slideSecondValueProperty) {
        this.slideSecondValueProperty.set(slideSecondValueProperty);
    }


    public String getSecondChannelValue() {
        return secondChannelValueProperty.get();
    }

    public SimpleStringProperty secondChannelValueProperty() {
        return secondChannelValueProperty;
    }

    public String getFirstChannelValue() {
        return firstChannelValueProperty.get();
    }

    public SimpleStringProperty firstChannelValueProperty() {
        return firstChannelValueProperty;
    }

    public String getThirdChannelValue() {
        return thirdChannelValueProperty.get();
    }

    public SimpleStringProperty thirdChannelValueProperty() {
        return thirdChannelValueProperty;
    }

    public int getThirdChannelDuration() {
        return thirdChannelDurationProperty.get();
    }

    public SimpleIntegerProperty thirdChannelDurationProperty() {
        return thirdChannelDurationProperty;
    }

    public void setThirdChannelDuration(int thirdChannelDurationProperty) {
        this.thirdChannelDurationProperty.set(thirdChannelDurationProperty);
    }

    public int getSecondChannelDuration() {
        return secondChannelDurationProperty.get();
    }

    public void setSecondChannelDuration(Integer inductorDuration) {
        this.secondChannelDurationProperty.set(inductorDuration);
    }

    public int getFirstChannelDuration() {
        return firstChannelDurationProperty.getValue();
    }


    /**
     * Yields the longest of the three channel durations plus the pause; the equal-durations branch
     * gives the same result. Durations 30, 45 and 10 with a pause of 5 give 50; three durations of
     * 20 with no pause give 20.
     */
    @JsonIgnore
    public int getMainDuration() {

        if (getFirstChannelDuration() == getSecondChannelDuration() && getFirstChannelDuration() == getThirdChannelDuration()) {
            return getFirstChannelDuration() + getPauseValue();
        }

        int maxDuration = Math.max(getFirstChannelDuration(), getSecondChannelDuration());

        return Math.max(maxDuration, getThirdChannelDuration()) + getPauseValue();
    }

    public int getPauseValue() {
        return pauseValue;
    }

    public void setPauseValue(int pauseValue) {
        this.pauseValue = pauseValue;
    }

    public int getOutputTypeThirdChannelValue() {
        return outputTypeThirdChannelValueProperty.get();
    }

    public void setOutputTypeThirdChannelValue(int outputType) {
        this.outputTypeThirdChannelValueProperty.set(outputType);
    }

    public int getOutputTypeSecondChannelValue() {
        return outputTypeSecondChannelValueProperty.get();
    }

    public void setOutputTypeSecondChannelValue(int outputType) {
        this.outputTypeSecondChannelValueProperty.set(outputType);
    }

    public SimpleIntegerProperty firstChannelDurationProperty() {
        return firstChannelDurationProperty;
    }

    public void setFirstChannelDuration(Integer electrodesDuration) {
        this.firstChannelDurationProperty.set(electrodesDuration);
    }

    public boolean getModulationValue() {
        return modulationValueProperty.get();
    }

    public SimpleBooleanProperty modulationProperty() {
        return modulationValueProperty;
    }

    public void setModulationValue(boolean modulation) {
        this.modulationValueProperty.set(modulation);
    }

    public ObjectProperty<Integer> slideValueProperty() {
        return slideValueProperty;
    }

    public void setSlideValue(Integer slideValue) {
        this.slideValueProperty.set(slideValue);
    }

    public Integer getSlideValue() {
        return slideValueProperty.get();
    }

    public Integer getConvergenceValue() {
        return convergenceValueProperty.get();
    }

    public ObjectProperty<Integer> convergenceValueProperty() {
        return convergenceValueProperty;
    }

    public void setConvergenceValue(Integer convergenceValueProperty) {
        this.convergenceValueProperty.set(convergenceValueProperty);
    }

    public boolean isDisablePolarity() {
        return isDisablePolarity;
    }

    public void setDisablePolarity(boolean disablePolarity) {
        this.isDisablePolarity = disablePolarity;
    }

    public Integer getSlideThirdValue() {
        return slideThirdValueProperty.get();
    }

    public ObjectProperty<Integer> slideThirdValueProperty() {
        return slideThirdValueProperty;
    }

    public void setSlideThirdValue(Integer slideThirdValueProperty) {
        this.slideThirdValueProperty.set(slideThirdValueProperty);
    }

    /**
     * The information text, tooltip, children count and duration hooks all return null for a
     * frequency, so callers of these BaseItem methods must handle null.
     */
    @Override
    public String getInformationString() {
        return null;
    }

    @Override
    public String getFullInformationString() {
        return null;
    }

    @Override
    public VBox getInformationToolTipGraphic() {
        return null;
    }

    /**
     * The list is an unmodifiable empty list and is left out of JSON; addChild and removeChild do
     * nothing, so a frequency never gains children.
     */
    @JsonIgnore
    @Override
    public ObservableList<BaseItem<?>> getChildList() {
        return FXCollections.emptyObservableList();
    }

    @Override
    public void removeChild(BaseItem<?> child) {
        //No implementation
    }

    @Override
    public void addChild(BaseItem<?> child) {
        //No implementation
    }


    /**
     * Names are not used for a frequency, so the array is ignored.
     */
    @Override
    public void setNamesArray(String[] nameArray) {

    }

    @Override
    public String getChildrenCountString() {
        return null;
    }


    @Override
    public String getDurationString() {
        return null;
    }

    /**
     * Builds the save form first and then adds the id, so the two forms differ only in whether the
     * id is set.
     */
    @Override
    public Frequency getDataItem(boolean withChildren) {
        Frequency frequency = getDataItemForSave(withChildren);
        frequency.setId(getId());
        frequency.setParentId(getParentId());
        return frequency;
    }

    @Override
    public Frequency getDataItemForSave(boolean withChildren) {
        // A new entity is created on every call, and each field is read through its getter.
        Frequency frequency = new Frequency();

        // The parent entity is built with withChildren set to false; an item with no parent leaves
        // the entity's parent unset.
        if (getParentItem() != null) {
            frequency.setParent(getParentItem().getDataItemForSave(false));
        }
        frequency.setParentId(getParentId());

        frequency.setFirstChannelValue(getFirstChannelValue());
        frequency.setFirstChannelDuration(getFirstChannelDuration());
        frequency.setSecondChannelValue(getSecondChannelValue());
        frequency.setSecondChannelDuration(getSecondChannelDuration());
        frequency.setThirdChannelValue(getThirdChannelValue());
        frequency.setThirdChannelDuration(getThirdChannelDuration());
        frequency.setModulation(getModulationValue());
        frequency.setSlideValue(getSlideValue());
        frequency.setSlideSecondValue(getSlideSecondValue());
        frequency.setSlideThirdValue(getSlideThirdValue());
        frequency.setPauseValue(getPauseValue());
        frequency.setPolarity(getPolarityValue());
        frequency.setOutputTypeSecondChannel(getOutputTypeSecondChannelValue());
        frequency.setOutputTypeThirdChannel(getOutputTypeThirdChannelValue());
        frequency.setOrderNumber(getOrderNumber());

        return frequency;
    }

    /**
     * Channel values are compared as normalized strings, so "10" and "10.0" passed through the
     * setters match. Modulation, slides, convergence, pause and the polarity flag are not
     * compared, and a subclass instance never equals a FrequencyModel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FrequencyModel that = (FrequencyModel) o;
        return secondChannelValueProperty.get().equals(that.secondChannelValueProperty.get()) &&
                firstChannelValueProperty.get().equals(that.firstChannelValueProperty.get()) &&
                thirdChannelValueProperty.get().equals(that.thirdChannelValueProperty.get()) &&
                secondChannelDurationProperty.get() == that.secondChannelDurationProperty.get() &&
                firstChannelDurationProperty.get() == that.firstChannelDurationProperty.get() &&
                thirdChannelDurationProperty.get() == that.thirdChannelDurationProperty.get() &&
                polarityValueProperty.get().equals(that.polarityValueProperty.get()) &&
                outputTypeThirdChannelValueProperty.get().equals(that.outputTypeThirdChannelValueProperty.get()) &&
                outputTypeSecondChannelValueProperty.get().equals(that.outputTypeSecondChannelValueProperty.get()) &&
                getId() == that.getId();
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal models always hash alike. The
     * fields are mutable properties, so a model changed after being put in a hash set or map ends
     * up in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(secondChannelValueProperty.get(),
                firstChannelValueProperty.get(),
                secondChannelDurationProperty.get(),
                firstChannelDurationProperty.get(),
                polarityValueProperty.get(),
                outputTypeThirdChannelValueProperty.get(),
                outputTypeSecondChannelValueProperty.get()
        );
    }
}
