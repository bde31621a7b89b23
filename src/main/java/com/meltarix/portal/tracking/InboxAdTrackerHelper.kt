/*
 * Builds the tracking payload for the mail list bottom teaser upsell and hands it to the tracker
 * together with the account id and section. The tracker section picks which interaction path and
 * premium funnel are attached. A non-null media code and mail list info are then appended after
 * the section-specific entries. No state is kept between calls apart from the three constant
 * funnel ids.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.tracking2.model.MediaCode
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.tracking.MailListTrackerSections.Companion.BOTTOM_TEASER_UPSELL_ACTION
import com.meltarix.portal.tracking.MailListTrackerSections.Companion.BOTTOM_TEASER_UPSELL_CANCEL
import com.meltarix.portal.tracking.MailListTrackerSections.Companion.BOTTOM_TEASER_UPSELL_DISMISS
import com.meltarix.portal.tracking.MailListTrackerSections.Companion.BOTTOM_TEASER_UPSELL_EXPOSE

class InboxAdTrackerHelper(private val tracker: Tracker) {

    /**
     * Funnel shared by the dismiss and cancel sections, both of which close the ad-free banner.
     */
    private val funnelCloseAdFreeBanner = "mail_adfree_closingBanner_upsell"

    private val funnelAdFree = "adfree_maillistButton_adRemoval"

    /**
     * Funnel used only by the upgrade-button action.
     */
    private val funnelIbaBottomSheet = "maillist.iba.bottom-sheet"

    fun trackSwipe2Upsell(
        accountId: Long,
        trackerSection: TrackerSection,
        mediaCode: String?,
        mailListInfo: MailListInfo? = null,
    ) {
        val additionalTracking2InfoList = mutableListOf<AdditionalTracking2Info>()

        // Sections are matched by equality against the four bottom-teaser constants; any other
        // section adds nothing here but is still sent with the optional entries below.
        when (trackerSection) {
            // Exposure records only the ad-free funnel, with no user interaction entry.
            BOTTOM_TEASER_UPSELL_EXPOSE -> {
                additionalTracking2InfoList.add(
                    PremiumEvents(
                        funnelId = funnelAdFree,
                    ),
                )
            }

            // Dismiss and cancel both use the closing-banner funnel and differ only in the
            // component path of the tap.
            BOTTOM_TEASER_UPSELL_DISMISS -> {
                additionalTracking2InfoList.add(
                    UserInteractionInfo(componentPath = "maillist.bottom-sheet.dismiss", userAction = "tap"),
                )

                additionalTracking2InfoList.add(
                    PremiumEvents(
                        funnelId = funnelCloseAdFreeBanner,
                    ),
                )
            }

            BOTTOM_TEASER_UPSELL_CANCEL -> {
                additionalTracking2InfoList.add(
                    UserInteractionInfo(
                        componentPath = "maillist.bottom-sheet.adfree-layer.x-icon",
                        userAction = "tap",
                    ),
                )

                additionalTracking2InfoList.add(
                    PremiumEvents(
                        funnelId = funnelCloseAdFreeBanner,
                    ),
                )
            }

            // Example: ACTION with a non-null media code and no mail list info sends
            // [UserInteractionInfo(upgrade-button, tap), PremiumEvents(iba funnel), MediaCode].
            BOTTOM_TEASER_UPSELL_ACTION -> {
                additionalTracking2InfoList.add(
                    UserInteractionInfo(
                        componentPath = "maillist.bottom-sheet.adfree-layer.upgrade-button",
                        userAction = "tap",
                    ),
                )

                additionalTracking2InfoList.add(
                    PremiumEvents(
                        funnelId = funnelIbaBottomSheet
                    ),
                )
            }
        }

        // Optional entries come after the section entries, so their position in the list is always
        // last.
        mediaCode?.let { additionalTracking2InfoList.add(MediaCode(mediaCode)) }

        mailListInfo?.let { additionalTracking2InfoList.add(it) }

        // The list is copied to a read-only list before it is handed to the tracker.
        tracker.callTracker(accountId, trackerSection, additionalTracking2InfoList.toList())
    }
}
