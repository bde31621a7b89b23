/*
 * Suspend lambda that forwards the id of each selected mail to the activity's adapter.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class MailViewActivitySetupFolderAndLoadMailsClosure2x1(
    private val activity: MailViewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Ids of zero or less never reach the adapter; for example, a selection with mailId 0L is
        // filtered out.
        activity.viewModel.selectedMail
            .filter { it.mailId > 0L }
            .map { it.mailId }
            .collectLatest {
                activity.adapter.setSelectedMail(it)
            }
    }
}
