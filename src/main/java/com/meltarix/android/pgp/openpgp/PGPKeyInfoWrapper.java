/*
 * Immutable snapshot of one PGP key's metadata, exposed through PGPMetaKeyWrapper. It is built
 * either from a database Cursor row or from the master key of a PGPKeyRingWrapper. Both
 * constructors fill the same fields, so keys read from storage and keys parsed from a ring can be
 * handled alike.
 */
package com.meltarix.android.pgp.openpgp;

import android.database.Cursor;

import androidx.core.util.Pair;

import com.meltarix.android.pgp.utils.PgpFormattingUtil;

public class PGPKeyInfoWrapper implements PGPMetaKeyWrapper {

    private final long expiresAt;
    private final long createdAt;
    private final boolean revoked;
    private final boolean isSigningKey;
    private final boolean isEncryptionKey;
    private final String fingerprint;
    private final long keyId;
    private final int algorithm;
    private final String type;
    private final String name;
    private final String email;

    /**
     * Reads the cursor's current row, so the cursor must already be positioned on a row. Every
     * column except user_name and user_email is required, because getColumnIndexOrThrow throws
     * IllegalArgumentException when a column is missing. An integer flag counts as true only when
     * it is exactly 1.
     */
    public PGPKeyInfoWrapper(Cursor data) {
        this.expiresAt = data.getLong(data.getColumnIndexOrThrow("expires_at"));
        this.createdAt = data.getLong(data.getColumnIndexOrThrow("created_at"));
        this.revoked = data.getInt(data.getColumnIndexOrThrow("revoked")) == 1;
        this.isSigningKey = data.getInt(data.getColumnIndexOrThrow("is_signing")) == 1;
        this.isEncryptionKey = data.getInt(data.getColumnIndexOrThrow("is_encrypt")) == 1;
        this.fingerprint = data.getString(data.getColumnIndexOrThrow("fingerprint"));
        this.keyId = data.getLong(data.getColumnIndexOrThrow("key_id"));
        this.algorithm = data.getInt(data.getColumnIndexOrThrow("algorithm"));

        String keyType = data.getString(data.getColumnIndexOrThrow("type"));
        // Collapses the stored type to two values. Any string containing "private" becomes
        // "private", and any other non-null string becomes "public"; for example, "private_key"
        // maps to "private" and "secret" maps to "public".
        if (keyType != null) {
            this.type = keyType.contains("private") ? "private" : "public";
        } else {
            this.type = null;
        }

        // User columns are optional in the cursor
        if (data.getColumnIndex("user_name") > -1) {
            // Only user_name is checked for presence; user_email is then looked up with the
            // throwing variant, so it must exist whenever user_name does.
            this.name = data.getString(data.getColumnIndexOrThrow("user_name"));
            this.email = data.getString(data.getColumnIndexOrThrow("user_email"));
        } else {
            this.name = null;
            this.email = null;
        }
    }

    public PGPKeyInfoWrapper(PGPKeyRingWrapper keyRing) {
        PGPKeyWrapper key = keyRing.getMasterKey();

        this.expiresAt = key.getExpiresAt();
        this.createdAt = key.getCreationDate();
        this.revoked = key.isRevoked();
        this.isSigningKey = key.isSigningKey();
        this.isEncryptionKey = key.isEncryptionKey();
        this.fingerprint = key.getFingerprintEncoded();
        this.keyId = key.getKeyId();
        this.algorithm = key.getAlgorithm();
        this.type = keyRing.getType();

        // Only the first user id is used. PgpFormattingUtil.parseUserId splits it into a name and
        // email pair.
        if (!keyRing.getUserIds().isEmpty()) {
            Pair<String, String> userId = PgpFormattingUtil.parseUserId(keyRing.getUserIds().get(0));
            this.name = userId.first;
            this.email = userId.second;
        } else {
            this.name = null;
            this.email = null;
        }
    }

    @Override
    public int getAlgorithm() {
        return algorithm;
    }

    @Override
    public long getCreationDate() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public long getExpiresAt() {
        return expiresAt;
    }

    @Override
    public String getFingerprintEncoded() {
        return fingerprint;
    }

    @Override
    public long getKeyId() {
        return keyId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public boolean isEncryptionKey() {
        return isEncryptionKey;
    }

    @Override
    public boolean isExpired() {
        // An expiry of 0 is never treated as expired. Any other value is compared with
        // System.currentTimeMillis(), so it is read as epoch milliseconds.
        return getExpiresAt() != 0 && getExpiresAt() < System.currentTimeMillis();
    }

    @Override
    public boolean isRevoked() {
        return revoked;
    }

    @Override
    public boolean isSigningKey() {
        return isSigningKey;
    }
}
