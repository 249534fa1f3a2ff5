/*
 * Holds one complex item record: a fixed 18-byte header, then one 2-byte name offset per name
 * slot, with the name strings stored after those offsets. The byte constructor decodes only the
 * header and the offsets, and callers such as the list parsers fill the names from the surrounding
 * buffer. To build a record, set the fields and names, then call checkNamesOffsets so that each
 * offset points where getBytes will place that name. getBytes then writes the fields in the same
 * order the constructor reads them and appends the non-empty names.
 */
package Converters.ComPortDevice.Models;

import Helpers.JavaBinConverter;
import Helpers.StaticHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ComplexItemBody {

    /**
     * The header fields fill bytes 0-17: size 0-3, numberFile 4-7, modeSave 8, fullTime 9-12,
     * countFreq 13-14, generatorType 15 and freqOffset 16-17. The name offset table therefore
     * starts at this position.
     */
    public static final char FirstNamesOffset = 18;

    protected long size = 0;

    long numberFile =  0;

    byte modeSave =0;

    long fullTime =  0;

    char countFreq =  0;

    byte generatorType = 3;

    char freqOffset = 0;

    char[] namesOffsets = new char[15];

    String[] names = new String[15];

    /**
     * Needs at least getMainItemSize(nameArrayLength) bytes, or it throws
     * IllegalArgumentException; any extra bytes are ignored. Both arrays are resized to
     * nameArrayLength, so names are still null after this. The 4-byte fields are read with getInt,
     * so values of 2^31 or more are stored as negative longs.
     */
    public ComplexItemBody(byte[] bytes, int nameArrayLength) {
        int mainItemSize = getMainItemSize(nameArrayLength);

        if (bytes == null || bytes.length < mainItemSize) {
            throw new IllegalArgumentException("Complex item response is too short: "
                    + (bytes == null ? 0 : bytes.length)
                    + ", expected at least " + mainItemSize);
        }

        StaticHelpers.bytesToHex(bytes);

        namesOffsets = new char[nameArrayLength];
        names = new String[nameArrayLength];

        // size read
        this.size = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        // numberFile read
        this.numberFile = ByteBuffer.wrap(bytes, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();

        // modeSave read
        this.modeSave = bytes[8];
        //full time
        this.fullTime = ByteBuffer.wrap(bytes, 9, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        //countFreq
        this.countFreq = ByteBuffer.wrap(bytes, 13, 2).order(ByteOrder.LITTLE_ENDIAN).getChar();
        //generator type
        this.generatorType = bytes[15];
        //freqOffset
        this.freqOffset =  ByteBuffer.wrap(bytes, 16, 2).order(ByteOrder.LITTLE_ENDIAN).getChar();
        // one 2-byte offset per name
        for (byte i = 0; i < namesOffsets.length; i++) {
            // Each offset counts from the start of this item's block, not from the start of the
            // list buffer, and the list parsers treat zero as an absent name.
            namesOffsets[i] = ByteBuffer.wrap(bytes, 18 + i * 2, 2).order(ByteOrder.LITTLE_ENDIAN).getChar();
        }
    }

    /**
     * Writes the header fields and the whole namesOffsets array, then each non-empty name as UTF-8
     * followed by a zero byte. Null or empty names add no bytes, which matches the zero offset
     * that checkNamesOffsets gives them. size is written as stored and is not recomputed from the
     * output length.
     */
    public byte[] getBytes() {

        List<Byte> byteList = new ArrayList<>();

        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromUnsignedIntToBytes(this.size));
        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromUnsignedIntToBytes(this.numberFile));

        byteList.add(modeSave);

        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromUnsignedIntToBytes(this.fullTime));
        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromCharToBytes(this.countFreq));

        byteList.add(generatorType);
        JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromCharToBytes(this.freqOffset));

        for (char nOffset : this.namesOffsets) {
            JavaBinConverter.addByteArrayToList(byteList, JavaBinConverter.fromCharToBytes(nOffset));
        }


        for (String name : this.names)
        {
            if (name == null || name.isEmpty())
                continue;

            // null-terminated UTF-8 name
            JavaBinConverter.addByteArrayToList(byteList, name.getBytes(StandardCharsets.UTF_8));
            byteList.add((byte)0);
        }


        byte[] bytesArray = JavaBinConverter.byteListToArray(byteList);

        return bytesArray;
    }

    public ComplexItemBody() {
    }

    /**
     * Lays out the names back to back after the header, in array order. With the three slots "AB",
     * "" and "Cd", the header is 18 + 3*2 = 24 bytes, so the offsets become 24, 0 and 27, because
     * "AB" takes 2 bytes plus its terminator. The offset array is rebuilt to names.length, so
     * getBytes then writes one offset per name.
     */
    public void checkNamesOffsets() {
        char currentNameOffset = (char)getMainItemSize(names.length);

        this.namesOffsets = new char[names.length];

        for (int i = 0; i < names.length; i++) {
            String currentName = names[i];

            if (currentName == null || currentName.isEmpty()) {
                namesOffsets[i] = 0;
                continue;
            }

            namesOffsets[i] = currentNameOffset;
            int currentNameLength = currentName.getBytes(StandardCharsets.UTF_8).length;
            currentNameOffset += currentNameLength + 1;
        }
    }


    /**
     * Discards any existing names and offsets; both arrays restart as nulls and zeros of the new
     * length.
     */
    public void setNameArrayLength(int size) {
            this.names = new String[size];
            this.namesOffsets = new char[size];
    }

    /**
     * Gives the length of an item's fixed part: 18 header bytes plus 2 per name offset, for
     * example 48 bytes for 15 names.
     */
    public static int getMainItemSize(int nameArraySize) {
        return 18 + nameArraySize * 2;
    }

    public long getSize() {
        return size;
    }

    public long getNumberFile() {
        return numberFile;
    }

    public byte getModeSave() {
        return modeSave;
    }

    public long getFullTime() {
        return fullTime;
    }

    public char getCountFreq() {
        return countFreq;
    }

    public char getFreqOffset() {
        return freqOffset;
    }

    /**
     * Returns the live array, so edits made through it change what getBytes writes.
     */
    public char[] getNamesOffsets() {
        return namesOffsets;
    }

    /**
     * Returns the live array, which the list parsers fill in place after construction.
     */
    public String[] getNames() {
        return names;
    }

    public static char getFirstNamesOffset() {
        return FirstNamesOffset;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setNumberFile(long numberFile) {
        this.numberFile = numberFile;
    }

    public void setModeSave(byte modeSave) {
        this.modeSave = modeSave;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public void setCountFreq(char countFreq) {
        this.countFreq = countFreq;
    }

    public void setFreqOffset(char freqOffset) {
        this.freqOffset = freqOffset;
    }

    public void setNamesOffsets(char[] namesOffsets) {
        this.namesOffsets = namesOffsets;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public byte getGeneratorType() {
        return generatorType;
    }

    public void setGeneratorType(byte generatorType) {
        this.generatorType = generatorType;
    }
}
