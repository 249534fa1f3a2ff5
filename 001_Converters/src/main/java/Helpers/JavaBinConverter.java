/*
 * Static helpers convert between Java values and raw byte layouts: bit arrays, reversed bits,
 * little-endian integers, doubles and chars, a 4-byte fixed-point format, and zero-terminated
 * UTF-8 strings. Most writers use little-endian order, but charToByteArray and toUnsignedInt use
 * big-endian, so paired encode and decode calls must agree on order. fromDoubleTo4Bytes and
 * from4BytesToDouble form a pair: the first byte holds hundredths and the next three hold the
 * integer part. Byte lists and arrays convert both ways, and writeBytes saves an array to a file.
 */
package Helpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converter is having methods to convert java types to bytes, byteArray and byteList
 */
public class JavaBinConverter {
    private static final Logger LOGGER = LoggerFactory.getLogger(JavaBinConverter.class);

    /**
     * Index 0 gets the most significant bit, e.g. 5 gives [f,f,f,f,f,t,f,t]; only the low 8 bits
     * are read, so sign extension from the shift does not matter.
     */
    public static boolean[] getBooleanArray(byte b) {
        boolean[] array = new boolean[8];
        for (int i = 7; i >= 0; i--) {
            array[i] = (b & 1) == 1;
            b = (byte)(b >> 1);
        }
        return array;
    }
    /**
     * Reverses the bit order into the range 0..255, e.g. 6 (bits 1 and 2) gives 64+32=96, and 1
     * gives 128.
     */
    public static short getReorderByteToShort(byte b) {
        short result = 0;
        String binString = Integer.toBinaryString(b);
        for (int i = 7; i > -1; i--) {
            if ((b & 1) == 1) {
                result += Math.pow(2,i);
            }
            b = (byte)(b >> 1);
        }
        return result;
    }
    /**
     * Keeps the low 4 bytes of the little-endian long, e.g. 0x01020304 gives {04,03,02,01}; any
     * bits above 32 are dropped.
     */
    public static byte[] fromUnsignedIntToBytes(long value){
        byte[] bytes = new byte[8];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).putLong(value);
        return Arrays.copyOfRange(bytes,0,4);
    }

    public static byte[] fromDoubleToBytes(double value){
        byte[] bytes = new byte[8];
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
    }
    /**
     * Reads the input as big-endian after four leading zero bytes, e.g. {0,0,1,0} gives 256. The
     * input must be 4 bytes: more throws BufferOverflowException, and fewer leaves trailing zero
     * bytes inside the long.
     */
    public static long toUnsignedInt(byte[] bytes){
        ByteBuffer buffer = ByteBuffer.allocate(8).put(new byte[]{0, 0, 0, 0}).put(bytes);
        buffer.position(0);
        return buffer.getLong();
    }
    /**
     * Low byte first, e.g. 'A' gives {0x41, 0}. charToByteList uses the same order, while
     * charToByteArray puts the high byte first.
     */
    public static byte[] fromCharToBytes(char value){
        byte[] bytes = new byte[2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).putChar(value).array();
        return bytes;
    }

    public static byte[] charToByteArray(char c) {

        byte[] result = new byte[2];

        result[0] = (byte) (c >> 8);
        result[1] = (byte) c;

        return result;
    }
    public static List<Byte> charToByteList(char c) {

        List<Byte> result = new ArrayList<>();
        result.add((byte) c);
        result.add( (byte)(c >> 8));

        return result;
    }

    /**
     * Null bytes do nothing. Otherwise the file is overwritten; a write failure is rethrown as
     * UncheckedIOException, and a close failure is only logged.
     */
    public static void writeBytes( File aFile, byte[] theBytes ) {
        if (theBytes==null){return;}
        FileOutputStream fileStream = null;
        try {
            fileStream = new FileOutputStream( aFile );
            fileStream.write( theBytes );
        }
        catch (IOException e) {
            LOGGER.error("Unexpected exception",e);
            throw new UncheckedIOException(e);
        }
        finally {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    LOGGER.error("Unexpected exception",e);
                }
            }
        }
    }

    public static void addByteArrayToList(List<Byte> byteList,byte[] bytes){
        // bytes must not be null; each value is appended in order after the list's existing
        // entries.
        for (byte b: bytes) {
            byteList.add(b);
        }
    }

    /**
     * Each element is unboxed, so a null entry throws NullPointerException.
     */
    public static byte[] byteListToArray(List<Byte> byteList){
        byte[] bytes = new byte[byteList.size()];
        for (int i = 0; i < byteList.size(); i++) {
            bytes[i] = byteList.get(i);
        }
        StaticHelpers.bytesToHex(bytes);
        return bytes;
    }
    public static byte getDigitalAfterDot(double number){
        // Rounded hundredths, capped at 99, e.g. 3.999 gives 399.9 minus 300, which rounds to 100
        // and is stored as 99.
        return (byte)Math.min(99, Math.round(number*100 - ((int)number)*100));
    }
    public static byte[] fromDoubleTo4Bytes(double value){
        byte[] intBytes = new byte[4];
        // Bytes 1..3 take the low three little-endian bytes of the integer part, e.g. 258.5 gives
        // {50, 2, 1, 0}; an integer part wider than 24 bits loses its top byte.
        ByteBuffer.wrap(intBytes).order(ByteOrder.LITTLE_ENDIAN).putInt((int)value);
        byte[] resultBytes = new byte[]{0,intBytes[0],intBytes[1],intBytes[2]};
        resultBytes[0] = getDigitalAfterDot(value);
        return resultBytes;
    }
    public static short byteToLittleEndian(byte byteValue){
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // putShort sign-extends the byte, and reading it back in the same order returns that
        // widened value, e.g. (byte)0x80 gives -128.
        byteBuffer.putShort(byteValue);
        byteBuffer.flip();
        return byteBuffer.getShort();
    }

    /**
     * Rebuilds the value as text, e.g. {50,2,1,0} gives "258.50" and {5,2,1,0} gives "258.05". A
     * negative first byte makes the text unparsable, and the method then returns -100.0. Needs at
     * least 4 bytes.
     */
    public static double from4BytesToDouble(byte[] bytes){
        byte[] intBytes = new byte[]{bytes[1],bytes[2],bytes[3],0};
        int value = ByteBuffer.wrap(intBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
        String result = value+".";
        if(bytes[0]<10){
            result += ("0"+bytes[0]);
        }
        else{
            result += bytes[0];
        }
        double doubleValue = 0.0;
        try {
            doubleValue = Double.parseDouble(result);
        }
        catch (Exception e){
            doubleValue = -100.0;
            LOGGER.info("{}",e.getMessage());
        }
        return doubleValue;
    }
    /**
     * Appends a 0 terminator after the UTF-8 bytes, e.g. "AB" gives {0x41,0x42,0}.
     */
    public static byte[] stringToBytesWithZero(String text){
        byte[] nameBytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] resultNameBytes = new byte[nameBytes.length+1];
        System.arraycopy(nameBytes,0,resultNameBytes,0,nameBytes.length);
        resultNameBytes[resultNameBytes.length-1] = 0;
        return resultNameBytes;
    }
}
