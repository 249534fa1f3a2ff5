/*
 * Assigns the byte indexes the device uses for languages and turns a Locale into such an index,
 * using the same numbering as the constants. readName extracts a zero-terminated UTF-8 name from a
 * byte buffer, such as a language list received from the device.
 */
package Converters.ComPortDevice.Enums;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

public class Languages
{
    public static byte RUSSIA   = 0;
    public static byte UKRAINE  = 1;
    public static byte POLISH   = 2;
    public static byte BULGARIA = 3;
    public static byte ENGLISH  = 4;
    public static byte DEUTSCH  = 5;
    public static byte ITALY    = 6;
    public static byte TURKISH  = 7;
    public static byte CZECH    = 8;
    public static byte SLOVAK   = 9;
    public static byte GREEK    = 10;
    public static byte ROMANIAN = 11;

    /**
     * Reads from offset up to the first zero byte or the end of the buffer. For example,
     * {'E','N',0,'X'} at offset 0 gives "EN". A null buffer or an offset past the end yields an
     * empty string.
     */
    public static String readName(byte[] byteArray, char offset)
    {
        if (byteArray == null || offset < 0 || offset >= byteArray.length) {
            return "";
        }

        int nameLength = 0;
        while (offset + nameLength < byteArray.length && byteArray[offset + nameLength] != 0) {
            nameLength++;
        }

        return new String(Arrays.copyOfRange(byteArray, offset, Math.min(byteArray.length, offset + nameLength)), StandardCharsets.UTF_8);
    }

    /**
     * Throws NullPointerException for a null locale. Each result is a small index returned as a
     * char.
     */
    public static char getLanguageIndex(Locale locale)
    {
        if(locale.equals(new Locale("ru", "Ru")))
        {
            return '\0';
        }
        else if(locale.equals(new Locale("uk", "Ua")))
        {
            return '\1';
        }
        else if(locale.equals(new Locale("pl", "Pl")))
        {
            return '\2';
        }
        else if(locale.equals(new Locale("bg", "Bg")))
        {
            return '\3';
        }
        else if(locale.equals(new Locale("en", "En")))
        {
            return '\4';
        }
        else if(locale.equals(new Locale("cz", "Cz")))
        {
            // Octal escape 10 is 8, matching CZECH. Likewise '\13' is 11, matching ROMANIAN.
            return '\10';
        }
        else if(locale.equals(new Locale("ro", "Ro")))
        {
            return '\13';
        }
        else if(locale.equals(new Locale("hu", "Hu")))
        {
            // Hungarian gets 12, and every other locale gets 13. No constant above uses either
            // value.
            return '\14';
        }
        else
        {
            return '\15';
        }
    }
}
