package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.advertising.domain.inboxad.AdLoadFinished

/**
 * Reloads the current mail list with its filters once an ad has finished loading.
 */
internal class MailListFragmentViewModelInitAdLoadedFlowClosure1x1(
    private val viewModel: MailListFragmentViewModel,
) : suspend (AdLoadFinished) -> Unit {

    override suspend fun invoke(adLoadFinished: AdLoadFinished) {
        // The payload is ignored: any finished ad load triggers a reload of whatever list and
        // filters are current at that moment.
        viewModel.collectMailList(
            viewModel.accountId,
            viewModel.getAccountUuid(),
            viewModel.mailList,
            viewModel.filters.getFor(viewModel.mailList),
        )
    }
}
