/*
 * Holds a scope, a delegate, a suggestion and its index so that a no-argument callback can start
 * the selection later.
 */
package com.meltarix.portal.mail.maillist.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Selects the given suggestion asynchronously.
internal class SuggestionListComposableSuggestionListComposableClosure1x1x1x1x2x1(
    private val coroutineScope: CoroutineScope,
    private val suggestionActionsDelegate: SearchSuggestionActionsDelegate,
    private val suggestion: String,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // invoke returns without waiting; each call launches a separate coroutine in the captured
        // scope.
        coroutineScope.launch {
            suggestionActionsDelegate.onSuggestionSelected(suggestion, index)
        }
    }
}
