/*
 * Builds welcome tour analytics events and sends them through the lazily obtained Tracker, tagged
 * with the last entered account's id. Each public method takes a section from
 * WelcomeTourTrackerSections built from the screen's content name, pairs it with a one-element
 * event list, and calls callTracker. The mapper extensions turn actions and permission outcomes
 * into component paths, and permission screens also get a component name. Each event that is sent
 * requires a last entered account and throws IllegalStateException without one.
 */
package com.meltarix.portal.welcometour.tracking

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.permissions.PermissionResult
import com.meltarix.portal.android.mail.welcometour.tracking.WelcomeTourTracker
import com.meltarix.portal.android.mail.welcometour.tracking.WelcomeTourTrackerSections

import dagger.Lazy

class WelcomeTourTrackerImpl(
    private val accountManagerLazy: Lazy<AccountManager>,
    private val trackerLazy: Lazy<Tracker>,
) : WelcomeTourTracker {

    /**
     * Dagger's Lazy builds each instance on its first get() and returns the same one afterwards,
     * so nothing is created until the first event is tracked.
     */
    private val accountManager: AccountManager get() = accountManagerLazy.get()
    private val tracker: Tracker get() = trackerLazy.get()

    override fun trackScreenShown(screenId: ScreenId) {
        val trackingSection = WelcomeTourTrackerSections.pageScreenView(contentName = getContentName(screenId))
        // A screen view carries one event of type load with no component details.
        val trackingEvent = listOf(element = EventType(type = "load"))
        tracker.callTracker(currentAccount().accountId, trackingSection, trackingEvent)
    }

    override fun trackButtonClicked(screenId: ScreenId, actionId: ActionId) {
        // Taps are tracked only on the two auto upload screens. Taps on any other screen are
        // dropped silently, before the account lookup, so they cannot throw.
        if (screenId !in supportedScreensForUserAction()) {
            return
        }

        val trackingSection = WelcomeTourTrackerSections.pageUserAction(contentName = getContentName(screenId))
        val trackingEvent = listOf(
            UserInteractionInfo(
                componentPath = actionId.toComponentPath(),
                eventType = "tap",
            ),
        )

        tracker.callTracker(currentAccount().accountId, trackingSection, trackingEvent)
    }

    override fun trackPermissionDialogShown(screenId: ScreenId) {
        // The section and the event share the fixed permission-controller path, while the
        // component name depends on the screen. A screen without a permission dialog throws from
        // permissionComponentName.
        val trackingSection = WelcomeTourTrackerSections.permissionDialogExpose(
            contentName = getContentName(screenId),
            componentPath = "permission-controller",
        )
        val trackingEvent = listOf(
            UserInteractionInfo(
                componentPath = "permission-controller",
                componentName = permissionComponentName(screenId),
            ),
        )

        tracker.callTracker(currentAccount().accountId, trackingSection, trackingEvent)
    }

    override fun trackPermissionDialogAction(screenId: ScreenId, permissionResult: PermissionResult) {
        val trackingSection = WelcomeTourTrackerSections.permissionDialogAction(contentName = getContentName(screenId))

        // The component path records the user's choice, for example DENIED becomes
        // permission-controller.reject, and the event is a tap.
        val trackingEvent = listOf(
            UserInteractionInfo(
                componentPath = permissionResult.toComponentPath(),
                componentName = permissionComponentName(screenId),
                eventType = "tap",
            ),
        )

        tracker.callTracker(currentAccount().accountId, trackingSection, trackingEvent)
    }

    override fun trackPermissionErrorToastExpose(screenId: ScreenId) {
        // The same fixed resurfaced full-access path is used in both the section and the event.
        val trackingSection = WelcomeTourTrackerSections.permissionErrorToastExpose(
            contentName = getContentName(screenId),
            componentPath = "permission-dialog.allow-full-access.resurfaced",
        )
        val trackingEvent = listOf(
            UserInteractionInfo(
                componentPath = "permission-dialog.allow-full-access.resurfaced",
                componentName = permissionComponentName(screenId),
            ),
        )

        tracker.callTracker(currentAccount().accountId, trackingSection, trackingEvent)
    }

    private fun supportedScreensForUserAction(): List<ScreenId> {
        return listOf(
            ScreenId.AUTO_UPLOAD,
            ScreenId.AUTO_UPLOAD_GMX_U30,
        )
    }

    /**
     * checkNotNull turns a missing last entered account into an IllegalStateException with this
     * message, which the calling track method passes on.
     */
    private fun currentAccount(): Account2 {
        return checkNotNull(accountManager.getLastEnteredAccount()) {
            "Current account should not be null"
        }
    }

    private fun getContentName(screenId: ScreenId): String {
        // This when is exhaustive over ScreenId with no else branch, so a new screen needs a
        // content name here before the code compiles. The U30 variants get their own suffixed
        // names, kept apart from the default screens.
        return when (screenId) {
            ScreenId.SUCCESS_DEFAULT -> "app-setup.thankyou"
            ScreenId.SUCCESS_GMX_U30 -> "app-setup.thankyou-gmx-u30"
            ScreenId.AUTO_UPLOAD -> "app-setup.cloud-auto-file-upload"
            ScreenId.AUTO_UPLOAD_GMX_U30 -> "app-setup.cloud-auto-file-upload-gmx-u30"
            ScreenId.CALENDAR_SYNC -> "app-setup.calendar-sync"
            ScreenId.CONTACTS_SYNC -> "app-setup.contacts-sync"
            ScreenId.NEWS_NOTIFICATIONS -> "app-setup.news-notifications"
            ScreenId.NOTIFICATION_PERMISSION -> "app-setup.notifications"
        }
    }

    /**
     * Only the two auto upload screens and the notification permission screen have a permission
     * dialog. Any other screen id throws IllegalStateException through error(), and the three
     * permission tracking methods pass that exception to their caller.
     */
    private fun permissionComponentName(screenId: ScreenId): String = when (screenId) {
        ScreenId.AUTO_UPLOAD, ScreenId.AUTO_UPLOAD_GMX_U30 -> "photobackup.permissions"
        ScreenId.NOTIFICATION_PERMISSION -> "notification.permissions"
        else -> error("Permission dialog is not supported for screenId: $screenId")
    }
}
