/*
 * Keeps a set of group-name suggestions for each sender email in a preferences DataStore, and
 * looks up a stored name without regard to case.
 */
package com.meltarix.portal.android.chips

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SuggestionsDataStore(val appContext: Context) {

	private val dataStore = appContext.datastore

	suspend fun saveGroupsSuggestions(allGroups: List<String>, senderEmail: String) {

		val key = getSuggestionKey(senderEmail)
		dataStore.edit {
			// Replaces the sender's whole set; duplicate names collapse.
			it[key] = allGroups.toSet()
		}
	}

	suspend fun findGroupName(potentialGroupName: String, senderEmail: String): String? {
		val key = getSuggestionKey(senderEmail)
		dataStore.data.map {
			it[key] ?: emptySet()
		}.first().forEach {
			// Returns the stored casing, so "team" finds and returns "Team".
			if (it.lowercase() == potentialGroupName.lowercase()) {
				return it
			}
		}
		return null
	}

	/**
	 * Prefixing the email keeps each sender's suggestions apart.
	 */
	private fun getSuggestionKey(senderEmail: String) =
		stringSetPreferencesKey("${senderEmail}_$SUGGESTION_KEY")

}
