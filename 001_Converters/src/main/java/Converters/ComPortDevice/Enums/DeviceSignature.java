/*
 * Maps a device signature to a device name, either from a text signature in a reply buffer or from
 * a single numeric byte. Both overloads return SIGN_SWEEPER_CT_300's device name on a match and
 * the fixed text "NO NAME DEVICE" otherwise.
 */
package Converters.ComPortDevice.Enums;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceSignature
{
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceSignature.class);

    public static final String SIGN_SWEEPER_CT_300_STRING = "16";
    public static final byte[] SIGN_SWEEPER_CT_300           = SIGN_SWEEPER_CT_300_STRING.getBytes(StandardCharsets.UTF_8);

    public static final String DEVICE_SWEEPER_CT_300_NAME = "SWEEPER_CT_3";

    public static String getDeviceName(final byte[] signatureBytes)
    {
        LOGGER.info("{}", "Signature bytes - " + Arrays.toString(signatureBytes));

        // The match uses HostAnswers.CheckAnswer, so trailing zero bytes and surrounding
        // whitespace are ignored. For example, {'1','6',0,0} matches "16".
        if(HostAnswers.CheckAnswer(SIGN_SWEEPER_CT_300_STRING, signatureBytes))
        {
            return DEVICE_SWEEPER_CT_300_NAME;
        }


        return "NO NAME DEVICE";
    }

    public static String getDeviceName(final byte signatureByte)
    {
        // The numeric form of the same signature is compared here. A signature byte parsed from
        // the text "16" by HostAnswers.DecodeDeviceInformation1 is 16 and matches.
        if(signatureByte == (byte) 16)
        {
            return DEVICE_SWEEPER_CT_300_NAME;
        }

        else
        {
            return "NO NAME DEVICE";
        }
    }
}
