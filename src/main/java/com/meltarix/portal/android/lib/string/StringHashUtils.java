package com.meltarix.portal.android.lib.string;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

/**
 * Contains Helper for creating hashes
 */
public final class StringHashUtils {
    /**
     * Sentinel strings returned in place of a digest; callers can tell failure apart only by
     * comparing against these, since they are not hex.
     */
    public static final String INVALID_MD5 = "INVALID_MD5";
    public static final String INVALID_SHA1 = "INVALID_SHA1";

    private StringHashUtils() {
        // No operation here
    }

    /**
     * Creates an MD5 hex string value for given input.
     *
     * @param plainTextToHash the text to hash
     * @return the string: "INVALID_MD5" when the input is null or the algorithm wasn't found.
     * The hashed value otherwise.
     */
    public static String md5(final String plainTextToHash) {
        // Null input is reported through the sentinel rather than by throwing.
        if (plainTextToHash == null) {
            return INVALID_MD5;
        }

        MessageDigest algorithm;
        try {
            // Use MD5 algorithm
            algorithm = MessageDigest.getInstance("MD5");

            // Hash
            algorithm.update(plainTextToHash.getBytes());
            // The bytes come from getBytes() with the platform default charset, so the same text
            // can hash differently where that charset differs.
            return createHexString(algorithm.digest());
        } catch (NoSuchAlgorithmException e) {
            // The failure is logged and swallowed, so callers always get a string back.
            Timber.e(e, "Acme md5 failed ");
            return INVALID_MD5;
        }
    }

    /**
     * Creates an SHA1 hex string value for given input.
     *
     * @param plainTextToHash the text to hash
     * @return the string: "INVALID_SHA1" when the input is null or the algorithm wasn't found.
     * The hashed value otherwise.
     */
    public static String sha1(final String plainTextToHash) {
        // Null input is reported through the sentinel rather than by throwing.
        if (plainTextToHash == null) {
            return INVALID_SHA1;
        }

        MessageDigest algorithm;
        try {
            // Use SHA1 algorithm
            algorithm = MessageDigest.getInstance("SHA1");

            // Hash
            algorithm.update(plainTextToHash.getBytes());
            return createHexString(algorithm.digest());
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e, "Acme sha1 failed ");
            return INVALID_SHA1;
        }
    }

    /**
     * Turns each byte into exactly two lowercase hex digits, so a 16-byte MD5 digest gives 32
     * characters and a 20-byte SHA1 digest gives 40.
     */
    private static String createHexString(final byte[] digest) {
        StringBuilder hexString = new StringBuilder();
        for (byte aByteData : digest) {
            // Masking with 0xFF stops sign extension: byte -1 would otherwise become "ffffffff"
            // instead of "ff".
            String hex = Integer.toHexString(0xFF & aByteData);
            // Values below 16 give a single digit, e.g. 0x0a gives "a", so a leading zero keeps
            // each byte two characters wide.
            if (hex.length() < 2) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }
}
