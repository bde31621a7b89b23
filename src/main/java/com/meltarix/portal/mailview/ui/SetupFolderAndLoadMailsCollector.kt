/*
 * Watches the view model's mail list, skips null values, and hands each non-null list to the
 * activity.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

private class SetupFolderAndLoadMailsCollector(
    private val activity: MailViewActivity,
) {
    suspend fun collect() {
        activity.viewModel.mailList
            .filterNotNull()
            .collectLatest { mailList ->
                activity.observeMailListUpdate(mailList)
            }
    }
}
