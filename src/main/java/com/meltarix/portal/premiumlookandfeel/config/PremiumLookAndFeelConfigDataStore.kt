/*
 * Backs the premium look-and-feel config with a Preferences DataStore that holds one boolean key.
 * Reads combine a fixed flag with the stored value and drop repeated values. Writes go through
 * edit, which persists the key and makes dataStore.data emit again, so active collectors of
 * isEnabled re-evaluate the combination.
 */
package com.meltarix.portal.premiumlookandfeel.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.meltarix.portal.premiumlookandfeel.di.PremiumLookAndFeelDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class PremiumLookAndFeelConfigDataStore(
    @param:PremiumLookAndFeelDataStore private val dataStore: DataStore<Preferences>
) : PremiumLookAndFeelConfig {

    private companion object {
        internal val IS_PREMIUM_LOOK_AND_FEEL_ENABLED_LOCALLY_KEY =
            booleanPreferencesKey("is.premium.look.and.feel.enabled.locally")
    }

    // Enabled only when both the fixed flag and the locally stored flag are true
    private val isEnabledLocally: Flow<Boolean> =
        combine(
            flowOf(false),
            dataStore.data
                .map {
                    // A missing key counts as false, so a store that was never written reads as
                    // not enabled locally.
                    it[IS_PREMIUM_LOOK_AND_FEEL_ENABLED_LOCALLY_KEY] ?: false
                }
        ) { flag, enabledLocally ->
            flag && enabledLocally
        }.distinctUntilChanged()

    override suspend fun isEnabled() = isEnabledLocally.distinctUntilChanged()

    override suspend fun toggleLocalFlag(enabled: Boolean) {
        // edit runs an atomic read-modify-write and suspends until the new value is persisted.
        dataStore.edit { it[IS_PREMIUM_LOOK_AND_FEEL_ENABLED_LOCALLY_KEY] = enabled }
    }
}
