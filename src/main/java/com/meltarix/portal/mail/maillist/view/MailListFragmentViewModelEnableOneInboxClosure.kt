package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.tracking.MailListTrackerSections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Enables OneInbox for the account of [externalOneInboxActivationState].
 *
 * Pushes the new sync state into `_oneInboxSwitchFlow`, tracks activations that
 * came from UPP and then continues the remaining work on the background dispatcher.
 */
internal class MailListFragmentViewModelEnableOneInboxClosure(
    private val externalOneInboxActivationState: FragmentsSharedViewModel.ExternalOneInboxActivationState,
    private val viewModel: MailListFragmentViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The switch state is emitted before tracking and background work, so observers see OneInbox
     * as enabled even if the later steps fail or suspend.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val accountId = externalOneInboxActivationState.accountUUID
        viewModel._oneInboxSwitchFlow.emit(OneInboxSyncState(true, true, accountId))
        if (externalOneInboxActivationState.source == FragmentsSharedViewModel.ExternalOneInboxActivationSource.UPP) {
            // The lookup result is force-unwrapped, so a UPP activation for an account the adapter
            // cannot resolve throws here and the background step never runs.
            viewModel.trackerHelper.callTracker(
                viewModel.mailListModuleAdapter.getAccountId(accountId)!!,
                MailListTrackerSections.ONEINBOX_ENABLED_BY_UPP_EVENT,
            )
        }
        // Suspends until the background work finishes; the caller resumes only after it completes,
        // on its own dispatcher.
        withContext(
            viewModel.backgroundDispatcher,
            MailListFragmentViewModelEnableOneInboxClosure1x1(externalOneInboxActivationState, viewModel, accountId),
        )
    }
}
