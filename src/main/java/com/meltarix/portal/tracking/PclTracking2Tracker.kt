/*
 * Turns the PCL component's display, action and close callbacks into tracking2 events for the mail
 * list. Each callback builds the same three-part payload (user interaction, media code and funnel
 * entry point) and varies only the component path, target URL and event type. It then hands the
 * payload to one shared dispatch step. That step looks up the last entered account at call time
 * and sends the event under its id; with no account, it reports the payload as a handled crash
 * instead of sending it.
 */
package com.meltarix.portal.tracking

import com.meltarix.android.pcl.model.UclTrackingData
import com.meltarix.android.pcl.ui.PCLCloseSource
import com.meltarix.android.pcl.ui.PCLTracking2Delegate
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.MediaCode
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mail.maillist.MailListModuleAdapter

class PclTracking2Tracker(
    private val tracker: Tracker,
    private val accountManager: AccountManager,
    private val pclComponentPathProvider: PclComponentPathProvider,
    private val mailListModuleAdapter: MailListModuleAdapter
) : PCLTracking2Delegate {

    /**
     * The component path comes from the provider's expose path rather than from an action, and no
     * event type or target URL is set for a display.
     */
    override fun pclShown(uclTrackingData: UclTrackingData) {
        val tracking2Info = listOf(
            UserInteractionInfo(componentPath = pclComponentPathProvider.exposeComponentPath(), componentName = uclTrackingData.componentName),
            MediaCode(uclTrackingData.mediaCode),
            ProductSalesInfo(funnelEntryPoint = uclTrackingData.funnelEntryPoint)
        )
        pclTrack(PCL_DISPLAYED, tracking2Info)
    }

    /**
     * The action URL does double duty: the provider derives the component path from it, and it is
     * also sent as the target URL.
     */
    override fun actionExecuted(uclTrackingData: UclTrackingData, actionUrl: String) {
        val tracking2Info = listOf(
            UserInteractionInfo(
                componentPath = pclComponentPathProvider.actionComponentPathFromUrl(actionUrl),
                componentName = uclTrackingData.componentName,
                targetUrl = actionUrl,
                eventType = "tap"
            ),
            MediaCode(uclTrackingData.mediaCode),
            ProductSalesInfo(funnelEntryPoint = uclTrackingData.funnelEntryPoint)
        )
        pclTrack(PCL_ACTION, tracking2Info)
    }

    /**
     * Closing is reported in the same action section as real action taps, told apart only by the
     * fixed close-link path and by an event type taken from the close source.
     */
    override fun pclClosed(uclTrackingData: UclTrackingData, closeSource: PCLCloseSource) {
        val clickTargetAction = pclComponentPathProvider.actionComponentPath(action = "close-link")
        val tracking2Info = listOf(
            UserInteractionInfo(
                componentPath = clickTargetAction,
                componentName = uclTrackingData.componentName,
                eventType = closeSource.toEventType()
            ),
            MediaCode(uclTrackingData.mediaCode),
            ProductSalesInfo(funnelEntryPoint = uclTrackingData.funnelEntryPoint)
        )
        pclTrack(PCL_ACTION, tracking2Info)
    }

    /**
     * The expression-bodied when must cover every close source, so adding a new source fails to
     * compile until it gets a branch here.
     */
    private fun PCLCloseSource.toEventType() = when (this) {
        PCLCloseSource.ACTION -> "tap"
        PCLCloseSource.SWIPE -> "swipe"
    }

    /**
     * The account is resolved on every call rather than held, so each event goes to whichever
     * account was entered last at that moment.
     */
    private fun pclTrack(section: TrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        val lastEnteredAccount = accountManager.getLastEnteredAccount()
        if (lastEnteredAccount == null) {
            trackErrorWithoutAccount(section, tracking2Info)
        } else {
            tracker.callTracker(lastEnteredAccount.accountId, section, tracking2Info)
        }
    }

    /**
     * The exception is only passed along, never thrown, and nothing reaches the tracker; the
     * section and full payload go into the report message so the lost event can still be
     * identified.
     */
    private fun trackErrorWithoutAccount(section: TrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        val exception = IllegalStateException("Last entered account is null")
        mailListModuleAdapter.submitHandledCrash(exception, "Tracker section: $section, tracking info: $tracking2Info")
    }

    /**
     * The two sections differ only in their tracking2 event: one for exposure, and one for every
     * user action, including close.
     */
    private companion object {
        val PCL_DISPLAYED = TrackerSection(tracking2Event = Tracking2Event.Mail.MailList.UclExpose)
        val PCL_ACTION = TrackerSection(tracking2Event = Tracking2Event.Mail.MailList.UclUserAction)
    }
}
