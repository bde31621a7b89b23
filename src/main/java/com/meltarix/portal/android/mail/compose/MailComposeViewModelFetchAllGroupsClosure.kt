/*
 * Suspend function object that fetches suggestions for an empty query, keeps only those whose
 * cepType is GROUP, and saves their cep values as groups tied to the sender address.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.chips.SuggestionsHelper
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl

import kotlinx.coroutines.CoroutineScope

internal class MailComposeViewModelFetchAllGroupsClosure(
    private val suggestionRetriever: SuggestionRetrieverImpl,
    private val suggestionStore: SuggestionsDataStore,
    private val senderEmail: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the retriever returns null, the safe-call chain stops and nothing is saved.
        suggestionRetriever.retrieveSuggestions("")
            ?.filter { it.cepType == "GROUP" }
            ?.map { it.cep }
            ?.let {
                SuggestionsHelper.saveGroups(suggestionStore, it, senderEmail)
            }
    }
}
