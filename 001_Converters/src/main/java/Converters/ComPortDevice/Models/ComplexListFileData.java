/*
 * Parses and rebuilds a list of complex items: a 6-byte head with a last-file number and an item
 * count, followed by items laid end to end. Each item's start is found by adding up the size
 * fields of the items before it. ComplexItemBody decodes the item header, and each name is read
 * from the full buffer at the item start plus its stored offset. getBytes writes the head back,
 * then each item's own bytes in order.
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

public class ComplexListFileData {
    private static final Logger LOGGER = LoggerFactory.getLogger(ComplexListFileData.class);

    FileHead fileHead  = new FileHead();

    List<ComplexItemBody> items = new ArrayList<ComplexItemBody>();

    /**
     * Throws IllegalArgumentException for fewer than 6 bytes. If an item header would run past the
     * end, it stops reading items instead of throwing, so items can end up shorter than the count
     * kept in fileHead.
     */
    public ComplexListFileData(byte[] bytes, int nameArrayLength) {

        char itemCount = 0;
        if (bytes == null || bytes.length < 6) {
            throw new IllegalArgumentException("Complex list response is too short: "
                    + (bytes == null ? 0 : bytes.length));
        }

        long numLastFile = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        char countItems =  ByteBuffer.wrap(bytes, 4, 2).order(ByteOrder.LITTLE_ENDIAN).getChar();

        this.fileHead = new FileHead(numLastFile, countItems);

        long previousItemSize = 0;
        int itemBlockStartPosition = 0;
        LOGGER.info("{}", "bytes array size " + bytes.length);
        for (; itemCount < countItems; itemCount++)
        {
            // Items follow the 6-byte head with no gaps: with sizes 60 and 48, the first item
            // starts at 6, the second at 66 and a third would start at 114.
            itemBlockStartPosition = (int)( 6 + previousItemSize);
            LOGGER.info("{}", "item block position" + itemBlockStartPosition);

            int itemHeaderEndPosition = itemBlockStartPosition + ComplexItemBody.getMainItemSize(nameArrayLength);
            if (itemBlockStartPosition < 0 || itemHeaderEndPosition > bytes.length) {
                LOGGER.warn(
                        "Complex item header is outside response bounds. position={}, end={}, bytes={}",
                        itemBlockStartPosition,
                        itemHeaderEndPosition,
                        bytes.length
                );
                break;
            }

            ComplexItemBody complexItemBody = new ComplexItemBody(
                    Arrays.copyOfRange(bytes, itemBlockStartPosition, itemHeaderEndPosition), nameArrayLength);

            for (int i = 0; i < complexItemBody.names.length; i++)
            {
                // Zero marks an absent name; any other offset is relative to this item's start, so
                // it is shifted into the full buffer before the name is read.
                if (complexItemBody.getNamesOffsets()[i] == 0x0000)
                {
                    complexItemBody.names[i] = "";
                }
                else
                {
                    complexItemBody.names[i] = Languages.readName(
                                            bytes,
                                            (char)(complexItemBody.getNamesOffsets()[i] + itemBlockStartPosition));
                }

                LOGGER.info("{}", complexItemBody.names[i]);
            }

            // A size of zero or less would put the next start at or before this one, so parsing
            // stops and this item is not kept.
            if (complexItemBody.getSize() <= 0) {
                LOGGER.warn("Complex item size is not positive: {}", complexItemBody.getSize());
                break;
            }

            this.items.add(complexItemBody);
            previousItemSize += complexItemBody.getSize();
        }
    }

    public ComplexListFileData() {
    }

    public FileHead getFileHead() {
        return fileHead;
    }

    /**
     * Copies the two values into the existing head instead of keeping the object that was passed
     * in.
     */
    public void setFileHead(FileHead fileHead) {
        this.fileHead.numLastFile = fileHead.getNumLastFile();
        this.fileHead.countItems = fileHead.getCountItems();
    }

    public List<ComplexItemBody> getItems() {
        return items;
    }

    /**
     * countItems comes from fileHead, not from items.size(), so the caller must keep the two in
     * step.
     */
    public byte[] getBytes() {

        List<Byte> byteList = new ArrayList<>();

        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromUnsignedIntToBytes(fileHead.numLastFile));
        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromCharToBytes(fileHead.countItems));

        for (ComplexItemBody complexItemBody : items)
        {
            byte[] complexData = complexItemBody.getBytes();
            JavaBinConverter.addByteArrayToList(byteList, complexData);
        }

        return JavaBinConverter.byteListToArray(byteList);
    }
}
