/*
 * Public-ring wrapper that, when built, fills its user ID list with verified user IDs and keeps
 * only the keys isKeyValid accepts, each wrapped with the master key wrapper.
 */
package com.meltarix.android.pgp.openpgp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRing;

public class PGPPublicKeyRingWrapper extends PGPKeyRingWrapper {
    private final List<PGPKeyWrapper> keys = new ArrayList<>();
    private final List<String> userIds = new ArrayList<>();

    PGPPublicKeyRingWrapper(PGPPublicKeyRing keyRing) {
        super(keyRing);

        // Runs after the field initializers, so userIds already exists when it is filled. Throws
        // if the ring has no master key.
        PGPPublicKeyWrapper masterKey = fillUserIdsAndGetMasterKey(keyRing, userIds);

        Iterator<PGPPublicKey> keys = keyRing.getPublicKeys();
        while (keys.hasNext()) {
            PGPPublicKey key = keys.next();

            if (isKeyValid(key, masterKey)) {
                this.keys.add(PGPPublicKeyWrapper.wrapPGPPublicKey(key, masterKey));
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
        return false;
    }
}
