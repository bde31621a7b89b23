/*
 * Stores a list of entry point query parameters as one JSON string in a Preferences DataStore and
 * exposes it as a flow. Each write replaces the whole list, and collectors of queryParameters then
 * receive the new value.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint.persistence

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class EntryPointQueryParameterDataStore(private val context: Context) {
    /**
     * Preferences store whose backing file is named "entry_point_query_parameters".
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "entry_point_query_parameters")

    // Missing or undecodable data yields an empty list
    val queryParameters: Flow<List<EntryPointQueryParameter>> = context.dataStore.data
        .map { preferences ->
            preferences[PREFERENCE_KEY]?.let { data ->
                runCatching { Json.decodeFromString(SERIALIZER, data) }.getOrNull()
            } ?: emptyList()
        }

    suspend fun setQueryParameters(parameters: List<EntryPointQueryParameter>) {
        // edit applies the change as one transaction and suspends until it completes; an empty
        // list is stored as "[]".
        context.dataStore.edit { preferences ->
            preferences[PREFERENCE_KEY] = Json.encodeToString(SERIALIZER, parameters)
        }
    }

    companion object {
        val PREFERENCE_KEY: Preferences.Key<String> = stringPreferencesKey("query_parameters")
        /**
         * Read and write share this serializer, so the stored JSON format matches on both sides.
         */
        val SERIALIZER: KSerializer<List<EntryPointQueryParameter>> = ListSerializer(EntryPointQueryParameter.serializer())
    }
}
