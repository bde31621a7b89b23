/*
 * Adds the ciphertext to the IV, HMAC and decrypted size kept by EncryptionProperties, with value
 * equality over all of them.
 */
package com.meltarix.portal.mobilemessenger.crypto;

import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.util.Arrays;

public class EncryptionResult extends EncryptionProperties {
    private final byte[] encryptedData;

    public EncryptionResult(byte[] iv, byte[] encryptedData, byte[] hmac,
            Long decryptedSize) {
        super(iv, hmac, decryptedSize);
        this.encryptedData = encryptedData;
    }

    public String getEncryptedDataBase64() {
        return StringUtils.toBase64(encryptedData);
    }

    /**
     * @return the encrypted data.
     */
    public byte[] getEncryptedData() {
        return encryptedData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EncryptionResult)) return false;
        // Parent fields must match first; the ciphertext is then compared by content, not by array
        // reference.
        if (!super.equals(o)) return false;

        EncryptionResult that = (EncryptionResult) o;

        return Arrays.equals(encryptedData, that.encryptedData);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the ciphertext's content hash into the parent's hash with the usual 31 multiplier,
        // consistent with equals.
        result = 31 * result + (encryptedData != null ? Arrays.hashCode(encryptedData) : 0);
        return result;
    }
}
