package Converters.ComPortDevice.Data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 10 bytes at offsets 6-15 of a packet header. Nothing in the code fixes their order; the
 * plainest one is kept, little-endian: 0-1 payload length, 2 command code, 3 DopDt, 4 DopDt_2,
 * 5 unused, 6-9 payload byte-sum.
 */
public class PackData {

    private char bufferLength = 0;
    private byte commandCode = 1;
    private byte dopDt = 0;
    private byte dopDt_2 = 0;
    private int bufferCrc = 0;

    public PackData() {
    }

    public PackData(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        this.bufferLength = byteBuffer.getChar(0);
        this.commandCode = bytes[2];
        this.dopDt = bytes[3];
        this.dopDt_2 = bytes[4];
        this.bufferCrc = byteBuffer.getInt(6);
    }

    public byte[] getBytes() {
        return ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN)
                .putChar(bufferLength).put(commandCode).put(dopDt).put(dopDt_2).put((byte) 0)
                .putInt(bufferCrc).array();
    }

    public char getBufferLength() {
        return bufferLength;
    }

    public void setBufferLength(char bufferLength) {
        this.bufferLength = bufferLength;
    }

    public void setCommandCode(byte commandCode) {
        this.commandCode = commandCode;
    }

    public void setDopDt(byte dopDt) {
        this.dopDt = dopDt;
    }

    public void setDopDt_2(byte dopDt_2) {
        this.dopDt_2 = dopDt_2;
    }

    public void setBufferCrc(int bufferCrc) {
        this.bufferCrc = bufferCrc;
    }
}
