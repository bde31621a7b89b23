/*
 * Persists one A/B variant string in a Preferences DataStore and reads it back as a
 * CloudNameConfigVariant. Writes store the raw string; reads map it through
 * CloudNameConfigVariant.from, so a missing or unknown value is turned into a variant only at read
 * time.
 */
package com.meltarix.portal.core.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.android.remoteconfig.cocosconfig.cloudname.CloudNameConfigVariant
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class CloudNameABTestStore(appContext: Context) {

    companion object {
        /**
         * The preferencesDataStore delegate keeps one DataStore per file name, and placing it in
         * the companion makes every instance of this class share that store.
         */
        private val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "CloudNameABTestStore")

        private val CLOUD_NAME_VARIANT = stringPreferencesKey("cloudNameVariant")
    }

    private val dataStore = appContext.datastore

    /**
     * Removes every key in this shared file, not only the variant.
     */
    suspend fun clearStore() {
        dataStore.edit {
            it.clear()
        }
    }

    suspend fun getCloudNameVariant(): CloudNameConfigVariant {
        val flow: Flow<CloudNameConfigVariant> = dataStore.data.map {
            CloudNameConfigVariant.from(it[CLOUD_NAME_VARIANT])
        }
        // firstOrNull takes just the current snapshot; the Undefined fallback applies only if the
        // flow ends without emitting.
        return flow.firstOrNull() ?: CloudNameConfigVariant.Undefined
    }

    /**
     * runBlocking holds the calling thread until the read completes.
     */
    fun getCloudNameVariantBlocking(): CloudNameConfigVariant = runBlocking { getCloudNameVariant() }

    /**
     * The string is saved as given, without checking it against known variants.
     */
    suspend fun setCloudNameVariant(variant: String) {
        dataStore.edit { prefs ->
            prefs[CLOUD_NAME_VARIANT] = variant
        }
    }
}
