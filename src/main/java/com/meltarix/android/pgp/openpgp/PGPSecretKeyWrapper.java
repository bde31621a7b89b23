package com.meltarix.android.pgp.openpgp;

import androidx.annotation.NonNull;

import org.bouncycastle.openpgp.PGPSecretKey;

/**
 * Class wrapping a PGP secret key contained in PGP key ring collection used for the PgpSDK library.
 */
class PGPSecretKeyWrapper extends PGPKeyWrapper {

    private PGPSecretKeyWrapper(final PGPSecretKey delegate, final PGPKeyWrapper masterKeyWrapper) {
        // Only the public half is passed to the base class, so the base class never sees the
        // secret key material.
        super(delegate.getPublicKey(), masterKeyWrapper);
    }

    public static PGPSecretKeyWrapper wrapPGPSecretKey(@NonNull final PGPSecretKey delegate,
                                                       @NonNull final PGPKeyWrapper masterKey) {
        return new PGPSecretKeyWrapper(delegate, masterKey);
    }

    @Override
    public String getType() {
        // Returned as the type string, which is what tells secret entries apart from public ones.
        return "private";
    }
}
