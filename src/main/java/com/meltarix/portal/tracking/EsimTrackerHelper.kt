/*
 * Sends tracking pixels for the eSIM tile in the mail navigation drawer, one when it is shown and
 * one when it is tapped. Each call reads the media code, funnel entry point and component path
 * from the eSIM repository at that moment. It wraps them as additional tracking2 info beside an
 * event tied to the mail drawer screen view, then passes everything to the tracker with null as
 * the third argument.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking.tracking2.UserActionEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.MediaCode
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

class EsimTrackerHelper(
    private val tracker: Tracker,
    private val eSimRepository: ESimRepository
) {
    /**
     * Builds an expose event; here the component path sits on the event itself.
     */
    fun trackESimTileExposeEvent(accountId: AccountId) {

        val mediaCode = eSimRepository.mediaCode
        val funnelEntryPoint = eSimRepository.funnelEntryPoint

        val expose2Event = ExposeEvent(
            applicationArea = ApplicationArea.MAIL,
            contentName = "navdrawer",
            componentPath = eSimRepository.componentPath,
            belongsToScreenView = Tracking2Event.NavDrawer.MailDrawer,
        )

        // Extra info sent with the expose pixel: media code first, then the funnel entry point as
        // product sales info.
        val additionalTracking2Info = listOf(
            MediaCode(mediaCode),
            ProductSalesInfo(funnelEntryPoint)
        )

        tracker.submitPixel(
            accountId,
            TrackerSection(tracking2Event = expose2Event),
            null,
            additionalTracking2Info
        )
    }

    /**
     * The tap event carries no component path of its own; the path travels in UserInteractionInfo
     * with the action "tap".
     */
    fun trackESimTileUserActionEvent(accountId: AccountId) {

        val mediaCode = eSimRepository.mediaCode
        val funnelEntryPoint = eSimRepository.funnelEntryPoint

        val userActionEvent = UserActionEvent(
            applicationArea = ApplicationArea.MAIL,
            contentName = "navdrawer",
            belongsToScreenView = Tracking2Event.NavDrawer.MailDrawer,
        )

        // Same media code and funnel info as the expose pixel, with the interaction entry placed
        // first.
        val additionalTracking2Info = listOf(
            UserInteractionInfo(
                componentPath = eSimRepository.componentPath,
                userAction = "tap"
            ),
            MediaCode(mediaCode),
            ProductSalesInfo(funnelEntryPoint)
        )

        tracker.submitPixel(
            accountId,
            TrackerSection(tracking2Event = userActionEvent),
            null,
            additionalTracking2Info
        )
    }
}
