/*
 * Reshapes lists of FrequencyModel packages for multichannel output. compilingProgramModels merges
 * two programs into one after making their total durations equal, taking first-channel data from
 * one program and second-channel data from the other. The two list checks fill zero channel
 * durations with the package's longest duration, and fold consecutive single-channel packages with
 * the same frequency into one. All three methods change the models they are given as well as
 * building their result, so the inputs do not stay as they were.
 */
package Helpers;

import Data.Helpers.FrequencyModelService;
import Data.Helpers.ProgramModelService;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс ответственный за изменение списка ProgramModel
 */
public class BaseItemsManager {

    /**
     * Обработчик списка ProgramModel. Проверяет, чтобы список программ был одной длительности. Создаёт пустые
     * FrequencyModel, если в одном списке их меньше, чем в другом.
     * @param onElectrodesProgramModel текущий список
     * @param onInductorProgramModel список, который выступает эталоном на равенство
     * @return отрафактуренный список
     */
    public static ProgramModel compilingProgramModels(ProgramModel onElectrodesProgramModel, ProgramModel onInductorProgramModel) {

        ProgramModel resultProgramModel = new ProgramModel("");

        // The result has as many packages as the longer list: with 3 electrode packages and 5
        // inductor packages it gets 5, and the last two carry only second-channel data.
        int maxFrequencyLength = Math.max(onElectrodesProgramModel.getChildList().size(), onInductorProgramModel.getChildList().size());


        // The shorter program's duration is set to the longer one's on the input object itself;
        // when both are equal neither is touched.
        if (ProgramModelService.getProgramTimeSec(onElectrodesProgramModel) > ProgramModelService.getProgramTimeSec(onInductorProgramModel)) {
            onInductorProgramModel.setProgramDuration(ProgramModelService.getProgramTimeSec(onElectrodesProgramModel));
        }

        if (ProgramModelService.getProgramTimeSec(onElectrodesProgramModel) < ProgramModelService.getProgramTimeSec(onInductorProgramModel)) {
            onElectrodesProgramModel.setProgramDuration(ProgramModelService.getProgramTimeSec(onInductorProgramModel));
        }


        for (int i = 0; i < maxFrequencyLength; i++) {
            FrequencyModel frequencyModel = new FrequencyModel();

            // Only the first-channel value and duration come from the electrode program, and only
            // the second-channel ones from the inductor program. A missing package leaves that
            // channel at the new FrequencyModel's defaults.
            if (i < onElectrodesProgramModel.getChildList().size()) {
                frequencyModel.setFirstChannelValue(onElectrodesProgramModel.getChildList().get(i).getFirstChannelValue());
                frequencyModel.setFirstChannelDuration(onElectrodesProgramModel.getChildList().get(i).getFirstChannelDuration());
            }
            if (i < onInductorProgramModel.getChildList().size()) {
                frequencyModel.setSecondChannelValue(onInductorProgramModel.getChildList().get(i).getSecondChannelValue());
                frequencyModel.setSecondChannelDuration(onInductorProgramModel.getChildList().get(i).getSecondChannelDuration());
            }
            // Every merged package gets third-channel output type 3, whatever either input had.
            frequencyModel.setOutputTypeThirdChannelValue(3);

            resultProgramModel.getChildList().add(frequencyModel);
        }


        //перенумеровать итемы
        for (int i = 0; i < resultProgramModel.getChildList().size(); i++) {
            resultProgramModel.getChildList().get(i).setOrderNumber(i);
        }

        return resultProgramModel;
    }

    /**
     * Обработчик списка ProgramModel для трёх канальника. Коректирует длительность тех каналов в которых длительность равна нулю
     * @param frequencyModelList текущий список
     * @return отрафактуренный список
     */
    public static List<FrequencyModel> checkFrequencyListByDifferentDurationThreeChannels(List<FrequencyModel> frequencyModelList) {
        List<FrequencyModel> resultList = new ArrayList<>();

        // -1 means the channel counts in no package, so none of that channel's durations are
        // filled below.
        int firstChannelLastPackage = -1;
        int secondChannelLastPackage = -1;
        int thirdChannelLastPackage = -1;

        for (int i = 0; i < frequencyModelList.size(); i++) {
            // A package counts for the first channel when its polarity value is not 3 or its first
            // duration is positive. The second and third channels test their own output type
            // against 5 instead of the polarity.
            if (frequencyModelList.get(i).getPolarityValue() != 3 || frequencyModelList.get(i).getFirstChannelDuration() > 0) {
                firstChannelLastPackage = i;
            }
            if (frequencyModelList.get(i).getOutputTypeSecondChannelValue() != 5 || frequencyModelList.get(i).getSecondChannelDuration() > 0) {
                secondChannelLastPackage = i;
            }
            if (frequencyModelList.get(i).getOutputTypeThirdChannelValue() != 5 || frequencyModelList.get(i).getThirdChannelDuration() > 0) {
                thirdChannelLastPackage = i;
            }
        }

        for (int i = 0; i < frequencyModelList.size(); i++) {
            FrequencyModel frequencyModel = frequencyModelList.get(i);

            // Taken before any field of this package changes, so every zero channel in it gets the
            // same value, the largest of its three durations.
            int maxDuration = Math.max(frequencyModel.getFirstChannelDuration(), frequencyModel.getSecondChannelDuration());

            maxDuration = Math.max(frequencyModel.getThirdChannelDuration(), maxDuration);
            // The last package is never changed, and a channel is filled only before its last
            // counted package. For example, with durations (10, 0, 0) at index 0, the second
            // channel last counted at index 1 and the third at -1, the second duration becomes 10
            // and the third stays 0.
            if (i < frequencyModelList.size() - 1) {
                if (frequencyModel.getFirstChannelDuration() == 0  && i < firstChannelLastPackage) {
                    frequencyModel.setFirstChannelDuration(maxDuration);
                }
                if (frequencyModel.getSecondChannelDuration() == 0 && i < secondChannelLastPackage) {
                    frequencyModel.setSecondChannelDuration(maxDuration);
                }
                if (frequencyModel.getThirdChannelDuration() == 0 && i < thirdChannelLastPackage) {
                    frequencyModel.setThirdChannelDuration(maxDuration);
                }
            }
            // The same objects are added, so the packages in the input list carry the new
            // durations too.
            resultList.add(frequencyModel);
        }

        return resultList;
    }


    /**
     * Объединяет частоту с предыдущей, если второй канал пуст, а значение первого совпадает (и наоборот),
     * суммируя длительности соответствующего канала.
     * @param frequencyModelList текущий список
     * @return список без объединённых частот
     */
    public static List<FrequencyModel> checkFrequencyListByDifferentDurationReverse(List<FrequencyModel> frequencyModelList) {
        List<FrequencyModel> resultList = new ArrayList<>();

        int currentDuration;
        for (int i = 0; i < frequencyModelList.size(); i++) {
            // Reset for each package; when set, the current package has been folded into the last
            // kept one and is left out of the result.
            boolean isPreviousUpdate = false;

            FrequencyModel currentFrequencyModel = frequencyModelList.get(i);
            // Package 0 is always kept, so resultList is never empty when this branch runs.
            if (i > 0) {
                // the last one kept: an earlier one may have been merged into it already
                FrequencyModel previousFrequencyModel = resultList.get(resultList.size() - 1);
                // Folds when the current package has no first-channel frequency and exactly
                // repeats the kept package's positive second-channel frequency. For example, a
                // kept second channel of 7.83 for 60 and a current 0 / 7.83 for 30 leave one
                // package with second duration 90. The two tests need opposite channels to be
                // zero, so at most one fires per package.
                if (FrequencyModelService.getFirstChannelDoubleValue(currentFrequencyModel) == 0 && (FrequencyModelService.getSecondChannelDoubleValue(currentFrequencyModel) == FrequencyModelService.getSecondChannelDoubleValue(previousFrequencyModel)) && FrequencyModelService.getSecondChannelDoubleValue(currentFrequencyModel) > 0) {
                    currentDuration = currentFrequencyModel.getSecondChannelDuration();
                    // The kept package is changed in place, and it is also an element of the input
                    // list.
                    previousFrequencyModel.setSecondChannelDuration(currentDuration + previousFrequencyModel.getSecondChannelDuration());
                    isPreviousUpdate = true;
                }
                if (FrequencyModelService.getSecondChannelDoubleValue(currentFrequencyModel) == 0 && (FrequencyModelService.getFirstChannelDoubleValue(currentFrequencyModel) == FrequencyModelService.getFirstChannelDoubleValue(previousFrequencyModel)) && FrequencyModelService.getFirstChannelDoubleValue(currentFrequencyModel) > 0) {
                    currentDuration = currentFrequencyModel.getFirstChannelDuration();
                    previousFrequencyModel.setFirstChannelDuration(currentDuration + previousFrequencyModel.getFirstChannelDuration());
                    isPreviousUpdate = true;
                }
            }
            // A folded package is dropped entirely, because its other channel was zero and has
            // nothing to keep.
            if (!isPreviousUpdate) {
                resultList.add(currentFrequencyModel);
            }
        }


        return resultList;
    }
}
