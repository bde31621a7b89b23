/*
 * Suspend lambda that streams the view model's non-null mail lists into
 * MailViewActivitySetupFolderAndLoadMailsClosure1x1x1.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class MailViewActivitySetupFolderAndLoadMailsClosure1x1(
    private val activity: MailViewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished handler when a newer list arrives.
        activity.viewModel.mailList
            .filterNotNull()
            .collectLatest(MailViewActivitySetupFolderAndLoadMailsClosure1x1x1(activity))
    }
}
