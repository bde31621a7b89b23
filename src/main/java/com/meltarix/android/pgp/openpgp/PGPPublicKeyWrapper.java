/*
 * Wraps one Bouncy Castle public key for the key-ring wrappers, either as a master key with no
 * parent or as a subkey tied to its master's wrapper; getType labels the result as public.
 */
package com.meltarix.android.pgp.openpgp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.bouncycastle.openpgp.PGPPublicKey;

/**
 * Class wrapping a PGP public key contained in PGP key ring collection used for the PgpSDK library.
 */
public class PGPPublicKeyWrapper extends PGPKeyWrapper {

    private PGPPublicKeyWrapper(@NonNull final PGPPublicKey publicKey, @Nullable final PGPKeyWrapper masterKeyWrapper) {
        super(publicKey, masterKeyWrapper);
    }

    /**
     * The master factory passes a null parent, while the subkey factory needs the master's
     * wrapper.
     */
    @NonNull
    public static PGPPublicKeyWrapper wrapPGPMasterKey(@NonNull final PGPPublicKey masterPublicKey) {
        return new PGPPublicKeyWrapper(masterPublicKey, null);
    }

    @NonNull
    public static PGPPublicKeyWrapper wrapPGPPublicKey(@NonNull final PGPPublicKey publicKey,
                                                       @NonNull final PGPKeyWrapper masterKey) {
        return new PGPPublicKeyWrapper(publicKey, masterKey);
    }

    @Override
    public String getType() {
        return "public";
    }
}
