/*
 * Holds the IV, HMAC and an optional decrypted size for one encrypted item. The constructor and
 * the array getters copy the arrays, so callers cannot change an instance through arrays they
 * passed in or got back. Equality and hashing depend only on the IV and HMAC contents, and Base64
 * forms of both are offered for text storage.
 */
package com.meltarix.portal.mobilemessenger.crypto;

import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.util.Arrays;

import javax.annotation.Nullable;

public class EncryptionProperties {
    /**
     * Package-private, so same-package code reads these arrays directly without the copy the
     * getters make.
     */
    final byte[] iv;
    final byte[] hmac;
    private final Long decryptedSize;

    public EncryptionProperties(byte[] iv, byte[] hmac, Long decryptedSize) {
        // Reads iv.length and hmac.length, so a null array throws NullPointerException here.
        this.iv = Arrays.copyOf(iv, iv.length);
        this.hmac = Arrays.copyOf(hmac, hmac.length);
        this.decryptedSize = decryptedSize;
    }


    public String getIvBase64() {
        return StringUtils.toBase64(iv);
    }

    public String getHmacBase64() {
        return StringUtils.toBase64(hmac);
    }

    public byte[] getIv() {
        return Arrays.copyOf(iv, iv.length);
    }

    public byte[] getHmac() {
        return Arrays.copyOf(hmac, hmac.length);
    }

    /**
     * May be null when no size was supplied to the constructor.
     */
    @Nullable
    public Long getDecryptedSize() {
        return decryptedSize;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EncryptionProperties)) return false;

        EncryptionProperties that = (EncryptionProperties) o;

        // Arrays.equals compares contents. decryptedSize is not compared, so two instances with
        // equal IV and HMAC are equal even if their sizes differ.
        if (!Arrays.equals(iv, that.iv)) return false;
        return Arrays.equals(hmac, that.hmac);

    }

    @Override
    public int hashCode() {
        // Built from the same two arrays as equals, keeping equal objects at equal hash codes.
        int result = iv != null ? Arrays.hashCode(iv) : 0;
        result = 31 * result + (hmac != null ? Arrays.hashCode(hmac) : 0);
        return result;
    }

}
