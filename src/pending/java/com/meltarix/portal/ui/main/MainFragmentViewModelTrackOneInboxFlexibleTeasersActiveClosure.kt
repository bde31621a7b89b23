/*
 * Sends one tracking event for the One Inbox flexible teasers section when invoked as a suspend
 * function with a coroutine scope, but only for the general smart folder.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.tracking.MailListTrackerSections
import kotlinx.coroutines.CoroutineScope

internal class MainFragmentViewModelTrackOneInboxFlexibleTeasersActiveClosure(
    private val folderType: FolderType,
    private val viewModel: MainFragmentViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Other folder types return without tracking anything.
        if (folderType is FolderType.SmartFolder.General) {
            // Uses the account value held by the flow at the moment of the call.
            viewModel.tracker.callTracker(
                viewModel.accountChangeFlow.value,
                MailListTrackerSections.ONE_INBOX_FLEXIBLE_TEASERS_ACTIVE,
            )
        }
    }
}
