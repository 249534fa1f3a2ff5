/*
 * Parses and rebuilds a program list: a 23-byte file head, then program items laid end to end,
 * each with a name header and a block of frequency records. The head holds a full size, a two-byte
 * signature, the InfoSave settings, the last-file number and the item count. Items are found by
 * adding up the sizes of earlier items from byte 23 on, and names are resolved through each item's
 * offsets into the full buffer. Frequency records are read from the item's frequency offset, and
 * getBytes writes the head fields in the same order, then each item's bytes.
 */
package Converters.ComPortDevice.Models;

import Converters.ComPortDevice.Enums.Languages;

import Helpers.JavaBinConverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProgramListFileData {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProgramListFileData.class);

    FileHead fileHead = new FileHead();
    long fullSize = 0;
    /**
     * The constructor overwrites this from bytes 4 and 5, and the setter keeps only arrays of
     * exactly two bytes.
     */
    byte[] signatureArray = new byte[]{'1','0'};

    InfoSave infoSave = new InfoSave();

    List<ProgramItemBody> items = new ArrayList<ProgramItemBody>();

    /**
     * Head layout: fullSize at 0-3, signature at 4-5, InfoSave fields at 6-16, numLastFile at
     * 17-20 and countItems at 21-22.
     */
    public static byte ProgramFileHeadSize = 23;

    public ProgramListFileData() {
    }

    /**
     * All parsing sits inside one catch for Exception, so this constructor does not throw
     * exceptions. Even the too-short IllegalArgumentException below is caught and logged, and any
     * failure leaves the items parsed so far in place.
     */
    public ProgramListFileData(byte[] bytes, int nameArrayLength) {
        char itemCount = 0;
        try {
            if (bytes == null || bytes.length < ProgramFileHeadSize) {
                throw new IllegalArgumentException("Program list response is too short: "
                        + (bytes == null ? 0 : bytes.length));
            }

            this.fullSize = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            this.signatureArray[0] = bytes[4];
            this.signatureArray[1] = bytes[5];

            this.infoSave.setTypeMode(bytes[6]);
            this.infoSave.setTypeCatalog(bytes[7]);
            this.infoSave.setTypePrg(bytes[8]);
            this.infoSave.setFullTime(ByteBuffer.wrap(bytes, 9, 2).order(ByteOrder.LITTLE_ENDIAN).getChar());

            this.infoSave.setTimePol(bytes[11]);
            this.infoSave.setTimeFreqSw(bytes[12]);
            this.infoSave.setRes1(ByteBuffer.wrap(bytes, 13, 2).order(ByteOrder.LITTLE_ENDIAN).getChar());
            this.infoSave.setRes2(ByteBuffer.wrap(bytes, 15, 2).order(ByteOrder.LITTLE_ENDIAN).getChar());

            long numLastFile = ByteBuffer.wrap(bytes, 17, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            char countItems = ByteBuffer.wrap(bytes, 21, 2).order(ByteOrder.LITTLE_ENDIAN).getChar();

            this.fileHead = new FileHead(numLastFile, countItems);

            int startPosition = ProgramFileHeadSize;
            long previousItemSize = 0;
            int itemBlockStartPosition = 0;

            while (itemCount < countItems) {
                // The first item starts at 23 and each later one follows the earlier sizes; for
                // example, sizes 100 and 80 put the items at 23, 123 and 203.
                itemBlockStartPosition = (int) (startPosition + previousItemSize);

                // The header length uses the same rule as complex items, 18 plus 2 per name. If
                // the header would pass the end of the buffer, the loop stops without adding this
                // item.
                int itemHeaderEndPosition = itemBlockStartPosition + ComplexItemBody.getMainItemSize(nameArrayLength);
                if (itemBlockStartPosition < 0 || itemHeaderEndPosition > bytes.length) {
                    LOGGER.warn(
                            "Program item header is outside response bounds. position={}, end={}, bytes={}",
                            itemBlockStartPosition,
                            itemHeaderEndPosition,
                            bytes.length
                    );
                    break;
                }

                ProgramItemBody programItemBody = new ProgramItemBody(
                        Arrays.copyOfRange(bytes, itemBlockStartPosition, itemHeaderEndPosition),
                        nameArrayLength
                );

                for (int i = 0; i < programItemBody.names.length; i++) {
                    if (programItemBody.getNamesOffsets()[i] == 0x0000) {
                        programItemBody.names[i] = "";
                    } else {
                        programItemBody.names[i] = Languages.readName(
                                bytes,
                                (char) (programItemBody.getNamesOffsets()[i] + itemBlockStartPosition));
                    }

                    LOGGER.info("{}", programItemBody.names[i]);
                }

                // freqOffset is relative to the item start. Its first two bytes are a marker that
                // is only logged, and if even the marker does not fit, parsing stops and this item
                // is dropped.
                int frequencyOffset = itemBlockStartPosition + programItemBody.getFreqOffset();
                if (frequencyOffset < 0 || frequencyOffset + 2 > bytes.length) {
                    LOGGER.warn(
                            "Frequency marker is outside response bounds. offset={}, bytes={}",
                            frequencyOffset,
                            bytes.length
                    );
                    break;
                }

                char marker = ByteBuffer.wrap(bytes, frequencyOffset, 2).order(ByteOrder.LITTLE_ENDIAN).getChar();
                LOGGER.info("{}", "Frequency marker is " + marker);

                frequencyOffset += 2;

                // Reads countFreq fixed-size records after the marker. A record that would overrun
                // the buffer ends only this inner loop, so the item is still added with the
                // records read so far.
                for (int i = 1; i <= programItemBody.countFreq; i++) {
                    if (frequencyOffset < 0 || frequencyOffset + FrequencyItemData.getSize() > bytes.length) {
                        LOGGER.warn(
                                "Frequency item is outside response bounds. offset={}, bytes={}",
                                frequencyOffset,
                                bytes.length
                        );
                        break;
                    }

                    programItemBody.frequencyItemDataList.add(new FrequencyItemData(
                            Arrays.copyOfRange(bytes, frequencyOffset, frequencyOffset + FrequencyItemData.getSize())));
                    frequencyOffset += FrequencyItemData.getSize();
                }

                this.items.add(programItemBody);
                previousItemSize += programItemBody.getSize();
                itemCount += 1;
            }
        }catch (Exception e)
        {
            // itemCount equals the number of items already added, because it only rises after an
            // item is stored.
            LOGGER.error("Cannot parse program list. Item count - " + (int) itemCount,e);
        }
    }

    /**
     * fullSize and countItems are written as stored and not recomputed from items, so callers must
     * update them when the items change.
     */
    public byte[] getBytes()
    {
        List<Byte> byteList = new ArrayList<>();

        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromUnsignedIntToBytes(this.fullSize));
        JavaBinConverter.addByteArrayToList(byteList, this.signatureArray);

        JavaBinConverter.addByteArrayToList(byteList, this.infoSave.getBytes());

        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromUnsignedIntToBytes(this.fileHead.numLastFile));
        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromCharToBytes(this.fileHead.countItems));

        for (ProgramItemBody programItemBody : this.items)
        {
            byte[] currentProgramData = programItemBody.getBytes();
            JavaBinConverter.addByteArrayToList(byteList, currentProgramData);
        }

        return JavaBinConverter.byteListToArray(byteList);
    }

    public FileHead getFileHead() {
        return fileHead;
    }

    /**
     * Replaces the head object, whereas ComplexListFileData.setFileHead copies the values into its
     * existing head.
     */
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
        return signatureArray;
    }

    public void setSignatureArray(byte[] signatureArray) {
        if (signatureArray.length == 2) this.signatureArray = signatureArray;
    }

    public InfoSave getInfoSave() {
        return infoSave;
    }

    public void setInfoSave(InfoSave infoSave) {
        this.infoSave = infoSave;
    }

    public List<ProgramItemBody> getItems() {
        return items;
    }

    public void setItems(List<ProgramItemBody> items) {
            this.items = items;
    }
}
