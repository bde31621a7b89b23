/*
 * Registers a suggestion retriever on the activity for every account id the view model's flow
 * emits.
 */
package com.meltarix.portal.android.mail.compose

import kotlinx.coroutines.CoroutineScope

internal class ComposeActivityComposeObserveViewModelClosure1x21x1(
    private val composeActivity: ComposeActivityCompose
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the flow keeps emitting.
        composeActivity.viewModel.accountIdOrDefaultFlow.collect { accountId ->
            composeActivity.addSuggestionRetriever(accountId)
        }
    }
}
