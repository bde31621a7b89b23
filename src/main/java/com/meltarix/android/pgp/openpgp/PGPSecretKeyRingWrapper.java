/*
 * Builds the key and user ID lists of a secret key ring once, in the constructor, and then returns
 * the same lists on each call. The ring always reports itself as secret. The master wrapper
 * returned while filling the user IDs becomes the parent of every wrapper made for the ring's
 * keys.
 */
package com.meltarix.android.pgp.openpgp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;

/**
 * Wrapper class for bouncy castle PGPSecretKeyRing used for the PgpSDK library.
 */
class PGPSecretKeyRingWrapper extends PGPKeyRingWrapper {

    /**
     * Holds two entries per accepted key, its secret wrapper followed by its public wrapper.
     */
    private final List<PGPKeyWrapper> keys = new ArrayList<>();

    private final List<String> userIds = new ArrayList<>();

    PGPSecretKeyRingWrapper(final PGPSecretKeyRing delegate) {
        super(delegate);

        PGPPublicKeyWrapper masterKeyWrapper = fillUserIdsAndGetMasterKey(delegate, userIds);

        Iterator<PGPSecretKey> keyIterator = delegate.getSecretKeys();
        while (keyIterator.hasNext()) {
            PGPSecretKey delegatedKey = keyIterator.next();
            PGPPublicKey publicKey = delegatedKey.getPublicKey();
            // A key that fails isKeyValid against the master wrapper gets no entry at all, neither
            // secret nor public.
            if (isKeyValid(publicKey, masterKeyWrapper)) {
                keys.add(PGPSecretKeyWrapper.wrapPGPSecretKey(delegatedKey, masterKeyWrapper));
                keys.add(PGPPublicKeyWrapper.wrapPGPPublicKey(publicKey, masterKeyWrapper));
            }
        }
    }

    @Override
    public List<PGPKeyWrapper> getKeys() {
        return keys;
    }

    @Override
    public List<String> getUserIds() {
        return userIds;
    }

    @Override
    public boolean isSecret() {
        return true;
    }
}
