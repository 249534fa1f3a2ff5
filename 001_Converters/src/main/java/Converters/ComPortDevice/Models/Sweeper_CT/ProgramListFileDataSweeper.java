/*
 * Parses a sweeper device's program-list response into a file head, save settings and a list of
 * program items, and can write the same structure back to bytes. The constructor reads a fixed
 * little-endian header. It then walks items that lie end to end after that header, each sized by
 * its own getSize. For each item it resolves names and reads per-channel command lists through
 * fillCommandList. getBytes writes the header fields in the order they were parsed, then each
 * item's bytes. Parse failures are logged rather than thrown, so the object keeps whatever was
 * filled before the failure.
 */
package Converters.ComPortDevice.Models.Sweeper_CT;

import Converters.ComPortDevice.Enums.Languages;
import Converters.ComPortDevice.Models.ComplexItemBody;
import Converters.ComPortDevice.Models.FileHead;
import Converters.ComPortDevice.Models.InfoSave;

import Helpers.JavaBinConverter;
import Helpers.StaticHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProgramListFileDataSweeper {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProgramListFileDataSweeper.class);

    FileHead fileHead = new FileHead();
    long fullSize = 0L;
    byte[] signatureArray = {49, 49};
    InfoSave infoSave = new InfoSave();
    List<ProgramItemBodySweeper> items = new ArrayList<>();

    /**
     * Header length in bytes, with the 11 covering the InfoSave fields (1+1+1+2+1+1+2+2); the
     * constructor rejects shorter buffers before reading anything.
     */
    public static byte ProgramFileHeadSize = 23; //(4+2+11+4+2)

    public ProgramListFileDataSweeper() {
    }


    /**
     * Any exception inside, including the length check below, is caught and logged, so a bad
     * buffer yields an object with default or partially parsed fields instead of a thrown error.
     */
    public ProgramListFileDataSweeper(byte[] bytes, String deviceName, int fwVersion) {
        int Offset = 0;
        char itemCount = 0;
        LOGGER.info("{}", "Device name - " + deviceName + "  Fw version - " + fwVersion + " Buffer size - " + ((bytes == null) ? 0 : bytes.length));
        try {
            if (bytes == null || bytes.length < ProgramFileHeadSize) {
                throw new IllegalArgumentException("Sweeper program list response is too short: " +
                        ((bytes == null) ? 0 : bytes.length));
            }
            // getInt reads a signed 32-bit value, which is then widened into the long field.
            fullSize = ByteBuffer.wrap(bytes, Offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            Offset += 4;
            signatureArray[0] = bytes[Offset];
            // The pre-increment reads the second signature byte at the next index; starting from
            // Offset 4, the bytes at 4 and 5 are taken and Offset ends at 6.
            signatureArray[1] = bytes[++Offset];
            Offset++;
            infoSave.setTypeMode(bytes[Offset]);
            Offset++;
            infoSave.setTypeCatalog(bytes[Offset]);
            Offset++;
            infoSave.setTypePrg(bytes[Offset]);
            Offset++;
            // getChar yields an unsigned 16-bit value, unlike the single-byte fields around it.
            infoSave.setFullTime(ByteBuffer.wrap(bytes, Offset, 2).order(ByteOrder.LITTLE_ENDIAN).getChar());
            Offset += 2;
            infoSave.setTimePol(bytes[Offset]);
            Offset++;
            infoSave.setTimeFreqSw(bytes[Offset]);
            Offset++;
            infoSave.setRes1(ByteBuffer.wrap(bytes, Offset, 2).order(ByteOrder.LITTLE_ENDIAN).getChar());
            Offset += 2;
            infoSave.setRes2(ByteBuffer.wrap(bytes, Offset, 2).order(ByteOrder.LITTLE_ENDIAN).getChar());
            Offset += 2;
            long numLastFile =
                    ByteBuffer.wrap(bytes, Offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            Offset += 4;

            char countItems =
                    ByteBuffer.wrap(bytes, Offset, 2).order(ByteOrder.LITTLE_ENDIAN).getChar();
            Offset += 2;
            // At this point Offset equals the 23-byte header size, and the item block starts here.
            fileHead = new FileHead(numLastFile, countItems);

            long previousItemSize = 0;
            int position = 0;
            int programBlockStartPosition = Offset;
            // The channel count sets the fixed item header length via
            // ComplexItemBody.getMainItemSize: 15 channels by default, 20 for SWEEPER_CT_3.
            int channelsCount = 15;
            if (deviceName.equals("SWEEPER_CT_3")) {
                channelsCount = 20;
            }
            long channel1_offset;
            long channel2_offset;
            long channel3_offset;
            // itemCount is declared outside the try, so the catch block can report how many items
            // were reached.
            for (; itemCount < countItems; itemCount++) {
                // Each item starts after the sizes of all earlier items; if the first item's size
                // is 400, the second starts at 23 + 400 = 423.
                position = programBlockStartPosition + (int) previousItemSize;
                int itemHeaderEndPosition = position + ComplexItemBody.getMainItemSize(channelsCount);
                // A break here keeps the items already parsed and stops at the first item whose
                // header would overrun the buffer.
                if (position < 0 || itemHeaderEndPosition > bytes.length) {
                    LOGGER.warn("Sweeper program item header is outside response bounds. position={}, end={}, bytes={}",
                            position, itemHeaderEndPosition, bytes.length);
                    break;
                }
                ProgramItemBodySweeper programItemBody = new ProgramItemBodySweeper(Arrays.copyOfRange(bytes, position, itemHeaderEndPosition), channelsCount);
                //get values of names
                int nameOffsetIndex = 0;
                while (nameOffsetIndex < programItemBody.getNames().length) {
                    // A zero name offset means no name. Otherwise the offset is relative to the
                    // item start, so offset 100 in an item at 423 reads the name at 523.
                    if (programItemBody.getNamesOffsets()[nameOffsetIndex] == 0) {
                        programItemBody.getNames()[nameOffsetIndex] = "";
                    } else {
                        programItemBody.getNames()[nameOffsetIndex] = Languages.readName(bytes, (char) (programItemBody.getNamesOffsets()[nameOffsetIndex] + position));
                    }
                    LOGGER.info("{}", programItemBody.getNames()[nameOffsetIndex]);
                    nameOffsetIndex++;
                }
                // The frequency block needs 14 bytes: a 2-byte marker and three 4-byte channel
                // offsets.
                Offset = position + programItemBody.getFreqOffset();
                if (Offset < 0 || Offset + 14 > bytes.length) {
                    LOGGER.warn("Sweeper frequency header is outside response bounds. offset={}, bytes={}",
                            Offset, bytes.length);
                    break;
                }
                char freqMarker = ByteBuffer.wrap(bytes, Offset, 2).order(ByteOrder.LITTLE_ENDIAN).getChar();

                LOGGER.info("{}", "Frequency marker is " + freqMarker);
                Offset += 2;
                channel1_offset = ByteBuffer.wrap(bytes, Offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                Offset += 4;
                channel2_offset = ByteBuffer.wrap(bytes, Offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                Offset += 4;
                channel3_offset = ByteBuffer.wrap(bytes, Offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                Offset += 4;

                //get commands
                if (channel1_offset > 0) {
                    // Only whether each channel offset is positive is used; its value is not.
                    // Lists are read one after another, each preceded by 2 skipped bytes. The
                    // advance counts one extra 12-byte record as the terminator, so 3 commands
                    // move Offset by 48.
                    Offset += 2;
                    List<CommandItemData> commandItemDataList = fillCommandList(bytes, Offset);
                    programItemBody.channel1CommandsList.addAll(commandItemDataList);
                    Offset += (commandItemDataList.size() + 1) * 12;
                }
                if (channel2_offset > 0) {
                    Offset += 2;
                    List<CommandItemData> commandItemDataList = fillCommandList(bytes, Offset);
                    programItemBody.channel2CommandsList.addAll(commandItemDataList);
                    Offset += (commandItemDataList.size() + 1) * 12;
                }

                // Unlike channels 1 and 2, the third channel is read only for SWEEPER_CT_3.
                if (deviceName.equals("SWEEPER_CT_3") && channel3_offset > 0) {
                    Offset += 2;
                    List<CommandItemData> commandItemDataList = fillCommandList(bytes, Offset);
                    programItemBody.channel3CommandsList.addAll(commandItemDataList);
                    Offset += (commandItemDataList.size() + 1) * 12;
                }
                // A non-positive size would leave the next position unchanged or move it
                // backwards, so parsing stops here.
                if (programItemBody.getSize() <= 0) {
                    LOGGER.warn("Sweeper program item size is not positive: {}", programItemBody.getSize());
                    break;
                }
                items.add(programItemBody);
                // The next item's position comes only from this size, not from the Offset reached
                // while reading commands.
                previousItemSize += programItemBody.getSize();
            }


        } catch (Exception e) {
            LOGGER.error("Cannot parse sweeper program list. Item count - " + (int) itemCount, e);
        }

    }

    //region Private
    private List<CommandItemData> fillCommandList(byte[] bytes, int offset) {

        // Reads consecutive 12-byte command records from offset. It stops at a record with no
        // positive byte, at a record whose command type is 0, or when fewer than 12 bytes remain.
        // The terminating record is never added.
        List<CommandItemData> commandItemDataList = new ArrayList<>();
        boolean checkFlag = false;

        while (!checkFlag) {
            if (bytes == null || offset < 0 || offset + 12 > bytes.length) {
                LOGGER.warn("Command item is outside response bounds. offset={}, bytes={}",
                        offset, bytes == null ? 0 : bytes.length);
                break;
            }
            byte[] byteArray = Arrays.copyOfRange(bytes, offset, offset + 12);
            boolean checkBytesArray = false;
            for (byte b : byteArray) {
                // Java bytes are signed, so a record whose non-zero bytes are all 0x80 or higher
                // counts as empty and ends the list.
                if (b > 0) {
                    checkBytesArray = true;
                    break;
                }
            }

            if (checkBytesArray) {
                CommandItemData commandItemData = new CommandItemData(byteArray);
                if (commandItemData.getCommandType() == 0) {
                    break;
                }
                commandItemDataList.add(commandItemData);
            } else {
                checkFlag = true;
            }
            offset += 12;

        }

        return commandItemDataList;
    }

    //endregion

    public byte[] getBytes() {
        // fullSize is written as stored, not recomputed from the items, so it must be kept in step
        // if items change.
        List<Byte> byteList = new ArrayList<>();

        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromUnsignedIntToBytes(fullSize));
        JavaBinConverter.addByteArrayToList(byteList, signatureArray);

        // InfoSave supplies its fields between the signature and the file head, matching the parse
        // order.
        JavaBinConverter.addByteArrayToList(byteList, infoSave.getBytes());

        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromUnsignedIntToBytes(fileHead.getNumLastFile()));
        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromCharToBytes(fileHead.getCountItems()));

        for (ProgramItemBodySweeper programItemBody : items) {
            byte[] currentProgramData = programItemBody.getBytes();
            String programByteString = "Program bytes: " + StaticHelpers.bytesToHex(currentProgramData);
            LOGGER.info("{}", programByteString);
            JavaBinConverter.addByteArrayToList(byteList, currentProgramData);
        }
        return JavaBinConverter.byteListToArray(byteList);
    }

    //region Getters & Setters
    public FileHead getFileHead() {
        return fileHead;
    }

    public void setFileHead(FileHead fileHead) {
        this.fileHead = fileHead;
    }

    public long getFullSize() {
        return fullSize;
    }

    public void setFullSize(long fullSize) {
        this.fullSize = fullSize;
    }

    public byte[] getSignatureArray() {
        // Returns the internal array, so changes to it show up in the output of getBytes.
        return signatureArray;
    }

    public void setSignatureArray(byte[] signatureArray) {
        // Arrays of any length other than 2 are silently ignored, keeping the header size fixed;
        // an accepted array is stored as given.
        if (signatureArray.length == 2)
            this.signatureArray = signatureArray;
    }

    public InfoSave getInfoSave() {
        return infoSave;
    }

    public void setInfoSave(InfoSave infoSave) {
        this.infoSave = infoSave;
    }

    public List<ProgramItemBodySweeper> getItems() {
        // Returns the live list that getBytes serializes, so edits to it change the output
        // directly.
        return items;
    }

    public void setItems(List<ProgramItemBodySweeper> items) {
        this.items = items;
    }
    //endregion
}
