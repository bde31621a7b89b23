package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The timestamp is fixed at construction, so the value written is the one passed in, not the time
 * the edit runs.
 */
internal class FedCMDataStoreSetFedCmDisplayTimeClosure2(
    private val timestamp: Long
) : suspend (MutablePreferences) -> Unit {

    /**
     * Overwrites any earlier value stored under DISPLAY_TIME_KEY.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DISPLAY_TIME_KEY] = timestamp
    }
}
