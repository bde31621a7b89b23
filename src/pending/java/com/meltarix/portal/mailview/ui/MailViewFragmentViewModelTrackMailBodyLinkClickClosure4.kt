/*
 * Sends a PGA mail link click to the module adapter with the logo id, check id and mail UUID given
 * at construction, plus the view model's account id.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.CoroutineScope

internal class MailViewFragmentViewModelTrackMailBodyLinkClickClosure4(
    private val viewModel: MailViewFragmentViewModel,
    private val logoId: String,
    private val checkId: String,
    private val mailUUID: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.moduleAdapter.trackingPGAMailLinkClick(logoId, checkId, mailUUID, viewModel.accountId)
    }
}
