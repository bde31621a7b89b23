/*
 * Suspend block that records one smart-service link click for the fragment's current mail. It
 * reads the calling folder, mail id and account id from the fragment and sends them to the tracker
 * with a composed label.
 */
package com.meltarix.portal.smartinbox.ui

import com.meltarix.portal.android.mail.mailsync.response.Content
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsResponse
import com.meltarix.portal.tracking.MailTrackerSections
import kotlinx.coroutines.CoroutineScope

// Tracks a click on the smart service link of the next best smart action
internal class SmartInboxHeaderFragmentSetupSmartActionClosure1x1x1(
    private val fragment: SmartInboxHeaderFragment,
    private val nextBestSmartAction: Content,
    private val smartActions: SmartActionsResponse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The label joins three parts in order: the fixed "&smartsource=mail" prefix, the
        // fragment's label for this action and its contract info, and then the smart category
        // label.
        fragment.tracker.trackSingleMailAction(
            MailTrackerSections.SMART_SERVICE_LINK_CLICK,
            fragment.callingFolder,
            fragment.mailId,
            fragment.accountId,
            "&smartsource=mail" +
                fragment.getLinkClickedTrackingLabel(nextBestSmartAction, smartActions.contractInfo) +
                fragment.smartCategoryLabel
        )
    }
}
