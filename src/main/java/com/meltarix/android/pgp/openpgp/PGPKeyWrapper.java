/*
 * Wraps one OpenPGP public key, caching its ID, master flag, creation time and expiry time. Its
 * usage comes from the key flags of the newest qualifying signature. Each subkey is linked to its
 * master wrapper, so isExpired and isRevoked also return true when the master is expired or
 * revoked, and a master key is its own masterKey.
 */
package com.meltarix.android.pgp.openpgp;

import java.util.Iterator;
import java.util.Locale;

import org.bouncycastle.bcpg.SignatureSubpacketTags;
import org.bouncycastle.bcpg.sig.KeyFlags;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureSubpacketVector;
import org.bouncycastle.util.encoders.Hex;

public abstract class PGPKeyWrapper implements PGPMetaKeyWrapper {
    private final PGPPublicKey publicKey;
    private final PGPKeyWrapper masterKey;
    private final long keyId;
    private final boolean isMasterKey;
    /**
     * Key flags from the chosen signature, computed on the first getKeyUsage call, or 0 when none
     * were found.
     */
    private Integer cachedUsage;
    private final long creationDate;
    private final long expiresAt;

    protected PGPKeyWrapper(PGPPublicKey publicKey, PGPKeyWrapper masterKey) {
        this.publicKey = publicKey;
        // A null masterKey marks this wrapper as the master. The !isMasterKey() guards in
        // isExpired and isRevoked stop it from calling itself.
        this.masterKey = masterKey == null ? this : masterKey;
        this.keyId = publicKey.getKeyID();
        this.isMasterKey = publicKey.isMasterKey();
        this.creationDate = getPublicKey().getCreationTime().getTime();
        long expiresAfterSeconds = getPublicKey().getValidSeconds();
        // Milliseconds since the epoch, with 0 meaning no expiry. Example: a key created at
        // 1,000,000 ms with 86,400 valid seconds gives 1,000,000 + 86,400,000 = 87,400,000.
        this.expiresAt = expiresAfterSeconds == 0 ? 0 : this.creationDate + expiresAfterSeconds * 1000;
    }

    @Override
    public int getAlgorithm() {
        return this.publicKey.getAlgorithm();
    }

    @Override
    public long getCreationDate() {
        return this.creationDate;
    }

    @Override
    public long getExpiresAt() {
        return this.expiresAt;
    }

    @Override
    public String getFingerprintEncoded() {
        return new String(Hex.encode(publicKey.getFingerprint())).toUpperCase(Locale.US);
    }

    @Override
    public long getKeyId() {
        return this.keyId;
    }

    /**
     * Picks the newest certification or subkey binding signature, and for a master key only
     * self-signatures count. When creation times are equal, the later one in iteration order wins,
     * because best is replaced unless it is strictly newer. The hashed key flags of that signature
     * become the cached usage.
     */
    @SuppressWarnings("unchecked")
    public Integer getKeyUsage() {
        if (cachedUsage == null) {
            PGPSignature best = null;

            Iterator<PGPSignature> signatures = publicKey.getSignatures();
            while (signatures.hasNext()) {
                PGPSignature signature = signatures.next();

                if (publicKey.isMasterKey() && signature.getKeyID() != publicKey.getKeyID()) {
                    continue;
                }

                int type = signature.getSignatureType();
                if (type != PGPSignature.POSITIVE_CERTIFICATION
                        && type != PGPSignature.DEFAULT_CERTIFICATION
                        && type != PGPSignature.NO_CERTIFICATION
                        && type != PGPSignature.CASUAL_CERTIFICATION
                        && type != PGPSignature.SUBKEY_BINDING) {
                    continue;
                }

                if (best == null || !best.getCreationTime().after(signature.getCreationTime())) {
                    best = signature;
                }
            }

            cachedUsage = 0;
            if (best != null) {
                PGPSignatureSubpacketVector subpacketVector = best.getHashedSubPackets();
                if (subpacketVector != null && subpacketVector.getSubpacket(SignatureSubpacketTags.KEY_FLAGS) != null) {
                    cachedUsage = subpacketVector.getKeyFlags();
                }
            }
        }

        return cachedUsage;
    }

    public PGPPublicKey getPublicKey() {
        return this.publicKey;
    }

    @Override
    public boolean isEncryptionKey() {
        // Falls back to the library's algorithm-based answer when no key flags were found.
        return getKeyUsage() != 0
                ? ((getKeyUsage() & KeyFlags.ENCRYPT_COMMS) != 0 || (getKeyUsage() & KeyFlags.ENCRYPT_STORAGE) != 0)
                : publicKey.isEncryptionKey();
    }

    @Override
    public boolean isExpired() {
        return (!isMasterKey() && masterKey.isExpired()) || (getExpiresAt() != 0 && getExpiresAt() < System.currentTimeMillis());
    }

    public boolean isMasterKey() {
        return this.isMasterKey;
    }

    @Override
    public boolean isRevoked() {
        return (!isMasterKey() && masterKey.isRevoked()) || this.publicKey.isRevoked();
    }

    @Override
    public boolean isSigningKey() {
        // With no key flags, signing ability is inferred from the algorithm, using the same set as
        // ALGORITHMS_FOR_SIGNING.
        return getKeyUsage() != 0
                ? (getKeyUsage() & KeyFlags.SIGN_DATA) != 0
                : publicKey.getAlgorithm() == PGPPublicKey.RSA_GENERAL
                    || publicKey.getAlgorithm() == PGPPublicKey.RSA_SIGN
                    || publicKey.getAlgorithm() == PGPPublicKey.ECDSA
                    || publicKey.getAlgorithm() == PGPPublicKey.DSA
                    || publicKey.getAlgorithm() == PGPPublicKey.ELGAMAL_GENERAL;
    }
}
