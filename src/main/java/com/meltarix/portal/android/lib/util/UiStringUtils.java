/*
 * Hashes strings with MD5 or SHA-1 and renders the digest as lowercase hex, and joins an iterable
 * with a separator. Both hash methods return their INVALID_ constant when the input is null or the
 * digest algorithm is unavailable, and log only the latter case.
 */
package com.meltarix.portal.android.lib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

/**
 * UI String Utilities.
 */
public final class UiStringUtils {
    public static final String INVALID_MD5 = "INVALID_MD5";
    public static final String INVALID_SHA1 = "INVALID_SHA1";

    private UiStringUtils() {
    }

    /**
     * creates String containing hash result of input with md5 algorithm.
     *
     * @param input input
     * @return String
     */
    public static String md5(final String input) {
        if (input == null) {
            return INVALID_MD5;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            md.update(input.getBytes());
            return createHexString(md.digest());

        } catch (NoSuchAlgorithmException e) {
            Timber.e(e, "Acme md5 failed ");
            return INVALID_MD5;
        }
    }

    /**
     * creates String containing sha1 result of input.
     *
     * @param input input
     * @return SHA1 algorithm hash result
     */
    public static String sha1(final String input) {
        if (input == null) {
            return INVALID_SHA1;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(input.getBytes());
            return createHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e, "Acme sha1 failed ");
            return INVALID_SHA1;
        }
    }

    /**
     * Masking with 0xff reads each byte as 0..255, so byte -1 becomes ff and byte 10 becomes a,
     * padded to 0a; a 16-byte MD5 digest yields 32 characters and a 20-byte SHA-1 digest yields
     * 40.
     */
    private static String createHexString(byte[] mdBytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mdBytes.length; i++) {
            String hex = Integer.toHexString(0xff & mdBytes[i]);
            if (hex.length() < 2) {
                // pad single-digit bytes with a leading zero
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    public static String join(Iterable<?> iterable, String separator) {
        StringBuilder result = new StringBuilder(200);
        // The prefix is empty for the first element and the separator for each later one: [a, b]
        // with "," gives a,b; an empty iterable gives "" and a null element appends "null".
        String joinString = "";
        for (Object obj : iterable) {
            result.append(joinString).append(obj);
            joinString = separator;
        }
        return result.toString();
    }
}
