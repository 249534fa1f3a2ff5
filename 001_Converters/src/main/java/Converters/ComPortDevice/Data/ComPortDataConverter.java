/*
 * Converts between the application's program and complex models and the byte-level bodies
 * exchanged with a COM-port device, and frames outgoing commands into packets. Outgoing,
 * getByteArrayByCommand builds a 20-byte header in the same layout PackCommand reads, followed by
 * the payload, while the model-to-body methods lay out name offsets through fillNamesArray so that
 * later data can follow the names. Incoming, the list methods turn each body into a model and pick
 * a display name for the current I18N locale. For the three-channel sweeper, each channel's
 * command list is decoded by commandItemDataToModel_CT4, filtered, and merged row by row into
 * combined FrequencyModel entries. All members are static and no state is kept between calls.
 */
package Converters.ComPortDevice.Data;

import Converters.ComPortDevice.Enums.Languages;
import Converters.ComPortDevice.Models.ComplexItemBody;
import Converters.ComPortDevice.Models.FrequencyItemData;
import Converters.ComPortDevice.Models.ProgramItemBody;
import Converters.ComPortDevice.Models.Sweeper_CT.CommandItemData;
import Converters.ComPortDevice.Models.Sweeper_CT.ProgramItemBodySweeper;

import Data.Helpers.FrequencyModelService;
import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import Enums.ItemType;

import Helpers.BaseItemsManager;
import Helpers.I18N;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComPortDataConverter
{
    private static final Logger LOGGER = LoggerFactory.getLogger (ComPortDataConverter.class);
    public static final double MinFrequencyValue = 100;

    /**
     * Формирует пакет с данными устройства
     *
     * @param commandByte байт с командой
     * @param data        отправляемые данные
     * @return Сформированный массив байт
     */
    public static byte[] getByteArrayByCommand (byte commandByte, byte[] data, byte[] parameters)
    {
        // A null payload is treated as empty, so the packet is then just the 20-byte header.
        if (data == null)
        {
            data = new byte[0];
        }
        // Layout: byte 0 kind (always 0 here), byte 1 command, bytes 2–3 marker, bytes 4–5 total
        // packet length, bytes 6–15 PackData, bytes 16–19 header checksum, bytes 20 onward
        // payload; a 5-byte payload gives a 25-byte array.
        byte[] bytesArray = new byte[20 + data.length];

        bytesArray[0] = 0;
        bytesArray[1] = commandByte;
        System.arraycopy (PackCommand.marker, 0, bytesArray, 2, PackCommand.marker.length);
        ByteBuffer byteBuffer = ByteBuffer.allocate (2);
        byteBuffer.order (ByteOrder.LITTLE_ENDIAN);
        // The total length includes the header and is written low byte first, so 25 becomes 0x19,
        // 0x00; the char cast keeps only 16 bits, so lengths of 65536 or more wrap.
        System.arraycopy (byteBuffer.putChar ((char) bytesArray.length).array (), 0, bytesArray, 4, 2);

        PackData packData = new PackData ();
        // PackData carries the payload length, separate from the total length written above.
        packData.setBufferLength ((char) data.length);

        // The command code and the two extra bytes are applied only when at least three parameters
        // are given; otherwise PackData keeps the values its constructor set.
        if (parameters != null && parameters.length >= 3)
        {
            packData.setCommandCode (parameters[0]);
            packData.setDopDt (parameters[1]);
            packData.setDopDt_2 (parameters[2]);
        }

        // The payload checksum is stored inside PackData, so the header checksum below covers it
        // through those ten bytes.
        packData.setBufferCrc (calculateCrc (data));
        //COMMAND_CODE, DopDt, DopDt_2
        System.arraycopy (packData.getBytes (), 0, bytesArray, 6, 10);

        // Taken before the checksum bytes and the payload are copied in, so bytes 16 onward are
        // still zero and the sum depends only on bytes 0–15; copying the payload first would
        // change the result.
        int crc = calculateCrc (bytesArray);

        byteBuffer = ByteBuffer.allocate (4);
        byteBuffer.order (ByteOrder.LITTLE_ENDIAN);
        System.arraycopy (byteBuffer.putInt (crc).array (), 0, bytesArray, 16, 4);

        // The payload is copied last, after the header checksum has been taken.
        System.arraycopy (data, 0, bytesArray, 20, data.length);
        return bytesArray;
    }

    /**
     * Подсчитывает crc
     *
     * @param bytes данные пакета crc считается по которым
     * @return вычисленная crc
     */
    private static int calculateCrc (byte[] bytes)
    {
        // A plain sum of the bytes read as unsigned values 0–255, not a polynomial CRC: {0xFF,
        // 0x01} gives 256 and an empty array gives 0. The int sum wraps only past about 8.4
        // million bytes of 0xFF.
        int crc = 0;
        for (byte aByte : bytes)
        {
            // Masking keeps negative Java bytes from subtracting: byte -1 adds 255 instead.
            int uByte = (int) aByte & 0xFF;
            crc += uByte;
        }
        return crc;
    }

    /**
     * Преобразует полученную для устройства модель программной
     * в модель для протокола обмена
     *
     * @param programModel модель для преобразования
     * @param deviceName   имя устройства
     * @param fwVersion    версия FW устройства
     * @return преобразованная модель
     */
    public static ProgramItemBodySweeper programModelToBodyItemSweeper (ProgramModel programModel, String deviceName, int fwVersion)
    {
        ProgramItemBodySweeper programItemBody = new ProgramItemBodySweeper ();

        programItemBody.setNameArrayLength (programModel.getNamesArray ().length);
        // The first name offset is the value getMainItemSize returns for this many names.
        char currentNameOffset = (char) Converters.ComPortDevice.Models.ProgramItemBody.getMainItemSize (programModel.getNamesArray ().length);

        // Returns the offset just past the last non-empty name.
        currentNameOffset = fillNamesArray (programItemBody, programModel.getNamesArray (), currentNameOffset);

        // Frequencies are added only for the device named SWEEPER_CT_3; any other name leaves the
        // body with the frequencies ProgramItemBodySweeper starts with.
        if (deviceName.equals ("SWEEPER_CT_3"))
        {
            programItemBody.addFrequenciesThreeChannels_3_0 (programModel.getChildList ());
        }
        // Frequency data is placed where the names end.
        programItemBody.setFreqOffset (currentNameOffset);
        // The count is read back from the body, so this must come after the frequencies are added.
        programItemBody.setCountFreq ((char) programItemBody.getFrequencyCount ());

        // The size calculation runs last, after the offset and count are set.
        programItemBody.calculateFullSize (currentNameOffset);

        return programItemBody;
    }

    /**
     * Преобразует полученную для устройства модель комплекса
     * в модель для протокола обмена
     *
     * @param complexModel модель для преобразования
     * @return преобразованная модель
     */
    public static ComplexItemBody complexModelToBodyItem (ComplexModel complexModel)
    {
        ComplexItemBody complexItemBody = new ComplexItemBody ();

        complexItemBody.setNameArrayLength (complexModel.getNamesArray ().length);
        char currentNameOffset = (char) ComplexItemBody.getMainItemSize (complexModel.getNamesArray ().length);

        currentNameOffset = fillNamesArray (complexItemBody, complexModel.getNamesArray (), currentNameOffset);

        // A complex body here holds only the names, so its size is the offset just past the last
        // name.
        complexItemBody.setSize (currentNameOffset);

        return complexItemBody;
    }

    /**
     * Заполняет данные имен
     *
     * @param itemBody           модель дл яобмена с устройством
     * @param names              массив название
     * @param currentNameOffset  текущее смещение
     * @return текущее смещение
     */
    private static char fillNamesArray (ComplexItemBody itemBody, String[] names, char currentNameOffset)
    {
        // Each non-empty name gets the current offset, which then advances by its UTF-8 byte count
        // plus one; an empty name gets offset 0 and takes no space. Start 40 with {"ab", "",
        // "Привет"} gives offsets 40, 0, 43 and returns 56, since the six Cyrillic letters are 12
        // UTF-8 bytes. Sweeper bodies are passed here as well, so ProgramItemBodySweeper is a
        // ComplexItemBody subtype.
        for (int i = 0; i < names.length; i++)
        {
            String currentName = names[i];
            // A null entry throws NullPointerException here.
            if (currentName.isEmpty ())
            {
                itemBody.getNamesOffsets ()[i] = 0;
            }
            else
            {
                itemBody.getNamesOffsets ()[i] = currentNameOffset;

                // Byte length, not character count, because the offsets measure UTF-8 bytes.
                int currentNameLength = currentName.getBytes (StandardCharsets.UTF_8).length;

                // Compound assignment narrows back to char, so offsets wrap past 65535.
                currentNameOffset += currentNameLength + 1;
            }
            // Every name is stored, empty ones too, so the name and offset arrays share indexes.
            itemBody.getNames ()[i] = currentName;
        }

        return currentNameOffset;
    }

    /**
     * Преобразует полученную для устройства модель частоты
     * в модель для протокола обмена
     *
     * @param frequencyModel модель для преобразования
     * @return преобразованная модель
     */
    private static FrequencyItemData frequencyModelToBodyItem (FrequencyModel frequencyModel)
    {
        FrequencyItemData frequencyItemData = new FrequencyItemData ();

        double startValue = 0;
        double finishValue = 0;
        long duration = frequencyModel.getMainDuration ();

        if (frequencyModel.getFirstChannelValue ().equals (frequencyModel.getSecondChannelValue ()))
        {
            startValue = FrequencyModelService.getSecondChannelDoubleValue (frequencyModel);
            finishValue = FrequencyModelService.getSecondChannelRangeValue (frequencyModel);
        }

        return frequencyItemData;
    }

    /**
     * Преобразует полученную из устройства модель частоты
     * в модель для работы с данными частоты в приложении
     *
     * @param frequencyItemData модель для преобразования
     * @return преобразованная модель
     */
    private static FrequencyModel frequencyBodyItemToModel (FrequencyItemData frequencyItemData)
    {
        // The text is the start value alone, or the start, "-" and the finish when finish is
        // positive, except that a finish of exactly 100.0 appends "-0.0" instead.
        String fValue = String.valueOf (frequencyItemData.getStartValue ());

        if (frequencyItemData.getFinishValue () > 0)
        {
            if (frequencyItemData.getFinishValue () == 100.0)
            {
                fValue += "-0.0";
            }
            else
            {
                fValue += "-" + frequencyItemData.getFinishValue ();
            }
        }

        // The same text goes to all three channels, and each channel's duration is the device
        // duration divided by 1000.
        FrequencyModel frequencyModel = new FrequencyModel (fValue, fValue, fValue,
                frequencyItemData.getDuration () / 1000,
                frequencyItemData.getDuration () / 1000,
                frequencyItemData.getDuration () / 1000);

        // Every frequency from this format gets third-channel output type 4 and polarity 0.
        frequencyModel.setOutputTypeThirdChannelValue ((byte) 4);
        frequencyModel.setPolarityValue ((byte) 0);

        return frequencyModel;
    }

    /**
     * Преобразует полученную из устройства модель частоты
     * в модель для работы с данными частоты в приложении
     * для CT 4
     *
     * @param commandItemData модель для преобразования
     * @return преобразованная модель
     */
    private static FrequencyModel commandItemDataToModel_CT4 (CommandItemData commandItemData, byte channelNumber)
    {
        // On channels 2 and 3, a type-7 command with the pause flag yields null, which the caller
        // skips; on channel 1 the same command is converted normally.
        if (channelNumber == 2 || channelNumber == 3)
        {
            if (commandItemData.getCommandType () == 7)
            {
                if (commandItemData.getByteOptions ().isPause ())
                {
                    return null;
                }
            }
        }
        //todo понять что за тип команды
        FrequencyItemData frequencyItemData = commandItemData.getFrequencyItemData ();

        String fValue = String.valueOf (frequencyItemData.getStartValue ());

        // Unlike the plain format, a finish equal to the start is not written as a range, so start
        // 8 and finish 8 give the start text alone.
        if (frequencyItemData.getFinishValue () > 0 && frequencyItemData.getStartValue () != frequencyItemData.getFinishValue ())
        {
            if (frequencyItemData.getFinishValue () == 100.0)
            {
                fValue += "-0.0";
            }
            else
            {
                fValue += "-" + frequencyItemData.getFinishValue ();
            }
        }

        // Durations are taken as they are, without the division by 1000 used for the plain format.
        FrequencyModel frequencyModel = new FrequencyModel (fValue, fValue, fValue,
                frequencyItemData.getDuration (),
                frequencyItemData.getDuration (),
                frequencyItemData.getDuration ());

        // Command types map to settings: 4, 5, 6 set polarity 0, 1, 2; 7 and 8 set second-channel
        // output type 0, with 8 also turning modulation on; 9 and 10 zero the first two channels'
        // values and durations and set third-channel output type 3 or 1; 12 sets second-channel
        // output type 5. Other types leave the model as constructed.
        switch (commandItemData.getCommandType ())
        {
            case 4: //PlusStart
            {
                frequencyModel.setPolarityValue ((byte) 0);
                break;
            }
            case 5: //MinusStart
            {
                frequencyModel.setPolarityValue ((byte) 1);
                break;
            }
            case 6: //PlusMinusStart
            {
                frequencyModel.setPolarityValue ((byte) 2);
                break;
            }
            case 7: //под нуль
            {
                frequencyModel.setOutputTypeSecondChannelValue ((byte) 0);
                break;
            }
            case 8: //модуляция
            {
                frequencyModel.setOutputTypeSecondChannelValue ((byte) 0);
                frequencyModel.setModulationValue (true);
                break;
            }
            case 9: // Кольцо
            {
                frequencyModel.setFirstChannelValue ("0");
                frequencyModel.setSecondChannelValue ("0");
                frequencyModel.setFirstChannelDuration (0);
                frequencyModel.setSecondChannelDuration (0);

                frequencyModel.setOutputTypeThirdChannelValue ((byte) 3);

                break;
            }
            case 10: // Стоп
            {
                frequencyModel.setFirstChannelValue ("0");
                frequencyModel.setSecondChannelValue ("0");
                frequencyModel.setFirstChannelDuration (0);
                frequencyModel.setSecondChannelDuration (0);
                frequencyModel.setOutputTypeThirdChannelValue ((byte) 1);
                break;
            }
            case 12: // Дугой нуль
            {
                frequencyModel.setOutputTypeSecondChannelValue ((byte) 5);
                break;
            }
        }

        // Type 3 sets a per-channel value: polarity 3 on channel 1, output type 5 on channels 2
        // and 3; the caller drops channel-3 results whose output type is 5.
        if (channelNumber == 1 && commandItemData.getCommandType () == 3)
        {
            frequencyModel.setPolarityValue ((byte) 3);
        }

        if (channelNumber == 2 && commandItemData.getCommandType () == 3)
        {
            frequencyModel.setOutputTypeSecondChannelValue ((byte) 5);
        }

        if (channelNumber == 3 && commandItemData.getCommandType () == 3)
        {
            frequencyModel.setOutputTypeThirdChannelValue ((byte) 5);
        }

        // This runs after the switch, so a paused type 9 or 10 command gets pause 0 because its
        // first-channel duration was just zeroed; other paused commands get the command duration.
        if (commandItemData.getByteOptions ().isPause ())
        {
            frequencyModel.setPauseValue (frequencyModel.getFirstChannelDuration ());
        }

        return frequencyModel;
    }

    /**
     * Преобразует полученную из устройства модель программы
     * в модель для работы с данными программы в приложении
     *
     * @param programItemBody модель для преобразования
     * @return преобразованная модель
     */
    private static ProgramModel programBodyItemToModelSweeperThreeChannels_CT4 (ProgramItemBodySweeper programItemBody)
    {
        ProgramModel programModel = new ProgramModel ("");

        programModel.setNamesArray (programItemBody.getNames ());
        // The locale's name is preferred; if it is empty, the first non-empty name in array order
        // is used, and if all are empty the name stays empty.
        String currentName = programModel.getNamesArray ()[Languages.getLanguageIndex (I18N.getLocale ())];

        if (currentName.isEmpty ())
        {
            for (String name : programModel.getNamesArray ())
            {
                if (!name.isEmpty ())
                {
                    currentName = name;
                    break;
                }
            }
        }

        programModel.setName (currentName);

        // Each channel's commands are converted separately and merged by index below.
        List<FrequencyModel> channel1FrequencyList = new ArrayList<FrequencyModel> ();
        List<FrequencyModel> channel2FrequencyList = new ArrayList<FrequencyModel> ();
        List<FrequencyModel> channel3FrequencyList = new ArrayList<FrequencyModel> ();

        for (CommandItemData commandItem : programItemBody.getChannel1CommandsList ())
        {
            FrequencyModel tempFrequency = commandItemDataToModel_CT4 (commandItem, (byte) 1);
            // Channel 1 drops null results and entries with polarity 5, channel 2 drops only
            // nulls, and channel 3 drops nulls and entries with third-channel output type 5, which
            // includes its type-3 commands.
            if (tempFrequency != null && tempFrequency.getPolarityValue () != 5)
            {
                channel1FrequencyList.add (tempFrequency);
            }
        }

        for (CommandItemData commandItem : programItemBody.getChannel2CommandsList ())
        {
            FrequencyModel tempFrequency = commandItemDataToModel_CT4 (commandItem, (byte) 2);
            if (tempFrequency != null)
            {
                channel2FrequencyList.add (tempFrequency);
            }
        }

        for (CommandItemData commandItem : programItemBody.getChannel3CommandsList ())
        {
            FrequencyModel tempFrequency = commandItemDataToModel_CT4 (commandItem, (byte) 3);
            if (tempFrequency != null && tempFrequency.getOutputTypeThirdChannelValue () != 5)
            {
                channel3FrequencyList.add (tempFrequency);
            }
        }


        // The row count is the longest channel list: lists of 3, 1 and 2 entries give 3 rows,
        // where rows 2 and 3 keep FrequencyModel's default second-channel fields and row 3 its
        // default third-channel fields.
        int maxArraySize = Math.max (channel1FrequencyList.size (), channel2FrequencyList.size ());
        maxArraySize = Math.max (maxArraySize, channel3FrequencyList.size ());

        for (int i = 0; i < maxArraySize; i++)
        {
            // Each row takes only its own channel's fields from each source; pause, polarity,
            // modulation and slide come from channel 1.
            FrequencyModel frequencyModel = new FrequencyModel ();
            if (i < channel1FrequencyList.size ())
            {
                frequencyModel.setFirstChannelValue (channel1FrequencyList.get (i).getFirstChannelValue ());
                frequencyModel.setFirstChannelDuration (channel1FrequencyList.get (i).getFirstChannelDuration ());
                frequencyModel.setPolarityValue (channel1FrequencyList.get (i).getPolarityValue ());
                frequencyModel.setModulationValue (channel1FrequencyList.get (i).getModulationValue ());
                frequencyModel.setSlideValue (channel1FrequencyList.get (i).getSlideValue ());
                frequencyModel.setPauseValue (channel1FrequencyList.get (i).getPauseValue ());
            }
            if (i < channel2FrequencyList.size ())
            {
                frequencyModel.setSecondChannelValue (channel2FrequencyList.get (i).getSecondChannelValue ());
                frequencyModel.setSecondChannelDuration (channel2FrequencyList.get (i).getSecondChannelDuration ());
                frequencyModel.setOutputTypeSecondChannelValue (channel2FrequencyList.get (i).getOutputTypeSecondChannelValue ());
                frequencyModel.setSlideSecondValue (channel2FrequencyList.get (i).getSlideSecondValue ());
            }
            if (i < channel3FrequencyList.size ())
            {
                frequencyModel.setThirdChannelValue (channel3FrequencyList.get (i).getThirdChannelValue ());
                frequencyModel.setThirdChannelDuration (channel3FrequencyList.get (i).getThirdChannelDuration ());
                frequencyModel.setOutputTypeThirdChannelValue (channel3FrequencyList.get (i).getOutputTypeThirdChannelValue ());
                frequencyModel.setSlideThirdValue (channel3FrequencyList.get (i).getSlideThirdValue ());
            }

            // After merging, a row with a pause and a nonzero first or second channel value gets
            // polarity 3.
            if (frequencyModel.getPauseValue () > 0)
            {
                if (FrequencyModelService.getSecondChannelDoubleValue (frequencyModel) > 0 || FrequencyModelService.getFirstChannelDoubleValue (frequencyModel) > 0)
                {
                    frequencyModel.setPolarityValue ((byte) 3);
                }
            }
            // A channel whose value and duration are both 0 gets polarity 3 on channel 1, or
            // output type 5 on channels 2 and 3.
            if (FrequencyModelService.getFirstChannelDoubleValue (frequencyModel) == 0)
            {
                if (frequencyModel.getFirstChannelDuration () == 0)
                {
                    frequencyModel.setPolarityValue ((byte) 3);
                }
            }
            if (FrequencyModelService.getSecondChannelDoubleValue (frequencyModel) == 0)
            {
                if (frequencyModel.getSecondChannelDuration () == 0)
                {
                    frequencyModel.setOutputTypeSecondChannelValue ((byte) 5);
                }
            }
            if (FrequencyModelService.getThirdChannelDoubleValue (frequencyModel) == 0)
            {
                if (frequencyModel.getThirdChannelDuration () == 0)
                {
                    frequencyModel.setOutputTypeThirdChannelValue ((byte) 5);
                }
            }

            programModel.getChildList ().add (frequencyModel);

        }

        // The returned model holds the list processed by
        // checkFrequencyListByDifferentDurationReverse, not the raw merged rows.
        programModel.setChildList (BaseItemsManager.checkFrequencyListByDifferentDurationReverse (programModel.getChildList ()));

        return programModel;
    }

    /**
     * Преобразует полученную из устройства модель программы
     * в модель для работы с данными программы в приложении
     *
     * @param programItemBody модель для преобразования
     * @return преобразованная модель
     */
    private static ProgramModel programBodyItemToModel (ProgramItemBody programItemBody)
    {
        ProgramModel programModel = new ProgramModel ("");

        programModel.setNamesArray (programItemBody.getNames ());
        // The name comes straight from the locale's slot, with no fallback, so it may be empty.
        programModel.setName (programModel.getNamesArray ()[Languages.getLanguageIndex (I18N.getLocale ())]);

        // Frequencies keep the device's order.
        for (FrequencyItemData frequency : programItemBody.getFrequencyItemDataList ())
        {
            programModel.getChildList ().add (frequencyBodyItemToModel (frequency));
        }

        return programModel;
    }

    /**
     * Преобразует модели программ в разных форматах
     *
     * @param programItemBodyList список моделей программ для преобразования
     * @return преобразованный список моделей
     */
    public static List<ProgramModel> programBodyItemListToModel (List<ProgramItemBody> programItemBodyList)
    {
        List<ProgramModel> programModelList = new ArrayList<> ();
        // Ids are list positions from 0 in input order; an empty input gives an empty list.
        short counter = 0;
        for (ProgramItemBody itemBody : programItemBodyList)
        {
            ProgramModel programModel = programBodyItemToModel (itemBody);
            programModel.setId (counter);
            counter++;
            programModelList.add (programModel);
        }

        return programModelList;
    }

    /**
     * Преобразует модели программ в разных форматах
     *
     * @param programItemBodyList список моделей программ для преобразования
     * @param deviceName          имя устройства
     * @param fwVersion           версия FW
     * @return преобразованная модель
     */
    public static List<ProgramModel> programBodyItemListToModelSweeper
    (List<ProgramItemBodySweeper> programItemBodyList, String deviceName, int fwVersion)
    {
        List<ProgramModel> programModelList = new ArrayList<> ();
        for (ProgramItemBodySweeper itemBody : programItemBodyList)
        {
            // Only SWEEPER_CT_3 is converted; for any other device name every body is skipped and
            // the list comes back empty.
            if (deviceName.equals ("SWEEPER_CT_3"))
            {
                programModelList.add (programBodyItemToModelSweeperThreeChannels_CT4 (itemBody));
            }
        }

        return programModelList;
    }

    /**
     * Преобразует полученную из устройства модель комплекса
     * в модель для работы с данными комплекса в приложении
     *
     * @param complexItemBody модель для преобразования
     * @return преобразованная модель
     */
    public static ComplexModel complexBodyItemToModel (ComplexItemBody complexItemBody)
    {
        ComplexModel complexModel = new ComplexModel ();

        complexModel.setNamesArray (complexItemBody.getNames ());

        // Same fallback as for sweeper programs: the locale's name first, then the first non-empty
        // one.
        String currentName = complexModel.getNamesArray ()[Languages.getLanguageIndex (I18N.getLocale ())];

        if (currentName.isEmpty ())
        {
            for (String name : complexModel.getNamesArray ())
            {
                if (!name.isEmpty ())
                {
                    currentName = name;
                    break;
                }
            }
        }

        complexModel.setName (currentName);
        // The locale name is the raw entry for the locale, which can be empty even when the name
        // above fell back to another language.
        complexModel.setLocaleName (complexModel.getNamesArray ()[Languages.getLanguageIndex (I18N.getLocale ())]);
        // The file number serves as both the id and the order number.
        complexModel.setId ((int) complexItemBody.getNumberFile ());
        complexModel.setFullTime (complexItemBody.getFullTime ());
        complexModel.setChildCount (complexItemBody.getCountFreq ());
        complexModel.setOrderNumber ((int) complexItemBody.getNumberFile ());
        complexModel.setItemType (ItemType.UsbDevice);

        return complexModel;
    }

    /**
     * Преобразует модели комлексов в разных форматах
     *
     * @param complexItemBodyList список моделей комлексов для преобразования
     * @return преобразованный список моделей
     */
    public static List<BaseItem<?>> complexBodyItemListToModel (List<ComplexItemBody> complexItemBodyList)
    {
        List<BaseItem<?>> complexModelsList = new ArrayList<> ();
        // One model per body, in input order.
        for (ComplexItemBody itemBody : complexItemBodyList)
        {
            complexModelsList.add (complexBodyItemToModel (itemBody));
        }
        return complexModelsList;
    }
}
