/*
 * Keeps the UCL feature settings in one Preferences DataStore file and reads them back. Remote
 * values are written together by storeCocosData, while toggleDebug writes the debug flag and also
 * overwrites or removes sections and capabilities. Most getters suspend and return the first
 * snapshot. isEnabledByDebug returns the live flow instead, and the blocking getters wrap their
 * reads in runBlocking. Missing keys read as false or as an empty set.
 */
package com.meltarix.portal.android.mail.ucl.config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The delegate gives one DataStore per process for this file name, so every reader and writer in
 * this package shares the same store.
 */
internal val Context.uclFeatureDataStore: DataStore<Preferences> by preferencesDataStore(name = "ucl_feature_datastore")
internal val UCL_ENABLED_DEBUG_KEY = booleanPreferencesKey("ucl.debug.enabled")
internal val UCL_ENABLED_REMOTE_KEY = booleanPreferencesKey("ucl.cocos.enabled")
internal val UCL_CAPABILITIES_REMOTE_KEY = stringSetPreferencesKey("ucl.cocos.capabilities")
internal val UCL_SUPPORTED_SECTIONS_REMOTE_KEY = stringSetPreferencesKey("ucl.cocos.supported_sections")

/**
 * The implementation of [UclFeatureConfig] that uses DataStore under the hood.
 */
class UclFeatureConfigDataStore(appContext: Context) : UclFeatureConfig {

    private val dataStore: DataStore<Preferences> =
        appContext.uclFeatureDataStore

    // first() reads one snapshot and completes, so later edits are not seen by this caller.
    override suspend fun capabilities(): Set<String> =
        dataStore.data
            .map { preferences ->
                preferences[UCL_CAPABILITIES_REMOTE_KEY] ?: emptySet()
            }
            .first()

    // Returns the flow rather than one value, so collectors see every later toggle.
    override suspend fun isEnabledByDebug(): Flow<Boolean> =
        dataStore.data
            .map {
                it[UCL_ENABLED_DEBUG_KEY] ?: false
            }

    // Blocks the calling thread until DataStore delivers its first snapshot, for callers that
    // cannot suspend.
    override fun isEnabledByDebugBlocking(): Boolean = runBlocking { isEnabledByDebug().first() }

    override fun isEnabledByRemoteBlocking(): Boolean =
        runBlocking {
            dataStore.data
                .map {
                    it[UCL_ENABLED_REMOTE_KEY] ?: false
                }
                .first()
        }

    override suspend fun storeCocosData(
        enabled: Boolean,
        capabilities: Set<String>,
        supportedSections: Set<String>
    ) {
        // A single edit writes all three values in one transaction, so readers never see a mix of
        // old and new remote data.
        dataStore.edit {
            it[UCL_ENABLED_REMOTE_KEY] = enabled
            it[UCL_CAPABILITIES_REMOTE_KEY] = capabilities
            it[UCL_SUPPORTED_SECTIONS_REMOTE_KEY] = supportedSections
        }
    }

    override suspend fun supportedSections(): Set<String> {
        return dataStore.data
            .map { preferences ->
                preferences[UCL_SUPPORTED_SECTIONS_REMOTE_KEY] ?: emptySet()
            }
            .first()
    }

    /**
     * Toggles the debug flag to enable or disable UCL; enabling also writes the fixed debug
     * sections and capabilities, disabling removes them.
     *
     * @param enabled The ucl debug flag
     */
    @ExcludeFromJacocoGeneratedReport
    override suspend fun toggleDebug(enabled: Boolean) {
        // The closure runs inside one edit transaction, so the debug flag and the keys that depend
        // on it change together.
        dataStore.edit(UclFeatureConfigDataStoreToggleDebugClosure2(enabled))
    }
}
