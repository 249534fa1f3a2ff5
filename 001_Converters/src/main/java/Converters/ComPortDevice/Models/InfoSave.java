package Converters.ComPortDevice.Models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Bytes 6-16 of a program file, little-endian, in the order the readers take them: type mode,
 * catalogue type, program type (u8 each), full time (u16), polarity time and the for-one-patient
 * flag (u8 each), two reserved u16.
 */
public class InfoSave {

    private byte typeMode = 0;
    private byte typeCatalog = 0;
    private byte typePrg = 0;
    private char fullTime = 0;
    private byte timePol = 0;
    private byte timeFreqSw = 0;
    private char res1 = 0;
    private char res2 = 0;

    public byte[] getBytes() {
        return ByteBuffer.allocate(11).order(ByteOrder.LITTLE_ENDIAN)
                .put(typeMode).put(typeCatalog).put(typePrg).putChar(fullTime)
                .put(timePol).put(timeFreqSw).putChar(res1).putChar(res2).array();
    }

    public void setTypeMode(byte typeMode) {
        this.typeMode = typeMode;
    }

    public void setTypeCatalog(byte typeCatalog) {
        this.typeCatalog = typeCatalog;
    }

    public void setTypePrg(byte typePrg) {
        this.typePrg = typePrg;
    }

    public char getFullTime() {
        return fullTime;
    }

    public void setFullTime(char fullTime) {
        this.fullTime = fullTime;
    }

    public void setTimePol(byte timePol) {
        this.timePol = timePol;
    }

    public byte getTimeFreqSw() {
        return timeFreqSw;
    }

    public void setTimeFreqSw(byte timeFreqSw) {
        this.timeFreqSw = timeFreqSw;
    }

    public void setRes1(char res1) {
        this.res1 = res1;
    }

    public void setRes2(char res2) {
        this.res2 = res2;
    }
}
