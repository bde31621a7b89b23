package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects suggestions flow and updates ViewModel suggestion state.
 */
internal class SuggestionsCollector(
    private val model: MailListFragmentViewModel,
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        // The whole list replaces the previous state, and an empty list clears the suggestions.
        model._suggestionsState.update { value }
    }
}
