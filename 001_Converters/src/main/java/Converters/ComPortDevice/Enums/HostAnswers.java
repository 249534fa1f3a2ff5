/*
 * Holds the text replies the device sends back and turns raw reply buffers into answers.
 * CheckAnswer is the core test: it strips trailing zero padding and whitespace and then compares
 * with one expected string. Each Is... helper is that test bound to one constant. Two decoders
 * turn a device-information reply into data: DecodeDeviceInformation splits a list of
 * zero-separated strings into a map with fixed keys, and DecodeDeviceInformation1 reads fixed byte
 * offsets into a DeviceInformation.
 */
package Converters.ComPortDevice.Enums;

import Converters.ComPortDevice.Data.DeviceInformation;

import Helpers.JavaBinConverter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

public class HostAnswers
{
    /**
     * Each of these strings is compared with a whole trimmed reply through CheckAnswer, so only an
     * exact, case-sensitive match counts.
     */
    public static String DEV_OK                      = "OK";

    public static String DEV_ERR_MARKER              = "MARKER";

    public static String DEV_ERR_CRC                 = "CRC_ERR";

    public static String DEV_ERR_CRCDATA             = "CRC_DT";

    public static String DEV_NOT_CMD                 = "NOT CMD";

    public static String DEV_LEN_ERR                 = "LENERR";
    public static String DEV_WAIT                    = "WAIT";

    public static String DEV_READY                   = "READY";

    public static String DEV_ERR_LEN_LANG            = "ERR_LEN_ARR_LANG";

    public static String DEV_ERR_DATA_LANG           = "ERR_DATA_LANG";

    public static String DEV_ERR_NEW_INDEX           = "ERR_NEW_INDEX";

    public static String DEV_CNT_LANG_LARG           = "CNT_LANG_LARG";

    public static String DEV_WR_FILE_ERR             = "WR_FILE_ERR";

    public static String DEV_DATE_TIME_ERR           = "DATE_TIME_ERR";

    public static String DEV_MYPRG_EMPTY             = "EMPTY";

    public static String DEV_CLR_COMPLEX_ERR         = "CLR_CPLX_ERR";

    public static String DEV_NO_FILE                 = "NO_FILE";

    public static String DEV_PRG_OTHER_DEV           = "PRG_OTHER_DEV";

    public static String DEV_FLASH_NEXT              = "NEXT";

    public static String DEV_FLASH_REPEAT            = "REPEAT";

    public static String DEV_FLASH_ERROR             = "FLASH PAGE WR ERR";

    public static String DEV_FLASH_ERROR_PACK_TYPE   = "FLASH_ERR_PACK_TYPE";

    public static String DEV_ERASE_FLASH_ERROR       = "ERASE_FLASH_ERROR";

    public static String DEV_ERR_STRING_NAME         = "ERR_STRING_NAME";

    public static String DEV_ERR_MAKE_FOLDER         = "ERR_MAKE_FOLDER";
    public static String DEV_MAKE_FILE_ERR           = "MAKE_FILE_ERR";
    public static String DEV_DELETE_ERR              = "DELETE ERR";

    // Сравниваем ответ с полученным
    public static boolean CheckAnswer(String answer, byte[] answerByte)
    {
        // Null input, empty input and a null expected string all count as no match rather than
        // throwing.
        if (answer == null || answerByte == null || answerByte.length == 0)
        {
            return false;
        }

        // Scans back from the end past zero bytes, so a fixed-size reply buffer padded with zeros
        // decodes to just its text. For example, {'O','K',0,0} gives endIndex 2.
        int endIndex = answerByte.length;
        while (endIndex > 0 && answerByte[endIndex-1] == 0) {
            endIndex--;
        }

        String nameString = new String(answerByte, 0, endIndex, StandardCharsets.UTF_8);
        // Trim also drops leading and trailing spaces and control characters, so " OK\r" still
        // equals DEV_OK. Zero bytes in the middle are kept and make the match fail.
        nameString = nameString.trim();
        return (answer.equals(nameString));
    }

    // Разбираем информацию об устройстве в HashMap
    public static HashMap<String, String> DecodeDeviceInformation(byte[] answerBytes)
    {
        // The map is built fresh on each call. If the reply repeats a key, put lets the later
        // value replace the earlier one.
        HashMap<String, String> deviceInformationMap = new HashMap<>();

        String keyString;
        String valueString;
        int count = 0;
        String softVersionConst = "VERSION - ";
        String softVersionConstNew = "SOFT VERSION - ";
        String hardVersionConst = "HARD VERSION - ";
        int startIndex = 0;

        if (answerBytes == null || answerBytes.length == 0)
        {
            return deviceInformationMap;
        }

        // Проходим по всему массиву байт
        for (int i = 0; i < answerBytes.length; i++)
        {

            // A segment is closed at the first zero after text. A nonzero byte that follows a zero
            // opens the next segment by setting startIndex. Text after the last zero is never
            // stored.
            if(i > 0)
            {
                // Это первый ноль?
                if (answerBytes[i] == 0)
                {
                    // Runs of zeros count as one separator, so empty segments never consume a
                    // count slot.
                    if (answerBytes[i - 1] == 0)
                        continue;
                    // проверить на наличие данных все, что до и сгенерировать ключ
                    keyString = "";
                    valueString = new String(Arrays.copyOfRange(answerBytes, startIndex, i),
                            StandardCharsets.UTF_8);
                    valueString = valueString.trim();
                    // Если имеем дело с файлами версий
                    if (valueString.contains(softVersionConst) || valueString.contains(softVersionConstNew))
                    {
                        // Определить версия ПО или версия ПЗУ
                        if (valueString.contains(hardVersionConst))
                        {
                            keyString = "HARD VERSION";
                        }
                        else
                        {
                            keyString = "SOFT VERSION";
                        }

                        // If the version line arrives second, the counter skips past slot 1, so
                        // the next plain line is not taken as UserDeviceName.
                        if(count == 1) count ++;
                        // Оставляем только значение после "- "
                        valueString = valueString.substring(valueString.indexOf("- ") + 2);
                    }
                    else
                    {
                        // Plain lines are named by their order. Example: "NAME\0USER\0\0SOFT
                        // VERSION - 1.2\0" gives DeviceName=NAME, UserDeviceName=USER and SOFT
                        // VERSION=1.2. The fifth counted entry becomes S/N, and any other position
                        // is keyed by its number.
                        switch (count)
                        {
                            case 0:
                                keyString = "DeviceName";
                                break;
                            case 1:
                                keyString = "UserDeviceName";
                                break;
                            case 4:
                                keyString = "S/N";
                                break;
                            default:
                                keyString = "" + count;
                                break;
                        }
                    }
                    deviceInformationMap.put(keyString, valueString);
                    count++;
                }
                else if (answerBytes[i - 1] == 0)
                {
                    startIndex = i;
                }
            }

        }

        return deviceInformationMap;
    }

    // Проверяем список программ на устройстве
    public static boolean IsListOfComplexEmpty(byte[] answerBytes)
    {
        // The device replies EMPTY when its program list has no entries.
        return CheckAnswer(DEV_MYPRG_EMPTY, answerBytes);
    }

    // Устройство прислал OK, или нет?
    public static boolean IsResultOk(byte[] answerBytes)
    {
        return CheckAnswer(DEV_OK, answerBytes);
    }

    // Устройство сказало что нет такой команды?
    public static boolean IsNotSuchCommand(byte[] answerBytes)
    {
        return CheckAnswer(DEV_NOT_CMD, answerBytes);
    }

    // Устройство сказало что оно готово?
    public static boolean IsDeviceReady(byte[] answerBytes)
    {
        // Readiness is recognised by this exact four-character reply and not by DEV_READY.
        return CheckAnswer("3456", answerBytes);
    }

    // Устройство прислало NEXT - обновление програмки
    public static boolean IsFlashNext(byte[] answerBytes)
    {
        // NEXT asks for the following flash block.
        return CheckAnswer(DEV_FLASH_NEXT, answerBytes);
    }

    // Устройство прислало REPEAT - обновление програмки
    public static boolean IsFlashRepeat(byte[] answerBytes)
    {
        // REPEAT asks for the previous flash block to be sent again.
        return CheckAnswer(DEV_FLASH_REPEAT, answerBytes);
    }

    // Устройство прислало ошибку флеш
    public static boolean IsFlashError(byte[] answerBytes)
    {
        return CheckAnswer(DEV_FLASH_ERROR, answerBytes);
    }

    // Устройство прислало ошибку FLASH_ERROR_PACK_TYPE
    public static boolean IsFlashErrorPackType(byte[] answerBytes)
    {
        return CheckAnswer(DEV_FLASH_ERROR_PACK_TYPE, answerBytes);
    }

    // Устройство прислало ошибку очистки флеш
    public static boolean IsEraseFlashError(byte[] answerBytes)
    {
        return CheckAnswer(DEV_ERASE_FLASH_ERROR, answerBytes);
    }

    // Устройство прислало ошибку имени файла
    public static boolean IsFileNameError(byte[] answerBytes)
    {
        return CheckAnswer(DEV_ERR_STRING_NAME, answerBytes);
    }

    // Устройство прислало ошибку создания папки
    public static boolean IsFolderMakeError(byte[] answerBytes)
    {
        return CheckAnswer(DEV_ERR_MAKE_FOLDER, answerBytes);
    }

    // Устройство прислало ошибку создания файла
    public static boolean IsFileMakeError(byte[] answerBytes)
    {
        return CheckAnswer(DEV_MAKE_FILE_ERR, answerBytes);
    }

    // Устройство прислало ошибку удаления файла
    public static boolean IsFileDeleteError(byte[] answerBytes)
    {
        return CheckAnswer(DEV_DELETE_ERR, answerBytes);
    }

    /**
     * Decodes a fixed-layout reply. The first 171 bytes are required, and the signature, memory
     * type and file-system bytes are read only when at least 178 bytes are present; otherwise they
     * stay 0.
     */
    public static DeviceInformation DecodeDeviceInformation1(byte[] answerBytes)
    {
        if (answerBytes == null || answerBytes.length < 171)
        {
            throw new IllegalArgumentException("Device information response is too short: " +
                    (answerBytes == null ? 0 : answerBytes.length));
        }
        // Text fields sit at fixed widths: application name in bytes 0–24, device name in 25–75
        // and serial number in 136–162, each trimmed of padding.
        String AppName = new String(Arrays.copyOfRange(answerBytes, 0, 25), StandardCharsets.UTF_8).trim();
        String DeviceName = new String(Arrays.copyOfRange(answerBytes, 25, 76), StandardCharsets.UTF_8).trim();
        // Each version field is 30 bytes of text with its label removed before parsing. Any
        // non-numeric text left over makes Float.parseFloat throw NumberFormatException.
        float SoftVersion = Float.parseFloat(new String(Arrays.copyOfRange(answerBytes, 76, 106), StandardCharsets.UTF_8).replace("SOFT VERSION - ", ""));
        float HardVersion = Float.parseFloat(new String(Arrays.copyOfRange(answerBytes, 106, 136), StandardCharsets.UTF_8).replace("HARD VERSION - ", ""));
        String SerNumber = new String(Arrays.copyOfRange(answerBytes, 136, 163), StandardCharsets.UTF_8).trim();
        // The SD card total and free sizes are two 4-byte fields at 163 and 167, widened to long
        // by the shared converter.
        long SDCardTotalSize = JavaBinConverter.toUnsignedInt(Arrays.copyOfRange(answerBytes, 163, 167));
        long SDCardFreeSize = JavaBinConverter.toUnsignedInt(Arrays.copyOfRange(answerBytes, 167, 171));
        byte[] marker;
        byte signature = 0;
        byte MemoryType = 0;
        byte fileSystemType = 0;
        if (answerBytes.length >= 178)
        {
            marker = new byte[]{answerBytes[172], answerBytes[173]};
            // The signature is two text characters parsed as a decimal byte, so "16" becomes 16,
            // the value DeviceSignature.getDeviceName(byte) recognises. Non-decimal text throws
            // NumberFormatException.
            signature = Byte.parseByte(new String(Arrays.copyOfRange(answerBytes, 174, 176)));
            MemoryType = answerBytes[176];
            fileSystemType = answerBytes[177];
        }
        return new DeviceInformation(AppName, SerNumber, DeviceName, HardVersion, SoftVersion,
                signature, MemoryType, fileSystemType, SDCardTotalSize, SDCardFreeSize);
    }

}
