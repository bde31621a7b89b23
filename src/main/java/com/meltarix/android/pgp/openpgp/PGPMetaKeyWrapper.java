/*
 * Read-only description of one key: algorithm, timestamps, fingerprint, ID, type string, and
 * whether it encrypts, signs, expired or was revoked.
 */
package com.meltarix.android.pgp.openpgp;

public interface PGPMetaKeyWrapper {
    String KEY_TYPE_PRIVATE = "private";
    String KEY_TYPE_PUBLIC = "public";

    int getAlgorithm();
    long getCreationDate();
    long getExpiresAt();
    String getFingerprintEncoded();
    long getKeyId();
    String getType();
    boolean isEncryptionKey();
    boolean isExpired();
    boolean isRevoked();
    boolean isSigningKey();
}
