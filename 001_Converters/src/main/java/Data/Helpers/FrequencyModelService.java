package Data.Helpers;

import Data.Models.FrequencyModel;

/**
 * Reads the numbers out of a channel value: "a" is a single frequency, "a-b" a range from a to b.
 * A comma counts as a decimal point.
 */
public final class FrequencyModelService {

    private FrequencyModelService() {
    }

    public static double getFirstChannelDoubleValue(FrequencyModel frequencyModel) {
        return startValue(frequencyModel.getFirstChannelValue());
    }

    public static double getSecondChannelDoubleValue(FrequencyModel frequencyModel) {
        return startValue(frequencyModel.getSecondChannelValue());
    }

    public static double getThirdChannelDoubleValue(FrequencyModel frequencyModel) {
        return startValue(frequencyModel.getThirdChannelValue());
    }

    public static double getFirstChannelRangeValue(FrequencyModel frequencyModel) {
        return rangeValue(frequencyModel.getFirstChannelValue());
    }

    public static double getSecondChannelRangeValue(FrequencyModel frequencyModel) {
        return rangeValue(frequencyModel.getSecondChannelValue());
    }

    public static double getThirdChannelRangeValue(FrequencyModel frequencyModel) {
        return rangeValue(frequencyModel.getThirdChannelValue());
    }

    /**
     * The single value, or the start of a range; 0 when it cannot be read.
     */
    static double startValue(String value) {
        String[] parts = split(value);
        return parts.length == 0 ? 0 : parse(parts[0]);
    }

    /**
     * The finish of a range; -1 when the value is not a range, 0 when it cannot be read.
     */
    static double rangeValue(String value) {
        String[] parts = split(value);
        return parts.length < 2 ? -1 : parse(parts[1]);
    }

    // A minus right after an exponent mark ("1.0E-4") belongs to the number, not to a range.
    private static String[] split(String value) {
        if (value == null || value.isBlank()) {
            return new String[0];
        }
        return value.trim().split("(?<![eE])-");
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
