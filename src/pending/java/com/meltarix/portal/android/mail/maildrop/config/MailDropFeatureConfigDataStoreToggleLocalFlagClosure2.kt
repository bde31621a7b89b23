/*
 * Stores a Boolean fixed at construction under the local MailDrop-enabled key, as a suspend
 * callback that a preferences DataStore edit can take.
 */
package com.meltarix.portal.android.mail.maildrop.config

import androidx.datastore.preferences.core.MutablePreferences

internal class MailDropFeatureConfigDataStoreToggleLocalFlagClosure2(private val enabled: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Overwrites any value already stored under this key.
        preferences[MailDropFeatureConfigDataStore.IS_MAILDROP_ENABLED_LOCALLY_KEY] = enabled
    }
}
