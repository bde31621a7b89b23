/*
 * Collects the view model's account id flow and calls addSuggestionRetriever on the activity once
 * for each id it emits.
 */
package com.meltarix.portal.android.mail.compose

import kotlinx.coroutines.CoroutineScope

internal class MailComposeActivityObserveViewModelClosure1x22x1(
    private val activity: MailComposeActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.accountIdOrDefaultFlow.collect { accountId ->
            activity.addSuggestionRetriever(accountId)
        }
    }
}
