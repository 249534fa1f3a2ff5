/*
 * Models one sweeper command record: a command-type byte, an option byte wrapped in ByteOptions,
 * and a FrequencyItemData holding start, finish and duration. A record is built either by parsing
 * a device response or from frequency values. When parsing, bytes 0 and 1 are read directly and
 * the rest is handed to FrequencyItemData. getBytes writes the record back in the same order:
 * type, options, then the frequency bytes.
 */
package Converters.ComPortDevice.Models.Sweeper_CT;

import Converters.ComPortDevice.Models.FrequencyItemData;

import Data.Models.FrequencyModel;

import Helpers.JavaBinConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandItemData {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandItemData.class);

    //<editor-fold defaultstate="collapsed" desc="variables">



    byte commandType = 0;
    /**
     * Defaults to a fresh ByteOptions, so getBytes and callers that set flags through
     * getByteOptions() work on an object built with the no-argument constructor.
     */
    ByteOptions byteOptions = new ByteOptions();

    FrequencyItemData frequencyItemData = new FrequencyItemData();

    /**
     * Minimum length accepted by the byte-array constructor; ProgramItemBodySweeper also counts 12
     * bytes per command when it computes sizes and offsets.
     */
    public static final int SIZE = 12;


    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="constructors">
    public CommandItemData() {
    }

    /**
     * Throws IllegalArgumentException when bytes is null or shorter than SIZE; for a 12-byte input
     * the frequency part gets bytes 2 to 11. If FrequencyItemData rejects that slice the error is
     * only logged, and the default FrequencyItemData from the field initializer stays in place.
     */
    public CommandItemData(byte[] bytes) {
        if (bytes != null && bytes.length>=SIZE) {

            commandType = bytes[0];
            byteOptions = new ByteOptions(bytes[1]);

            try {
                byte[] byteArray = Arrays.copyOfRange(bytes,2,bytes.length);
                frequencyItemData = new FrequencyItemData(byteArray);
            } catch (Exception e) {
                LOGGER.error("Unexpected exception",e);
            }
        } else {
            throw new IllegalArgumentException("Command item response is too short: "+
                    (bytes == null ? 0 : bytes.length)+", expected at least "+SIZE);
        }

    }

    public CommandItemData(FrequencyModel frequencyModel) {
        frequencyItemData = new FrequencyItemData(frequencyModel);
    }

    public CommandItemData(double startValue, double rangeValue, int duration) {
        frequencyItemData = new FrequencyItemData(startValue,rangeValue,duration);
    }

    public CommandItemData(double startValue, double rangeValue, int duration,byte slideValue) {
        frequencyItemData = new FrequencyItemData(startValue,rangeValue,duration,slideValue);
    }

    /**
     * Builds fresh nested objects from the source's, unlike the last constructor, which stores the
     * ByteOptions and FrequencyItemData references it is given as they are.
     */
    public CommandItemData(CommandItemData commandItemData) {
        this.frequencyItemData = new FrequencyItemData(commandItemData.getFrequencyItemData());
        this.commandType = commandItemData.getCommandType();
        this.byteOptions = new ByteOptions(commandItemData.byteOptions);
    }

    public CommandItemData(byte commandType, ByteOptions byteOptions, FrequencyItemData frequencyItemData) {
        this.commandType = commandType;
        this.byteOptions = byteOptions;
        this.frequencyItemData = frequencyItemData;
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="getBytes">
    public byte[] getBytes() {
        // Output order mirrors the byte-array constructor: type at index 0, options at index 1,
        // frequency bytes after.
        List<Byte> byteList = new ArrayList<>();

        byteList.add(commandType);
        byteList.add(byteOptions.getValue());

        JavaBinConverter.addByteArrayToList(byteList,frequencyItemData.getBytes());

        return JavaBinConverter.byteListToArray(byteList);
    }

    public double getStartValue() {
        return this.frequencyItemData.getStartValue();
    }

    public double getFinishValue() {
        return this.frequencyItemData.getFinishValue();
    }

    public int getDuration() {
        return this.frequencyItemData.getDuration();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="get/set">
    public byte getCommandType() {
        return commandType;
    }

    public void setCommandType(byte commandType) {
        this.commandType = commandType;
    }

    public ByteOptions getByteOptions() {
        return byteOptions;
    }

    public void setByteOptions(ByteOptions byteOptions) {
        this.byteOptions = byteOptions;
    }

    public FrequencyItemData getFrequencyItemData() {
        return frequencyItemData;
    }

    public void setFrequencyItemData(FrequencyItemData frequencyItemData) {
        this.frequencyItemData = frequencyItemData;
    }

    //</editor-fold>

    @Override
    public String toString() {
        return "Start frequency: "+frequencyItemData.getStartValue()+"Finish frequency: "+
                frequencyItemData.getFinishValue()+"Duration: "+frequencyItemData.getDuration();
    }
}
