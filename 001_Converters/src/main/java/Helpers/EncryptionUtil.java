/*
 * Encrypts and decrypts byte arrays with AES under a key fixed at construction, taken from the
 * Windows disk serial number, from raw key bytes, or from the SHA-256 digest of a string. Each
 * constructor builds the key and one Cipher that all later calls share. If the cipher cannot be
 * created, the field stays null and encrypt and decrypt return null. Any crypto failure during a
 * call is logged and also yields null. Two static helpers compute a message digest of a string and
 * build an array that holds the input twice.
 */
package Helpers;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used to encrypt and decrypt byte arrays
 * Has a wrapper for MessageDigest
 * Can generate byte array with double input sequence
 */
public class EncryptionUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(EncryptionUtil.class);
    /**
     * AES key used for both directions; whichever constructor runs sets it once.
     */
    final SecretKey myDesKey;
    /**
     * Stays null when the AES transformation is unavailable; encrypt and decrypt test for this and
     * return null.
     */
    Cipher desCipher;

    public EncryptionUtil() {
        // The key is the UTF-8 bytes of the first 8 characters of the disk serial; a serial
        // shorter than 8 characters makes substring throw StringIndexOutOfBoundsException.
        myDesKey = new SecretKeySpec(DiskUtil.getCurrentDiskSerialNumberWindows().substring(0,8).getBytes(StandardCharsets.UTF_8), "AES");

        try {
            desCipher = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            LOGGER.error("Unexpected exception",e);
            LOGGER.info("{}","EncryptionUtil constructor exception: "+e.getMessage());
        }
    }
    public EncryptionUtil(byte[] keyBytes) {
        myDesKey = new SecretKeySpec(keyBytes, "AES");
        try {
            desCipher = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            LOGGER.error("Unexpected exception",e);
            LOGGER.info("{}","EncryptionUtil constructor exception: "+e.getMessage());
        }
    }

    public EncryptionUtil(String keyString) {
        // A SHA-256 digest is always 32 bytes, so any string, even an empty one, gives a 256-bit
        // AES key.
        myDesKey = new SecretKeySpec(getMessageDigest("SHA-256",keyString), "AES");
        try {
            desCipher = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            LOGGER.error("Unexpected exception",e);
            LOGGER.info("{}","EncryptionUtil constructor exception: "+e.getMessage());
        }
    }

    public byte[] encrypt(byte[] inputBytes){
        byte[] resultBytes = null;
        if(desCipher!=null){
            try {
                // The shared cipher is initialised again on every call, so a failed or earlier
                // call leaves no state behind for this one.
                desCipher.init(Cipher.ENCRYPT_MODE, myDesKey);
                resultBytes = desCipher.doFinal(inputBytes);
            } catch (InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                LOGGER.error("Unexpected exception",e);
                LOGGER.info("{}","Encrypt exception: "+e.getMessage());
            }
        }
        return resultBytes;
    }
    public byte[] decrypt(byte[] inputBytes){
        byte[] resultBytes = null;
        if(desCipher!=null){
            try {
                desCipher.init(Cipher.DECRYPT_MODE, myDesKey);
                resultBytes = desCipher.doFinal(inputBytes);
            } catch (InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                LOGGER.error("Unexpected exception",e);
                LOGGER.info("{}","Decrypt exception: "+e.getMessage());
            }
        }
        return resultBytes;
    }
    /**
     * Returns null for a null or blank algorithm name, for null text, or for an algorithm the
     * runtime does not provide; empty text still yields the digest of no bytes.
     */
    public static byte[] getMessageDigest(String algo, String text) {
        if(algo == null || algo.trim().length() == 0 || text == null )
        {
            return null;
        }
        MessageDigest md = null;
        try
        {
            md = MessageDigest.getInstance(algo);

            // getBytes uses the platform default charset, so non-ASCII text can give different
            // digests on machines with different defaults.
            md.update(text.getBytes());
        }
        catch (NoSuchAlgorithmException e)
        {
            LOGGER.error("Unexpected exception",e);
        }

        if(md != null)
        {
            return md.digest();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the input written twice in a row, e.g. {1,2,3} becomes {1,2,3,1,2,3}; null or empty
     * input gives an empty array.
     */
    static byte[] duplicateByteArray(byte[] bytes){
        if((bytes==null)||bytes.length == 0){
            return new byte[0];
        }
        byte[] resultBytes = new byte[bytes.length*2];
        int count = 0;
        for (int i = 0; i < resultBytes.length; i++) {
            // count wraps back to 0 once the first copy is written, which starts the second copy.
            if(count == bytes.length) {
                count = 0;
            }
            resultBytes[i] = bytes[count];
            count++;
        }
        return resultBytes;
    }
}
