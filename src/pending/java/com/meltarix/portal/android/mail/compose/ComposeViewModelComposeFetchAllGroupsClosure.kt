/*
 * Coroutine step that queries suggestions with an empty search text and keeps only those typed
 * GROUP. It collects their cep values into a list and saves them as groups under the sender's
 * email.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.chips.SuggestionsHelper
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl

import kotlinx.coroutines.CoroutineScope

/**
 * Stores all group suggestions for the sender's account.
 */
class ComposeViewModelComposeFetchAllGroupsClosure(
    private val suggestionRetriever: SuggestionRetrieverImpl,
    private val suggestionStore: SuggestionsDataStore,
    private val senderEmail: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result skips saving entirely, while an empty filtered list is still passed on to
        // be saved.
        suggestionRetriever.retrieveSuggestions(
            ""
        )?.filter { it.cepType == "GROUP" }?.mapTo(ArrayList()) { it.cep }?.let {
            SuggestionsHelper.saveGroups(
                suggestionStore, it, senderEmail
            )
        }
    }
}
