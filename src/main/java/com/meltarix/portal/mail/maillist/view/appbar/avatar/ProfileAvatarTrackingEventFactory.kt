/*
 * Builds tracking records for three profile avatar events in the mail list: picture exposure,
 * badge exposure and tap. Each method takes the account id, picks its event from
 * Tracking2Event.Mail.MailList and adds info objects where the event needs them. The object keeps
 * no state, so its methods can be called in any order.
 */
package com.meltarix.portal.mail.maillist.view.appbar.avatar

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AlertInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

object ProfileAvatarTrackingEventFactory {

    private const val COMPONENT_BADGE = "red"
    /**
     * The tap uses this fixed path, while badge exposure takes its path from the event's own data.
     */
    private const val USER_ACTION_COMPONENT_PATH = "maillist.alert-icon"

    /**
     * Only the account and the event are sent here, with no info list.
     */
    fun exposeProfilePic(accountId: AccountId): TrackerData {
        val scope = Tracking2Event.Mail.MailList
        return TrackerData(
            accountId = accountId,
            trackerSection = TrackerSection(
                tracking2Event = scope.ProfileAvatarPictureExpose,
            ),
        )
    }

    /**
     * alertUnreadCount is passed through unchecked, so zero or negative counts are recorded as
     * given.
     */
    fun exposeBadge(accountId: AccountId, alertUnreadCount: Int): TrackerData {
        val scope = Tracking2Event.Mail.MailList
        return TrackerData(
            accountId = accountId,
            trackerSection = TrackerSection(
                tracking2Event = scope.ProfileAvatarBadgeExpose,
            ),
            tracking2InfoList = listOf(
                AlertInfo(
                    alertUnreadCount = alertUnreadCount,
                ),
                UserInteractionInfo(
                    componentPath = scope.ProfileAvatarBadgeExpose.toEventData().componentPath.orEmpty(),
                    componentName = COMPONENT_BADGE,
                ),
            )
        )
    }

    fun userActionTap(accountId: AccountId, hasBadge: Boolean): TrackerData {
        val scope = Tracking2Event.Mail.MailList
        return TrackerData(
            accountId = accountId,
            trackerSection = TrackerSection(
                tracking2Event = scope.ProfileAvatarTapUserAction,
            ),
            tracking2InfoList = listOf(
                UserInteractionInfo(
                    componentPath = USER_ACTION_COMPONENT_PATH,
                    userAction = "tap",
                    componentName = if (hasBadge) COMPONENT_BADGE else null,
                ),
            )
        )
    }
}
