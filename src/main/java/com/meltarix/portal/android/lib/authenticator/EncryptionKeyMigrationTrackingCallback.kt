package com.meltarix.portal.android.lib.authenticator

/**
 * Callback interface used to push migration success or failure to tracking.
 * */
interface EncryptionKeyMigrationTrackingCallback {
    /**
     * Called at most once per migration attempt, only after the legacy key was deleted from
     * preferences.
     */
    fun onMigrationSuccess()
    /**
     * Called whenever the migration did not verify, whatever the cause, including a caught
     * exception.
     */
    fun onMigrationFailure()
}
