package Converters.ComPortDevice.Models.Sweeper_CT;

/**
 * The option byte of a command record. Nothing in the code fixes the bits; they are taken from
 * bit 0 up in the order of the setters: pause, modulation, slide, slide 2, slide 3, external
 * inductor, draw finish.
 */
public class ByteOptions {

    private static final int PAUSE = 0;
    private static final int MODULATION = 1;
    private static final int SLIDE = 2;
    private static final int SLIDE_2 = 3;
    private static final int SLIDE_3 = 4;
    private static final int INDUCTOR_EXTERNAL = 5;
    private static final int DRAW_FINISH = 6;

    private byte value = 0;

    public ByteOptions() {
    }

    public ByteOptions(byte value) {
        this.value = value;
    }

    public ByteOptions(ByteOptions byteOptions) {
        this.value = byteOptions.value;
    }

    public byte getValue() {
        return value;
    }

    public boolean isPause() {
        return (value & (1 << PAUSE)) != 0;
    }

    public void setPause(boolean flag) {
        setBit(PAUSE, flag);
    }

    public void setModulation(boolean flag) {
        setBit(MODULATION, flag);
    }

    public void setSlide(boolean flag) {
        setBit(SLIDE, flag);
    }

    public void setSlide2(boolean flag) {
        setBit(SLIDE_2, flag);
    }

    public void setSlide3(boolean flag) {
        setBit(SLIDE_3, flag);
    }

    public void setInductorExternal(boolean flag) {
        setBit(INDUCTOR_EXTERNAL, flag);
    }

    public void setDrawFinish(boolean flag) {
        setBit(DRAW_FINISH, flag);
    }

    private void setBit(int bit, boolean flag) {
        value = (byte) (flag ? value | (1 << bit) : value & ~(1 << bit));
    }
}
