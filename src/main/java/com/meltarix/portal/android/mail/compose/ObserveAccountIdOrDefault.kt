/*
 * Registers a suggestion retriever for every account id the view model emits, suspending while the
 * flow stays active.
 */
package com.meltarix.portal.android.mail.compose

internal suspend fun MailComposeActivity.observeAccountIdOrDefault() {
    viewModel.accountIdOrDefaultFlow.collect {
        addSuggestionRetriever(it)
    }
}
