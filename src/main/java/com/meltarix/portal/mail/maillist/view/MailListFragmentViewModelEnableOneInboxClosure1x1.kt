/*
 * For a OneInbox activation from UPP on an account without the smart folder feature, emits a smart
 * inbox permission snackbar event, then records a tracking event.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.tracking.MailListTrackerSections
import kotlinx.coroutines.CoroutineScope

class MailListFragmentViewModelEnableOneInboxClosure1x1(
    private val externalOneInboxActivationState: FragmentsSharedViewModel.ExternalOneInboxActivationState,
    private val viewModel: MailListFragmentViewModel,
    private val accountUUid: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (externalOneInboxActivationState.source != FragmentsSharedViewModel.ExternalOneInboxActivationSource.UPP) return
        if (viewModel.isSmartFolderFeatureActivatedForAccount(accountUUid)) return

        viewModel._smartInboxPermissionSnackbar.emit(
            MailListFragmentViewModel.AccountIdAndEmail(
                accountUUid,
                viewModel.getEmailOrNull(accountUUid)
            )
        )
        // This runs only after the snackbar event is emitted, and the !! throws if the module
        // adapter has no account id for this UUID.
        viewModel.trackerHelper.callTracker(
            viewModel.mailListModuleAdapter.getAccountId(accountUUid)!!,
            MailListTrackerSections.SMARTINBOX_PERMISSION_SNACKBAR_SHOWN_UPP_EVENT
        )
    }
}
