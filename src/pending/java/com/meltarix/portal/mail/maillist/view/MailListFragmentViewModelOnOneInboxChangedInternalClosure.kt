/*
 * Suspend job reacting to the one-inbox toggle. Choosing it before the smart folder feature is
 * active for the account leads to a wizard instead of the change; otherwise the change is
 * forwarded to the view model.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.tracking.MailListTrackerSections
import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentViewModelOnOneInboxChangedInternalClosure(
    private val isOneInboxChosen: Boolean,
    private val viewModel: MailListFragmentViewModel,
    private val triggeredByUser: Boolean,
    private val accountUuid: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // check if feature has been activated, if not show the wizard
        if (isOneInboxChosen && !viewModel.isSmartFolderFeatureActivatedForAccount()) {
            // Triggers that don't come from the user are dropped here, so the wizard never opens
            // on its own.
            if (triggeredByUser) {
                viewModel.trackerHelper.callTracker(viewModel.accountId, MailListTrackerSections.OI_TOGGLE_CLICK)
                viewModel._smartInboxWizardFlow.emit(accountUuid)
            }
        } else {
            viewModel.onOneInboxChange(isOneInboxChosen, accountUuid, triggeredByUser)
        }
    }
}
