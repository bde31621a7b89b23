package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.chips.SuggestionsHelper
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl

/**
 * Fetches the user's groups from the suggestions and saves them in the suggestion store.
 */
class GroupsFetcher(private val suggestionRetriever: SuggestionRetrieverImpl, private val suggestionStore: SuggestionsDataStore, private val senderEmail: String) {
    suspend fun fetch() {
        // An empty query asks for every suggestion. A null result skips saving, so stored groups
        // stay unchanged.
        suggestionRetriever.retrieveSuggestions("")?.filter {
            // Only entries whose type is exactly "GROUP" are kept. An empty list is still saved.
            it.cepType == "GROUP"
        }?.map { it.cep }?.let {
            SuggestionsHelper.saveGroups(suggestionStore, it, senderEmail)
        }
    }
}
