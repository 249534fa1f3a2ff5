/*
 * Holds one framed packet of the COM-port protocol: a 20-byte header of kind, command, a fixed
 * two-byte marker, a 16-bit total length, 10 bytes of PackData and a 32-bit checksum, with the
 * length and checksum little-endian, followed by a payload. The byte-array constructor parses a
 * received packet and sizes the payload from the buffer length stored in PackData. The getBytes
 * methods write the stored fields back in the same layout. The length and checksum are written as
 * stored and are not recomputed here.
 */
package Converters.ComPortDevice.Data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PackCommand
{
    private static final Logger LOGGER = LoggerFactory.getLogger (PackCommand.class);

    private byte kind = 0;
    /**
     * The same two bytes ComPortDataConverter writes at offset 2.
     */
    public static final byte[] marker = new byte[]{55, 72};
    private byte command = 0;
    private char length = 0;
    private PackData packData = new PackData ();
    private int crcSum = 0;

    private byte[] data = new byte[0];


    public PackCommand ()
    {
    }

    public PackCommand (byte[] bytesArray) throws Exception
    {
        // Anything shorter than the fixed header is rejected before any field is read.
        if (bytesArray.length < 20)
        {
            throw new Exception ("The array length must be 20 and more");
        }

        int fieldPosition = 0;
        this.kind = bytesArray[fieldPosition++];
        this.command = bytesArray[fieldPosition++];
        // The marker bytes are skipped over without being compared.
        fieldPosition += PackCommand.marker.length;

        ByteBuffer byteBuffer;

        // The total length is read from bytes 4–5, low byte first, so 0x19, 0x00 gives 25.
        byteBuffer = ByteBuffer.allocateDirect (2);
        byteBuffer.order (ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put (bytesArray[fieldPosition++]);
        byteBuffer.put (bytesArray[fieldPosition++]);

        // flip moves the position back to 0 so getChar reads the two bytes just put.
        byteBuffer.flip ();
        this.length = byteBuffer.getChar ();

        byte[] packDataBytes = new byte[10];

        System.arraycopy (bytesArray, fieldPosition, packDataBytes, 0, packDataBytes.length);
        fieldPosition += packDataBytes.length;

        this.packData = new PackData (packDataBytes);

        byte[] crcSumBytes = new byte[4];

        System.arraycopy (bytesArray, fieldPosition, crcSumBytes, 0, crcSumBytes.length);
        byteBuffer = ByteBuffer.wrap (crcSumBytes);
        byteBuffer.order (ByteOrder.LITTLE_ENDIAN);
        this.crcSum = byteBuffer.getInt ();
        fieldPosition += crcSumBytes.length;

        // The payload size comes from PackData's buffer length, not the header length field, and
        // any bytes past it are ignored. A 25-byte array leaves 5 available bytes: buffer length 5
        // takes bytes 20–24, and buffer length 7 throws.
        int expectedLength = this.packData.getBufferLength ();
        int availableLength = bytesArray.length - fieldPosition;
        if (expectedLength > availableLength)
        {
            throw new java.lang.IllegalArgumentException ("Packet data length mismatch. expected=" + expectedLength + ", available=" + availableLength);
        }

        this.data = new byte[expectedLength];

        // The exception is logged and rethrown unchanged.
        try
        {
            System.arraycopy (bytesArray, fieldPosition, data, 0, this.data.length);
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            LOGGER.info ("{}", "PackCommand ArrayIndexOutOfBoundsException");
            throw ex;
        }
    }

    /**
     * Формирует массив байт для отправки
     *
     * @return массив байт
     */
    public byte[] getBytes ()
    {
        // Header only, with no payload, though the length and buffer-length fields still hold
        // whatever was stored.
        byte[] bytesArray = new byte[20];
        bytesArray[0] = this.kind;
        bytesArray[1] = this.command;
        System.arraycopy (marker, 0, bytesArray, 2, marker.length);
        ByteBuffer byteBuffer = ByteBuffer.allocate (2);
        byteBuffer.order (ByteOrder.LITTLE_ENDIAN);
        System.arraycopy (byteBuffer.putChar (this.length).array (), 0, bytesArray, 4, 2);

        byteBuffer = ByteBuffer.allocate (4);
        byteBuffer.order (ByteOrder.LITTLE_ENDIAN);
        System.arraycopy (this.packData.getBytes (), 0, bytesArray, 6, 10);
        System.arraycopy (byteBuffer.putInt (this.crcSum).array (), 0, bytesArray, 16, 4);
        return bytesArray;
    }

    /**
     * Формирует массив байт для отправки
     *
     * @param data дополнительные данные в пакете
     * @return массив байт
     */
    public byte[] getBytes (byte[] data)
    {
        // The payload is appended as given, while the stored length and checksum are written
        // unchanged rather than derived from it; a null payload throws NullPointerException.
        byte[] bytesArray = new byte[20 + data.length];

        bytesArray[0] = this.kind;
        bytesArray[1] = this.command;
        System.arraycopy (marker, 0, bytesArray, 2, marker.length);

        ByteBuffer byteBuffer = ByteBuffer.allocate (2);
        byteBuffer.order (ByteOrder.LITTLE_ENDIAN);
        System.arraycopy (byteBuffer.putChar (this.length).array (), 0, bytesArray, 4, 2);

        byteBuffer = ByteBuffer.allocate (4);
        byteBuffer.order (ByteOrder.LITTLE_ENDIAN);

        System.arraycopy (this.packData.getBytes (), 0, bytesArray, 6, 10);
        System.arraycopy (byteBuffer.putInt (this.crcSum).array (), 0, bytesArray, 16, 4);
        System.arraycopy (data, 0, bytesArray, 20, data.length);
        return bytesArray;
    }

    /**
     * Returns the internal array itself, so changes made by the caller affect this packet.
     */
    public byte[] getData ()
    {
        return data;
    }

    public byte getCommand ()
    {
        return command;
    }

    public void setCommand (byte command)
    {
        this.command = command;
    }

    public byte getKind ()
    {
        return kind;
    }

    public void setKind (byte kind)
    {
        this.kind = kind;
    }

    public char getLength ()
    {
        return length;
    }

    public void setLength (char length)
    {
        this.length = length;
    }

    public PackData getPackData ()
    {
        return packData;
    }

    public void setPackData (PackData packData)
    {
        this.packData = packData;
    }

    public int getCrcSum ()
    {
        return crcSum;
    }

    public void setCrcSum (int crcSum)
    {
        this.crcSum = crcSum;
    }
}
