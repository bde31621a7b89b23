/*
 * Pairs the outcome of a decryption, with its result and signature codes, with the body string
 * built from it. Both fields are final and are set once in the constructor.
 */
package com.meltarix.android.pgp.model;

import androidx.annotation.NonNull;

/**
 * Class that holds the results for decrypting operations.
 *
 */
public class DecryptionResult {

    private final CryptoResult cryptoResult;

    private final String sanitizedBodyString;

    public DecryptionResult(@NonNull CryptoResult cryptoResult, @NonNull String sanitizedBodyString) {
        this.cryptoResult = cryptoResult;
        this.sanitizedBodyString = sanitizedBodyString;
    }

    public CryptoResult getCryptoResult() {
        return cryptoResult;
    }

    public String getSanitizedBodyString() {
        return sanitizedBodyString;
    }
}
