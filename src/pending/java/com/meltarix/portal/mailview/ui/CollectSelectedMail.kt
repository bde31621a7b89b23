package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the selected mail after filtering and mapping it.
 * Each new value cancels the handling of the previous one.
 */
private suspend fun MailViewActivity.collectSelectedMail() {
    // collectLatest cancels the action still running for an older value, so the handling must
    // tolerate being cut off midway.
    viewModel.selectedMail
        .selectedMailFilter()
        .selectedMailMap()
        .collectLatest(collectLatestAction())
}
