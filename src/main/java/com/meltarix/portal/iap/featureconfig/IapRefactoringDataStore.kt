/*
 * Stores both flags in one Preferences DataStore file. Each getter maps the store's data stream to
 * one key and falls back to false while the key is absent. Each setter suspends inside an edit
 * until the new value is written, and collectors of the getters then see the change.
 */
package com.meltarix.portal.iap.featureconfig

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IapRefactoringDataStore(appContext: Context) : IapRefactoringConfig {

    /**
     * The delegate is declared in the companion, so every instance shares the same DataStore for
     * this file name, and DataStore does not allow two active instances on the same file.
     */
    private val dataStore = appContext.iapRefactoringDataStore

    /**
     * Each read builds a new flow. It also re-emits the unchanged value whenever the other key is
     * edited, because the whole preferences snapshot changes.
     */
    override val isEnabledByCocos: Flow<Boolean>
        get() = dataStore.data.map { it[COCOS_IAP_REFACTORING_ENABLED] ?: false }

    override val isEnabledByDebugDrawer: Flow<Boolean>
        get() = dataStore.data.map { it[DEBUG_DRAWER_IAP_REFACTORING_ENABLED] ?: false }

    @ExcludeFromJacocoGeneratedReport
    override suspend fun setEnabledByCocos(enabled: Boolean) {
        // edit is an atomic read-modify-write that suspends until the value is persisted and
        // rethrows any write failure to the caller.
        dataStore.edit { settings ->
            settings[COCOS_IAP_REFACTORING_ENABLED] = enabled
        }
    }

    @ExcludeFromJacocoGeneratedReport
    override suspend fun setEnabledByDebugDrawer(enabled: Boolean) {
        dataStore.edit { settings ->
            settings[DEBUG_DRAWER_IAP_REFACTORING_ENABLED] = enabled
        }
    }
    private companion object {
        /**
         * The key strings are the persisted identifiers. Renaming one orphans the stored value,
         * and reads then fall back to false.
         */
        val COCOS_IAP_REFACTORING_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("cocos.iap.refactoring.enabled")

        val DEBUG_DRAWER_IAP_REFACTORING_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("debug.iap.refactoring.enabled")

        val Context.iapRefactoringDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "iap_refactoring_data_store"
        )
    }
}
