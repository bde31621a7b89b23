/*
 * Reports folder management events through Tracker. Both folder limit methods pair a Tracking2
 * event with two info items and send them with the account ID via callTracker. The first item is a
 * UserInteractionInfo for the limit layer. The second is PremiumEvents, carrying the injected
 * folder quota media code and the fixed funnel entry point. Screen views take a separate path
 * through submitPixel, with no account and no extra info.
 */
package com.meltarix.portal.tracking.foldermanagement

import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.injection.qualifiers.MediaCode

class PixelFolderManagementTracker(
    private val tracker: Tracker,
    @MediaCode(type = MediaCode.Type.FolderQuota) private val mediaCode: String
) : FolderManagementTracker {

    override fun trackExposeFolderLimitReached(
        accountId: Long,
        brand: Int
    ) {
        val operationInfoList = listOf<AdditionalTracking2Info>(
            UserInteractionInfo("folderlimit-reached-layer"),
            PremiumEvents(mediaCode = mediaCode, funnelEntryPoint = FUNNEL_ENTRY_POINT)
        )

        val trackerSection = TrackerSection(
            tracking2Event = Tracking2Event.Mail.FolderManagement.ExposeFolderLimitReached
        )

        tracker.callTracker(accountId, trackerSection, operationInfoList)
    }

    override fun trackTapFolderLimitReached(
        accountId: Long,
        brand: Int
    ) {
        // This differs from the exposure info only in the component path, which adds
        // ".upgrade-link" to the same layer, and in the "tap" user action.
        val operationInfoList = listOf<AdditionalTracking2Info>(
            UserInteractionInfo(
                componentPath = "folderlimit-reached-layer.upgrade-link",
                userAction = "tap"
            ),
            PremiumEvents(mediaCode = mediaCode, funnelEntryPoint = FUNNEL_ENTRY_POINT)
        )

        val trackerSection = TrackerSection(
            tracking2Event = Tracking2Event.Mail.FolderManagement.TapFolderLimitReached
        )

        tracker.callTracker(accountId, trackerSection, operationInfoList)
    }

    override fun trackScreenView() {
        val trackerSection = TrackerSection(
            tracking2Event = Tracking2Event.Mail.FolderManagement
        )

        tracker.submitPixel(trackerSection)
    }

    companion object {
        /**
         * The expose and tap events both use this value in their PremiumEvents info.
         */
        const val FUNNEL_ENTRY_POINT = "mail_foldermanagement_folderlimit"
    }
}
