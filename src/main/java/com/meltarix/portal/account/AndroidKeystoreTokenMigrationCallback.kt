/*
 * Logs the outcome of moving the token encryption key from Shared Preferences to the Key store, at
 * info level on success and error level on failure, and does nothing else.
 */
package com.meltarix.portal.account

import com.meltarix.portal.android.lib.authenticator.EncryptionKeyMigrationTrackingCallback
import timber.log.Timber

class AndroidKeystoreTokenMigrationCallback : EncryptionKeyMigrationTrackingCallback {
    override fun onMigrationSuccess() {
        Timber.i(
            "Migration of the token encryption key from Shared Preferences to the Key " +
                    "store successful"
        )
    }

    override fun onMigrationFailure() {
        Timber.e("Migration of the token encryption key from Shared Preferences to the Key " +
                "store failed")
    }
}
