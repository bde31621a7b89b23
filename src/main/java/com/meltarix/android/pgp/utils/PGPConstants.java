/*
 * String constants for ASCII-armored OpenPGP text: the begin and end lines of a public key block,
 * the begin line of a message, and the names and values of the Version and Charset armor headers.
 */
package com.meltarix.android.pgp.utils;

public class PGPConstants {
    public static final String PGP_ARMORED_PUBLIC_KEY_BEGIN = "-----BEGIN PGP PUBLIC KEY BLOCK-----";
    public static final String PGP_ARMORED_PUBLIC_KEY_END ="-----END PGP PUBLIC KEY BLOCK-----";
    public static final String PGP_ARMORED_MESSAGE_BEGIN = "-----BEGIN PGP MESSAGE-----";
    public static final String PGP_VERSION = "Android PGP Lib 9.10.0";
    public static final String VERSION = "Version";
    public static final String CHARSET = "Charset";
    public static final String UTF_8 = "UTF-8";

    private PGPConstants() {
        /* nothing to do*/
    }
}
