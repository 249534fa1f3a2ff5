package Converters.ComPortDevice.Models;

import java.util.ArrayList;
import java.util.List;

/**
 * A program item of the older program file: the complex item header, then its frequency steps,
 * which ProgramListFileData reads into the list.
 */
public class ProgramItemBody extends ComplexItemBody {

    List<FrequencyItemData> frequencyItemDataList = new ArrayList<>();

    public ProgramItemBody(byte[] bytes, int nameArrayLength) {
        super(bytes, nameArrayLength);
    }

    public List<FrequencyItemData> getFrequencyItemDataList() {
        return frequencyItemDataList;
    }
}
