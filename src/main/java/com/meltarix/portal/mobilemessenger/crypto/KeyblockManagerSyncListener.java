/*
 * Callback interface for public-key syncing, with start and finish notices and a method receiving
 * each PublicKey.
 */
package com.meltarix.portal.mobilemessenger.crypto;

import com.meltarix.portal.mobilemessenger.data.PublicKey;

public interface KeyblockManagerSyncListener {

    void onPublicKeysSyncStarted();

    void onReceivedPublicKey(PublicKey publicKey);

    void onPublicKeysSyncFinished();
}
