/*
 * Keeps MailDrop feature settings in a Preferences DataStore and exposes them as flows. isEnabled
 * emits true when either the remote or the local flag is true, and it skips repeated values.
 * Writes go through dataStore.edit, so each setter suspends until the change is stored, and flows
 * built on dataStore.data then emit again. The size threshold is stored as a plain byte count.
 */
package com.meltarix.portal.android.mail.maildrop.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.mail.maildrop.di.MailDropDataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class MailDropFeatureConfigDataStore(
    @MailDropDataStore private val dataStore: DataStore<Preferences>,
) : MailDropFeatureConfig {

    private val isEnabledRemotely = getOrFalse(IS_MAILDROP_ENABLED_REMOTELY_KEY)

    // The local flag is combined with a constant false, so it never enables the feature on its own.
    private val isEnabledLocally = combine(
        flowOf(false),
        getOrFalse(IS_MAILDROP_ENABLED_LOCALLY_KEY),
    ) { allowed, enabledLocally -> allowed && enabledLocally }
        .distinctUntilChanged()

    override suspend fun isEnabled(): Flow<Boolean> {
        // combine emits only after both flows have produced a value, then re-evaluates whenever
        // either one changes; for example, remote true and local false gives true.
        return combine(isEnabledRemotely, isEnabledLocally) { enabledRemotely, enabledLocally ->
            enabledRemotely || enabledLocally
        }
            .distinctUntilChanged()
    }

    override suspend fun toggleRemoteFlag(enabled: Boolean) {
        dataStore.edit { it[IS_MAILDROP_ENABLED_REMOTELY_KEY] = enabled }
    }

    override suspend fun toggleLocalFlag(enabled: Boolean) {
        // N_O_OP
    }

    override suspend fun sizeThreshold(
        threshold: DigitalStorage,
    ) {
        // Only the byte count is stored, so the unit the caller used is not kept.
        dataStore.edit { it[SIZE_IN_BYTES_THRESHOLD_KEY] = threshold.inBytes }
    }

    override suspend fun sizeThreshold(): Flow<DigitalStorage> {
        // A missing key reads as 0 bytes, and this emits on every preferences change, including
        // changes to unrelated keys.
        return dataStore.data.map { preferences ->
            (preferences[SIZE_IN_BYTES_THRESHOLD_KEY] ?: 0L)
                .toStorageSize(DigitalStorageUnit.BYTES)
        }
    }

    /**
     * A key that was never written reads as false.
     */
    private fun getOrFalse(key: Preferences.Key<Boolean>): Flow<Boolean> = dataStore.data.map { it[key] ?: false }

    /**
     * The name strings identify stored entries, so renaming one leaves values written under the
     * old name unread.
     */
    private companion object {
        val IS_MAILDROP_ENABLED_REMOTELY_KEY = booleanPreferencesKey(name = "is.maildrop.enabled.remotely")
        val IS_MAILDROP_ENABLED_LOCALLY_KEY = booleanPreferencesKey(name = "is.maildrop.enabled.locally")
        val SIZE_IN_BYTES_THRESHOLD_KEY = longPreferencesKey(name = "mail.size.in.bytes.threshold")
    }
}
