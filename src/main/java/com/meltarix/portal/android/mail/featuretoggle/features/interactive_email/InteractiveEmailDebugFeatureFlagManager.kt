/*
 * Keeps a debug on/off switch and a set of partner UUID strings in one Preferences DataStore, and
 * exposes each as a Flow. The two setters write through edit, and the flows then emit the stored
 * values again.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.interactive_email

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Deprecated("")
class InteractiveEmailDebugFeatureFlagManager(private val dataStore: DataStore<Preferences>) {

    /**
     * Emits false until a value has been written; distinctUntilChanged skips repeat emissions
     * caused by edits to the other key.
     */
    val debugInteractiveEmailEnabledFlow = dataStore.data.map {
        it[DEBUG_INTERACTIVE_EMAIL_ENABLED] ?: DEFAULT_INTERACTIVE_EMAIL_ENABLED
    }.distinctUntilChanged()

    /**
     * Emits an empty set while the key is absent.
     */
    val debugTrustedPartnerUuidsFlow = dataStore.data.map {
        it[DEBUG_TRUSTED_PARTNERS_UUID_LIST] ?: emptySet()
    }.distinctUntilChanged()

    /**
     * Suspends until the DataStore has committed the edit.
     */
    suspend fun setDebugInteractiveEmailEnabled(isEnabled: Boolean) {
        dataStore.edit {
            it[DEBUG_INTERACTIVE_EMAIL_ENABLED] = isEnabled
        }
    }

    /**
     * Replaces the whole stored set rather than merging into it.
     */
    suspend fun setDebugTrustedPartnerUuids(trustedPartnerUuids: Set<String>) {
        dataStore.edit {
            it[DEBUG_TRUSTED_PARTNERS_UUID_LIST] = trustedPartnerUuids
        }
    }

    companion object {
        const val INTERACTIVE_EMAIL_DATA_STORE_INJECTION_NAME =
            "InteractiveEmailDataStoreInjectionName"

        private const val DEFAULT_INTERACTIVE_EMAIL_ENABLED: Boolean = false

        internal val DEBUG_INTERACTIVE_EMAIL_ENABLED = booleanPreferencesKey("debug.interactive.email.enabled")

        internal val DEBUG_TRUSTED_PARTNERS_UUID_LIST = stringSetPreferencesKey("debug.interactive.email.trusted.partners.uuid.list")
    }
}
