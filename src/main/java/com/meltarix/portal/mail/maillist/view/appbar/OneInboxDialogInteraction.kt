/*
 * Describes taps in the inbox-mode toggle and its dialog as tracking records. Each case of the
 * sealed hierarchy builds its own UserInteractionInfo naming the tapped component and the action.
 * The shared getTrackerData wraps that single record, together with an account and an event, into
 * a TrackerData. Callers pick the case that matches the tap and then call getTrackerData, and no
 * state is shared between cases.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

sealed class OneInboxDialogInteraction(val accountId: AccountId?) {

    abstract fun getUserInteractionInfo(): UserInteractionInfo

    /**
     * Wraps the one record from getUserInteractionInfo in a single-element list; the account
     * stored in the result is the accountId argument, not the constructor property.
     */
    fun getTrackerData(accountId: AccountId?, tracking2Event: Tracking2Event): TrackerData {
        return TrackerData(
            accountId = accountId,
            trackerSection = TrackerSection(tracking2Event = tracking2Event),
            tracking2InfoList = listOf(getUserInteractionInfo())
        )
    }

    /**
     * Every instance yields the same path and action, and only the account varies.
     */
    data class OneInboxToggleTap(val accountIdParam: AccountId?) : OneInboxDialogInteraction(accountIdParam) {
        override fun getUserInteractionInfo(): UserInteractionInfo {
            return UserInteractionInfo(
                componentPath = "navigationbar.oneinbox-toggle",
                userAction = "tap"
            )
        }
    }

    data class OneInboxInfoTextToggled(val accountIdParam: AccountId?, val isExpanded: Boolean) : OneInboxDialogInteraction(accountIdParam) {
        override fun getUserInteractionInfo(): UserInteractionInfo {
            // Turns the flag into the result state: true gives "expanded" and false gives
            // "collapsed".
            val state = if (isExpanded) "expanded" else "collapsed"
            return UserInteractionInfo(
                componentPath = "oneinbox-toggle-dialog.about-categories",
                userAction = "tap",
                componentResultState = state
            )
        }
    }

    data class CategoryNotificationTap(val accountIdParam: AccountId?) : OneInboxDialogInteraction(accountIdParam) {
        override fun getUserInteractionInfo(): UserInteractionInfo {
            return UserInteractionInfo(
                componentPath = "oneinbox-toggle-dialog.mailcategorynotifications-button",
                userAction = "tap"
            )
        }
    }

    /**
     * The mode choices differ only in the component path each subclass passes up, and the result
     * state is always "selected".
     */
    sealed class InboxModeSelected(accountIdParam: AccountId?, val componentPath: String): OneInboxDialogInteraction(accountIdParam) {

        override fun getUserInteractionInfo(): UserInteractionInfo {
            return UserInteractionInfo(
                componentPath = componentPath,
                userAction = "tap",
                componentResultState = "selected"
            )
        }

        data class ClassicInboxSelected(val accountIdParam: AccountId?): InboxModeSelected(accountIdParam, "oneinbox-toggle-dialog.classic")

        data class OneInboxSelected(val accountIdParam: AccountId?): InboxModeSelected(accountIdParam, "oneinbox-toggle-dialog.categories")
    }
}
