package Converters.ComPortDevice.Models;

import Data.Helpers.FrequencyModelService;
import Data.Models.FrequencyModel;

import Helpers.JavaBinConverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * One frequency step in 10 bytes (CommandItemData.SIZE less its type and option bytes). Nothing in
 * the code fixes the layout; the plainest one is kept: start and finish frequency in JavaBinConverter's
 * 4-byte form (hundredths, then a 3-byte whole part), then the duration in seconds as a u16,
 * little-endian. A finish of 0 means no range. The slide value has no slot.
 */
public class FrequencyItemData {

    private static final int SIZE = 10;

    private double startValue = 0;
    private double finishValue = 0;
    private int duration = 0;

    public FrequencyItemData() {
    }

    public FrequencyItemData(byte[] bytes) {
        this.startValue = JavaBinConverter.from4BytesToDouble(Arrays.copyOfRange(bytes, 0, 4));
        this.finishValue = JavaBinConverter.from4BytesToDouble(Arrays.copyOfRange(bytes, 4, 8));
        this.duration = ByteBuffer.wrap(bytes, 8, 2).order(ByteOrder.LITTLE_ENDIAN).getChar();
    }

    public FrequencyItemData(FrequencyModel frequencyModel) {
        this(FrequencyModelService.getFirstChannelDoubleValue(frequencyModel),
                FrequencyModelService.getFirstChannelRangeValue(frequencyModel),
                frequencyModel.getFirstChannelDuration());
    }

    public FrequencyItemData(double startValue, double rangeValue, int duration) {
        this.startValue = startValue;
        this.finishValue = Math.max(rangeValue, 0);
        this.duration = duration;
    }

    public FrequencyItemData(double startValue, double rangeValue, int duration, byte slideValue) {
        this(startValue, rangeValue, duration);
    }

    public FrequencyItemData(FrequencyItemData frequencyItemData) {
        this(frequencyItemData.startValue, frequencyItemData.finishValue, frequencyItemData.duration);
    }

    public static int getSize() {
        return SIZE;
    }

    public byte[] getBytes() {
        return ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN)
                .put(JavaBinConverter.fromDoubleTo4Bytes(startValue))
                .put(JavaBinConverter.fromDoubleTo4Bytes(finishValue))
                .putChar((char) duration).array();
    }

    public double getStartValue() {
        return startValue;
    }

    public double getFinishValue() {
        return finishValue;
    }

    public int getDuration() {
        return duration;
    }
}
