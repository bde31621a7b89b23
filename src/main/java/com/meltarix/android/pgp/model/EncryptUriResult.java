/*
 * Carries the Uri of an encrypted output file along with the CryptoResult codes. The two-argument
 * constructor records SIGNATURE_EMPTY, and the three-argument one takes an explicit signature
 * status.
 */
package com.meltarix.android.pgp.model;

import android.net.Uri;

/**
 * Class that holds the result of encrypting an input file outputted at uri.
 *
 */
public class EncryptUriResult extends CryptoResult {

    /**
     * Mutable through setResult, so getResult can return a different Uri from the one passed at
     * construction.
     */
    private Uri encryptedFileUri;

    public EncryptUriResult(Uri encryptedFileUri, @CryptoResultCode int resultCode) {
        super(resultCode, SIGNATURE_EMPTY);
        this.encryptedFileUri = encryptedFileUri;
    }

    public EncryptUriResult(Uri encryptedFileUri,
                            @CryptoResultCode int resultCode,
                            @CryptoSignatureCode int signatureStatus) {
        super(resultCode, signatureStatus);
        this.encryptedFileUri = encryptedFileUri;
    }

    public Uri getResult() {
        return encryptedFileUri;
    }

    public void setResult(Uri result) {
        this.encryptedFileUri = result;
    }
}
