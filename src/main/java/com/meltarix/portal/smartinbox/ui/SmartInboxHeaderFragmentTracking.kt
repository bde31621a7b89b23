/*
 * Sends a smart service link click for the current mail to the fragment's tracker, with its
 * folder, mail id and account id. Being suspend, it must be called from a coroutine.
 */
package com.meltarix.portal.smartinbox.ui

import com.meltarix.portal.android.mail.mailsync.response.Content
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsResponse
import com.meltarix.portal.tracking.MailTrackerSections

/**
 * Tracking related methods
 */
suspend fun SmartInboxHeaderFragment.trackSmartServiceLinkClick(nextBestSmartAction: Content, smartActions: SmartActionsResponse) {
    // The label is "&smartsource=mail", then the link-clicked label built from the action and
    // contract info, then the smart category label, joined in that order.
    tracker.trackSingleMailAction(
        MailTrackerSections.SMART_SERVICE_LINK_CLICK,
        callingFolder,
        mailId,
        accountId,
        "&smartsource=mail" + getLinkClickedTrackingLabel(nextBestSmartAction, smartActions.contractInfo) + getSmartCategoryLabel())
}
