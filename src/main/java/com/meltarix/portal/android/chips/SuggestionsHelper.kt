/*
 * Keeps a recipient list keyed by destination, turns suggestion responses into recipient entries,
 * and passes group lookups to a SuggestionsDataStore. Grouped suggestions become a single entry.
 * Other suggestions are split into a display name and an address. The group lookup is wrapped in
 * runBlocking so non-suspending callers can use it.
 */
package com.meltarix.portal.android.chips

import kotlinx.coroutines.runBlocking

object SuggestionsHelper {

    @JvmStatic
    fun addOrReplaceEntry(entries: MutableList<RecipientEntry>, entry: RecipientEntry): Boolean {
        // Holds the first entry with the same destination, not a position.
        val index: RecipientEntry? = entries.find { candidate -> candidate.destination == entry.destination }

        // Returns true when the entry was appended and false when it replaced an existing one.
        if (index == null) {
            entries.add(entry)
            return true
        }
        // Every entry sharing the destination is swapped, so earlier duplicates all become the new
        // entry.
        entries.replaceAll { iteratedEntry ->
            if (iteratedEntry.destination == entry.destination) entry else iteratedEntry
        }
        return false
    }

    @JvmStatic
    fun List<SuggestionResponse>.convertSuggestionsToRecipientEntries(): List<RecipientEntry> {
        val result = mutableListOf<RecipientEntry>()
        for (suggestions: SuggestionResponse in this) {
            result.add(
                when (suggestions.cepType) {
                    "GROUP" -> RecipientEntry.constructGeneratedEntry(suggestions.cep, suggestions.cep, true, false, true)
                    else -> {
                        val potentialName = suggestions.cep.split("\"").first { sentence -> sentence.isNotEmpty() }
                            .replace("\"", "").trim()
                        val potentialEmail = suggestions.cep.split("<").last().replace(">", "").trim()
                        RecipientEntry.constructGeneratedEntry(
                            potentialName,
                            potentialEmail,
                            true,
                            false,
                            false
                        )
                    }
                }
            )
        }

        return result
    }

    @JvmStatic
    suspend fun saveGroups(suggestionStore: SuggestionsDataStore, allGroups: List<String>, senderEmail: String) {
        suggestionStore.saveGroupsSuggestions(allGroups, senderEmail)
    }

    @JvmStatic
    fun findGroupName(suggestionStore: SuggestionsDataStore, potentialGroupName: String, senderEmail: String): String? {
        // Blocks the calling thread until the suspending lookup returns.
        return runBlocking {
            return@runBlocking suggestionStore.findGroupName(potentialGroupName, senderEmail)
        }
    }
}
