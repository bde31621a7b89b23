/*
 * Reports an authenticated link click to the module adapter, passing the view model's account id
 * and the mc string given at construction.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.CoroutineScope

internal class MailViewFragmentViewModelTrackAuthenticatedLinkClickClosure2(
    private val viewModel: MailViewFragmentViewModel,
    private val mc: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.moduleAdapter.trackAuthenticatedLinkClick(viewModel.accountId, mc)
    }
}
