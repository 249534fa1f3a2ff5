package Converters.ComPortDevice.Enums;

/**
 * The first parameter of a flash block (command 19): the first block, a following one, or the
 * closing one. Nothing in the code fixes the values; they are numbered in that order.
 */
public class WriteFlashPosition {
    public static final byte START_FLASH = 1;
    public static final byte NEXT_FLASH = 2;
    public static final byte FINISH_FLASH = 3;
}
