package Data.Helpers;

import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

/**
 * Figures computed from a program's frequencies.
 */
public final class ProgramModelService {

    private ProgramModelService() {
    }

    /**
     * The program's length in seconds: the sum of its frequencies' main durations (the longest
     * channel plus the pause).
     */
    public static int getProgramTimeSec(ProgramModel programModel) {
        int seconds = 0;
        for (FrequencyModel frequencyModel : programModel.getChildList()) {
            seconds += frequencyModel.getMainDuration();
        }
        return seconds;
    }
}
