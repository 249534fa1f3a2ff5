/*
 * Builds the sweeper program body by turning frequency models into up to three per-channel lists
 * of CommandItemData, which then drive size, duration and serialization.
 * addFrequenciesThreeChannels_3_0 fills the lists and sets the full time. calculateFullSize and
 * getBytes share one layout: each non-empty channel takes a 2-byte marker, then its commands and
 * one zero terminator command of 12 bytes each, with channel blocks starting at offset 14. The
 * size, time, count and serialization methods all read the command lists, so the lists must be
 * filled first.
 */
package Converters.ComPortDevice.Models.Sweeper_CT;

import Converters.ComPortDevice.Models.ComplexItemBody;

import Data.Helpers.FrequencyModelService;
import Data.Models.FrequencyModel;

import Helpers.BaseItemsManager;
import Helpers.JavaBinConverter;
import Helpers.StaticHelpers;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProgramItemBodySweeper extends ComplexItemBody {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProgramItemBodySweeper.class);

    /**
     * One list per output channel; addFrequenciesThreeChannels_3_0 appends to them without
     * clearing, so a second call adds to the commands already there.
     */
    List<CommandItemData> channel1CommandsList = new ArrayList<>();
    List<CommandItemData> channel2CommandsList = new ArrayList<>();
    List<CommandItemData> channel3CommandsList = new ArrayList<>();

    /**
     * The superclass handles the byte input; the channel lists are not parsed here and start
     * empty.
     */
    public ProgramItemBodySweeper(byte[] bytes, int nameArrayLength) {
        super(bytes, nameArrayLength);
    }

    public ProgramItemBodySweeper() {
    }

    public void addFrequenciesThreeChannels_3_0(List<FrequencyModel> currentFrequencyModelList) {
        //validation duration
        currentFrequencyModelList = BaseItemsManager.checkFrequencyListByDifferentDurationThreeChannels(currentFrequencyModelList);

        // Works on new FrequencyModel instances built from each validated model, so the duration
        // zeroing below sets fields on those instances rather than on the models in the validated
        // list.
        List<FrequencyModel> frequencyModelList = new ArrayList<>();
        for (FrequencyModel frequencyModel : currentFrequencyModelList) {
            frequencyModelList.add(new FrequencyModel(frequencyModel));
        }

        // A channel counts as off only when every model matches: polarity 3 for channel 1
        // (polarity + 2 == 5), output type 5 for channels 2 and 3. Zeroing that channel's
        // durations makes the loop below skip it entirely, so it gets no commands and no block in
        // getBytes. An empty list matches trivially, but then there is nothing to zero.
        boolean isFirstChannelOut = frequencyModelList.stream().allMatch(item -> item.getPolarityValue().intValue()+2 == 5);
        boolean isSecondChannelOut = frequencyModelList.stream().allMatch(item -> item.getOutputTypeSecondChannelValue() == 5);
        boolean isThirdChannelOut = frequencyModelList.stream().allMatch(item -> item.getOutputTypeThirdChannelValue() == 5);

        if (isFirstChannelOut) {
            frequencyModelList.forEach(item -> item.setFirstChannelDuration(0));
        }

        if (isSecondChannelOut) {
            frequencyModelList.forEach(item -> item.setSecondChannelDuration(0));
        }

        if (isThirdChannelOut) {
            frequencyModelList.forEach(item -> item.setThirdChannelDuration(0));
        }

        // A channel gets a command for a model only when its duration is above zero; the three
        // branches differ in which slide value they read and how they pick the command type.
        for (int i = 0; i < frequencyModelList.size(); i++) {
            FrequencyModel frequencyModel = frequencyModelList.get(i);
            if (frequencyModel.getFirstChannelDuration()>0) {

                double rangeValue = FrequencyModelService.getFirstChannelRangeValue(frequencyModel);
                double freqValue = FrequencyModelService.getFirstChannelDoubleValue(frequencyModel);
                boolean slideFlag = false;

                byte slideValue = 0;
                Integer currentSlideValue = frequencyModel.getSlideValue();
                // With a positive slide the start is lowered by a step derived from freqValue,
                // floored at 0.01. If the range is -1 it becomes start plus that step; otherwise
                // the range grows by its own step and the slide flag is set. Example with a step
                // of 0.004 raised to 0.01 and range -1: range becomes 100.01 from start 100.00,
                // then start becomes 99.99.
                if (currentSlideValue > 0) {

                    double slideFreqStep = StaticHelpers.calculatePercent(freqValue,currentSlideValue);
                    if (slideFreqStep < 0.01) slideFreqStep = 0.01;

                    if (rangeValue == -1) {
                        // String.format uses the default locale, which may write a comma as the
                        // decimal separator; replacing it lets Double.parseDouble read the value
                        // rounded to two decimals.
                        rangeValue = Double.parseDouble(String.format("%.2f",(freqValue+slideFreqStep)).replace(",","."));
                    } else {

                        double slideStep = StaticHelpers.calculatePercent(rangeValue,currentSlideValue);
                        if (slideStep < 0.01) slideStep = 0.01;
                        rangeValue = Double.parseDouble(String.format("%.2f",(rangeValue+slideStep)).replace(",", "."));
                        slideFlag = true;
                    }

                    freqValue = Double.parseDouble(String.format("%.2f",(freqValue-slideFreqStep)).replace(",","."));

                    slideValue = currentSlideValue.byteValue();
                }

                CommandItemData commandItemData = new CommandItemData(freqValue,rangeValue,frequencyModel.getFirstChannelDuration(),slideValue);

                // Type is polarity + 4 (polarity 1 gives 5), except polarity 3 or 5, which become
                // pause commands of type 3.
                byte currentCommandType = (byte) (frequencyModel.getPolarityValue()+4);

                if (frequencyModel.getPolarityValue() == 3 || frequencyModel.getPolarityValue() == 5) {
                    currentCommandType = 3;
                    commandItemData.getByteOptions().setPause(true);
                }

                commandItemData.setCommandType(currentCommandType);
                commandItemData.byteOptions.setModulation(frequencyModel.getModulationValue());

                commandItemData.byteOptions.setSlide(slideFlag);

                channel1CommandsList.add(commandItemData);
            }

            if (frequencyModel.getSecondChannelDuration()>0) {
                double rangeValue = FrequencyModelService.getSecondChannelRangeValue(frequencyModel);
                double freqValue = FrequencyModelService.getSecondChannelDoubleValue(frequencyModel);
                boolean slideFlag = false;

                byte slideValue = 0;
                Integer currentSlideValue = frequencyModel.getSlideSecondValue();
                if (currentSlideValue > 0) {
                    double slideFreqStep = StaticHelpers.calculatePercent(freqValue,currentSlideValue);
                    if (slideFreqStep < 0.01) slideFreqStep = 0.01;

                    if (rangeValue == -1) {
                        rangeValue = Double.parseDouble(String.format("%.2f",(freqValue+slideFreqStep)).replace(",","."));
                    } else {

                        double slideStep = StaticHelpers.calculatePercent(rangeValue,currentSlideValue);
                        if (slideStep < 0.01) slideStep = 0.01;
                        rangeValue = Double.parseDouble(String.format("%.2f",(rangeValue+slideStep)).replace(",", "."));
                        slideFlag = true;
                    }

                    freqValue = Double.parseDouble(String.format("%.2f",(freqValue-slideFreqStep)).replace(",","."));

                    slideValue = currentSlideValue.byteValue();
                }

                CommandItemData commandItemData = new CommandItemData(freqValue,rangeValue,frequencyModel.getSecondChannelDuration(),slideValue);

                // Type 7 by default, 3 with the pause flag for output type 5; modulation then sets
                // 8 even after the pause case, leaving the pause flag on.
                byte commandType = 7;

                if (frequencyModel.getOutputTypeSecondChannelValue() == 5 || frequencyModel.getOutputTypeSecondChannelValue() == 5) {
                    commandType = 3;
                    commandItemData.byteOptions.setPause(true);

                }

                if (frequencyModel.getModulationValue()) {
                    commandType = 8;
                }

                commandItemData.setCommandType(commandType);

                commandItemData.byteOptions.setSlide2(slideFlag);

                channel2CommandsList.add(commandItemData);
            }

            if (frequencyModel.getThirdChannelDuration()>0) {
                double rangeValue = FrequencyModelService.getThirdChannelRangeValue(frequencyModel);
                double freqValue = FrequencyModelService.getThirdChannelDoubleValue(frequencyModel);
                boolean slideFlag = false;

                byte slideValue = 0;
                Integer currentSlideValue = frequencyModel.getSlideThirdValue();
                if (currentSlideValue > 0) {
                    double slideFreqStep = StaticHelpers.calculatePercent(freqValue,currentSlideValue);
                    if (slideFreqStep < 0.01) slideFreqStep = 0.01;

                    if (rangeValue == -1) {
                        rangeValue = Double.parseDouble(String.format("%.2f",(freqValue+slideFreqStep)).replace(",","."));
                    } else {

                        double slideStep = StaticHelpers.calculatePercent(rangeValue,currentSlideValue);
                        if (slideStep < 0.01) slideStep = 0.01;
                        rangeValue = Double.parseDouble(String.format("%.2f",(rangeValue+slideStep)).replace(",", "."));
                        slideFlag = true;
                    }

                    freqValue = Double.parseDouble(String.format("%.2f",(freqValue-slideFreqStep)).replace(",","."));

                    slideValue = currentSlideValue.byteValue();
                }

                CommandItemData commandItemData = new CommandItemData(freqValue,rangeValue,frequencyModel.getThirdChannelDuration(),slideValue);

                // Type 9 by default; output type 5 or a zero value from getThirdChannelDoubleValue
                // gives a pause of type 3, and output type 1 then overrides the type with 10 and
                // sets the external inductor flag.
                byte commandType = 9;

                if (frequencyModel.getOutputTypeThirdChannelValue() == 5 || FrequencyModelService.getThirdChannelDoubleValue(frequencyModel) == 0 || frequencyModel.getOutputTypeThirdChannelValue() == 5) {
                    commandType = 3;
                    commandItemData.getByteOptions().setPause(true);
                }

                commandItemData.byteOptions.setSlide3(slideFlag);

                if (frequencyModel.getOutputTypeThirdChannelValue() == 1) {
                    commandItemData.byteOptions.setInductorExternal(true);
                    commandType = 10;
                }

                commandItemData.setCommandType(commandType);

                channel3CommandsList.add(commandItemData);
            }
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("First channel: {}\nChannel 2: {}\nChannel 3: {}",
                    channel1CommandsList,channel2CommandsList,channel3CommandsList);
        }

        // Full time is the largest per-channel duration sum, computed once all three lists are
        // filled.
        long fullTime = calculateFullTimeThreeChannels();

        setFullTime(fullTime);
    }

    /**
     * Size is nameOffset plus 14, plus (n + 1) * 12 + 2 for each non-empty channel with n
     * commands: n commands and a zero terminator of 12 bytes each, and a 2-byte marker, matching
     * what getBytes writes. Example: nameOffset 20, three channel 1 commands, empty channel 2, one
     * channel 3 command gives 34 + 50 + 26 = 110.
     */
    public void calculateFullSize(char nameOffset)
    {
        long size = nameOffset + 14;

        if (!channel1CommandsList.isEmpty()) {
            size+=(channel1CommandsList.size()+1)*12+2;
        }
        if (!channel2CommandsList.isEmpty()) {
            size+=(channel2CommandsList.size()+1)*12+2;
        }
        if (!channel3CommandsList.isEmpty()) {
            size+=(channel3CommandsList.size()+1)*12+2;
        }

        setSize(size);
    }


    @Override
    public byte[] getBytes() {
        List<Byte> byteList = new ArrayList<>();
        JavaBinConverter.addByteArrayToList(byteList, super.getBytes());

        FrequencyListHeadData frequencyListHeadData = new FrequencyListHeadData();
        // Offsets chain: the first non-empty channel starts at 14 and each following one starts
        // where the previous block ends. With 3, 2 and 1 commands: channel 1 at 14, channel 2 at
        // 14 + 2 + 4*12 = 64, channel 3 at 64 + 2 + 3*12 = 102. An empty channel gets no offset
        // set here and does not advance the position.
        long currentOffset = 0L;

        if (!channel1CommandsList.isEmpty()) {
            frequencyListHeadData.setChannel1_offset(14);

        }

        currentOffset = frequencyListHeadData.getChannel1_offset();
        if (currentOffset > 0) {
            currentOffset+=2+(channel1CommandsList.size()+1)*12;
        }


        if (!channel2CommandsList.isEmpty()) {
            // When channel 1 is empty, channel 2 takes the first position at 14.
            if (currentOffset == 0) {
                frequencyListHeadData.setChannel2_offset(14);
                currentOffset+=frequencyListHeadData.getChannel2_offset();
            } else {
                frequencyListHeadData.setChannel2_offset(currentOffset);
            }
        }

        if (frequencyListHeadData.getChannel2_offset() > 0) {
            currentOffset+=2+(channel2CommandsList.size()+1)*12;
        }

        if (!channel3CommandsList.isEmpty()) {
            if (currentOffset == 0) {
                frequencyListHeadData.setChannel3_offset(14);
            } else {
                frequencyListHeadData.setChannel3_offset(currentOffset);
            }
        }

        JavaBinConverter.addByteArrayToList(byteList, frequencyListHeadData.getBytes());

        if (!channel1CommandsList.isEmpty()) {
            JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromCharToBytes(FrequencyListHeadData.MARKER));

        }

        for (var commandItemData : channel1CommandsList) {
            JavaBinConverter.addByteArrayToList(byteList, commandItemData.getBytes());
        }

        // One zero command serves as terminator for channels 1 and 2; it is written for channel 1
        // before channel 2 may set its drawFinish flag.
        CommandItemData zeroCommand = new CommandItemData();

        if (!channel1CommandsList.isEmpty()) {
            JavaBinConverter.addByteArrayToList(byteList, zeroCommand.getBytes());
        }

        if (!channel2CommandsList.isEmpty()) {
            JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromCharToBytes(FrequencyListHeadData.MARKER));
        }

        for (var commandItemData : channel2CommandsList) {
            JavaBinConverter.addByteArrayToList(byteList, commandItemData.getBytes());
        }

        if (!channel2CommandsList.isEmpty()) {
            // If every channel 2 command is a pause, its terminator carries the drawFinish flag;
            // otherwise a plain zero command ends the block.
            if (channel2CommandsList.stream().anyMatch(item -> !item.getByteOptions().isPause())) {
                JavaBinConverter.addByteArrayToList(byteList, zeroCommand.getBytes());
            } else {
                zeroCommand.getByteOptions().setDrawFinish(true);
                JavaBinConverter.addByteArrayToList(byteList, zeroCommand.getBytes());
            }
        }

        if (!channel3CommandsList.isEmpty()) {
            JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromCharToBytes(FrequencyListHeadData.MARKER));
        }

        for (var commandItemData : channel3CommandsList) {
            JavaBinConverter.addByteArrayToList(byteList, commandItemData.getBytes());
        }

        if (!channel3CommandsList.isEmpty()) {
            // A fresh zero command keeps a drawFinish flag set for channel 2 out of the channel 3
            // terminator.
            zeroCommand = new CommandItemData();
            JavaBinConverter.addByteArrayToList(byteList, zeroCommand.getBytes());
        }

        return JavaBinConverter.byteListToArray(byteList);
    }

    /**
     * Count is the longest command list, e.g. 3, 0 and 5 commands give 5.
     */
    public int getFrequencyCount() {
        int channel1_size = channel1CommandsList.size();
        int channel2_size = channel2CommandsList.size();
        int channel3_size = channel3CommandsList.size();


        int tempTimeValue = Math.max(channel1_size,channel2_size);
        tempTimeValue = Math.max(tempTimeValue, channel3_size);

        return tempTimeValue;
    }

    /**
     * Sums each channel's command durations and returns the largest; e.g. channel sums 30, 45 and
     * 0 give 45.
     */
    public long calculateFullTimeThreeChannels() {

        long channel1_time = channel1CommandsList.stream().mapToLong(item -> item.frequencyItemData.getDuration()).sum();
        long channel2_time = channel2CommandsList.stream().mapToLong(item -> item.frequencyItemData.getDuration()).sum();
        long channel3_time = channel3CommandsList.stream().mapToLong(item -> item.frequencyItemData.getDuration()).sum();

        long tempTimeValue = Math.max(channel1_time,channel2_time);

        tempTimeValue = Math.max(tempTimeValue, channel3_time);

        return tempTimeValue;
    }

    /**
     * Returns the live list, so changes made by callers show up in size, time and getBytes.
     */
    public List<CommandItemData> getChannel1CommandsList() {
        return channel1CommandsList;
    }

    public List<CommandItemData> getChannel2CommandsList() {
        return channel2CommandsList;
    }

    public List<CommandItemData> getChannel3CommandsList() {
        return channel3CommandsList;
    }
}
