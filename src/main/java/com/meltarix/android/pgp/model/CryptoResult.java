package com.meltarix.android.pgp.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Abstract class for representing the result of encryption or decryption operations.
 *
 */
public abstract class CryptoResult {

    /** When decryption or encryption has successfully ended. */
    public static final int SUCCESS = 1;
    /** When decryption or encryption has failed. */
    public static final int FAIL = 2;

    /** When no encrypted data in the given input data was found */
    public static final int ENCRYPTED_DATA_LIST_NOT_FOUND = 3;

    /** No data for decryption algorithm was found */
    public static final int DATA_FOR_DECRYPTION_NOT_FOUND = 4;

    /** Wrong or empty parameters were given */
    public static final int WRONG_OR_EMPTY_PARAMETERS = 5;

    /** Result code for error reading the input data */
    public static final int ERROR_READING_DATA = 7;

    /** Result code for wrong private key password */
    public static final int WRONG_PRIVATE_KEY_PASSWORD = 8;

    /** When there is no private key for given userId/subkey. */
    public static final int NO_PRIVATE_KEY_ERROR = 9;

     /** When there is no public key available. */
    public static final int NO_PUBLIC_KEY_ERROR = 10;

    /** When decryption or encryption has been cancelled. */
    public static final int CANCELLED = 11;

    /** When decryption or encryption has thrown an OutOfMemoryError. */
    public static final int OUT_OF_MEMORY = 12;

    /** A data integrity error happened when reading encrypted data stream */
    public static final int ENCRYPTED_DATA_INTEGRITY_ERROR = 13;

    /**
     * Signature status, not a result code; listed in CryptoSignatureCode, and createFailedResult()
     * passes FAIL (2) in this slot, which equals SIGNATURE_NOT_VERIFIED.
     */
    public static final int SIGNATURE_FAIL = 400;

    /**
     * Signature codes share numbers with result codes (SIGNATURE_VERIFIED and SUCCESS are both 1),
     * so they must be compared only against getSignatureStatus().
     */
    public static final int SIGNATURE_NOT_CHECKED = -1;
    public static final int SIGNATURE_EMPTY = 0;
    public static final int SIGNATURE_VERIFIED = 1;
    public static final int SIGNATURE_NOT_VERIFIED = 2;
    public static final int SIGNATURE_NO_PUB_KEY = 3;
    public static final int SIGNATURE_REVOKED = 5;
    public static final int SIGNATURE_EXPIRED = 6;
    public static final int SIGNATURE_EMAIL_MISMATCH = 7;
    public static final int SIGNATURE_NOT_FOR_SIGNING = 8;

    @IntDef({ SIGNATURE_NOT_CHECKED, SIGNATURE_EMPTY, SIGNATURE_VERIFIED, SIGNATURE_NOT_VERIFIED,
            SIGNATURE_NO_PUB_KEY, SIGNATURE_REVOKED, SIGNATURE_EXPIRED, SIGNATURE_FAIL, SIGNATURE_EMAIL_MISMATCH,
            SIGNATURE_NOT_FOR_SIGNING })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CryptoSignatureCode {}

    @IntDef({ SUCCESS, FAIL, ENCRYPTED_DATA_LIST_NOT_FOUND, DATA_FOR_DECRYPTION_NOT_FOUND, WRONG_OR_EMPTY_PARAMETERS,
            ERROR_READING_DATA, WRONG_PRIVATE_KEY_PASSWORD, NO_PRIVATE_KEY_ERROR, NO_PUBLIC_KEY_ERROR, CANCELLED,
            OUT_OF_MEMORY, ENCRYPTED_DATA_INTEGRITY_ERROR })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CryptoResultCode {}

    /**
     * Set once in the constructor and never changed.
     */
    @CryptoSignatureCode
    private int signatureStatus;

    /**
     * Protected so subclasses such as PrivateKeyRecoveryResult can change it after construction.
     */
    protected int resultCode;

    public CryptoResult(@CryptoResultCode int resultCode, @CryptoSignatureCode int signatureStatus) {
        this.resultCode = resultCode;
        this.signatureStatus = signatureStatus;
    }

    @CryptoResultCode
    public int getResultCode() {
        return resultCode;
    }

    @CryptoSignatureCode
    public int getSignatureStatus() {
        return signatureStatus;
    }
}
