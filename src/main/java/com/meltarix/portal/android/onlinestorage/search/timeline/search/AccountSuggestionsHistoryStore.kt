/*
 * Persists the suggestion history as a JSON list under one SharedPreferences key, using a Jackson
 * mapper created lazily on first use. A stored value that no longer maps to Suggestion is logged
 * and discarded.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

import android.content.SharedPreferences
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import timber.log.Timber

class AccountSuggestionsHistoryStore(private val prefs: SharedPreferences) {

    private val mapper: ObjectMapper by lazy { SafeObjectMapper().registerKotlinModule() }

    fun read(): List<Suggestion> {
        // A missing key falls back to an empty JSON array, which reads as an empty list.
        val serializedHistory = prefs.getString(KEY_SUGGESTIONS_HISTORY, EMPTY_LIST)!!
        return readOrClear(serializedHistory)
    }

    private fun readOrClear(serializedHistory: String): List<Suggestion> {
        return try {
            mapper.readValue(serializedHistory, object : TypeReference<List<Suggestion>>() {})
        } catch (ex: JsonMappingException) {
            Timber.e(ex, "Reading suggestion failed, maybe model has changed, clearing list")
            // Clears every entry in these preferences, not only the history key.
            prefs.edit().clear().apply()
            arrayListOf()
        }
    }

    fun write(history: List<Suggestion>) {
        prefs.edit().putString(KEY_SUGGESTIONS_HISTORY, mapper.writeValueAsString(history)).apply()
    }

    companion object {
        const val EMPTY_LIST = "[]"
        const val KEY_SUGGESTIONS_HISTORY = "history"
    }
}
