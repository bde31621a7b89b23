/*
 * Suspend callable that, when run in a coroutine scope, hands the captured url to the view model's
 * tracker helper.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentViewModelMailListItemSwipedClosure1x1x1(
    private val viewModel: MailListFragmentViewModel,
    private val url: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.trackerHelper.trackCustomUrl(url)
    }
}
