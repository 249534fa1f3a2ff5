package Converters.ComPortDevice.Models.Sweeper_CT;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 14-byte head of a program's frequencies, as ProgramListFileDataSweeper reads it: a u16
 * marker, then the three channel offsets as u32, little-endian. The reader does not check the
 * marker; the value written is the one ProgramItemBodySweeper puts before each channel.
 */
public class FrequencyListHeadData {

    static final char MARKER = 4951;

    private long channel1_offset = 0;
    private long channel2_offset = 0;
    private long channel3_offset = 0;

    public byte[] getBytes() {
        return ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN).putChar(MARKER)
                .putInt((int) channel1_offset).putInt((int) channel2_offset).putInt((int) channel3_offset).array();
    }

    public long getChannel1_offset() {
        return channel1_offset;
    }

    public void setChannel1_offset(long channel1_offset) {
        this.channel1_offset = channel1_offset;
    }

    public long getChannel2_offset() {
        return channel2_offset;
    }

    public void setChannel2_offset(long channel2_offset) {
        this.channel2_offset = channel2_offset;
    }

    public void setChannel3_offset(long channel3_offset) {
        this.channel3_offset = channel3_offset;
    }
}
