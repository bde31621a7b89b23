/*
 * Defines, as companion constants, the tracking events the mail list sends for the photobackup
 * permission prompts, and the TrackerSection wrappers that callers hand to the tracker. Each
 * prompt has an ExposeEvent named after the prompt and a UserInteractionInfo extra that repeats
 * that name under the photobackup.permissions component. It also has a UserActionEvent for taps
 * and one tap extra per button, whose name is the expose name plus a suffix. The sections at the
 * end wrap either these events or child events of the MailList event, while three sections carry
 * only a trop value.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking.tracking2.UserActionEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * Tracker sections and tracking events ('tracker sections') used by the mail list.
 */
open class MailListTrackerSections {
    companion object {
        /**
         * Content name shared by every ExposeEvent and UserActionEvent below; it is public so
         * other code can send the same value.
         */
        const val MAILLIST_CONTENT_NAME = "maillist"
        /**
         * Every event built here is filed under the MAIL application area.
         */
        private val area = ApplicationArea.MAIL
        /**
         * Parent MailList event, passed last to each ExposeEvent and UserActionEvent here; its
         * nested children back the bottom-teaser and mail-item sections.
         */
        private val list = Tracking2Event.Mail.MailList
        /**
         * Component path set on every UserInteractionInfo in this object, which ties all
         * permission extras to the photobackup permission flow.
         */
        const val PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME = "photobackup.permissions"

        /**
         * Ends with '=', so the folder name has to be appended after it, unlike the other labels,
         * which are complete key=value pairs.
         */
        const val LABEL_FOLDER_NAME = "foldername="
        const val LABEL_SOURCE_SEARCH = "source=search"
        const val LABEL_SOURCE_FULLTEXT_SEARCH = "source=FTS"
        const val LABEL_SOURCE_TNT = "source=tnt"
        const val SMART_INBOX_WIZARD_SHOWN_FROM_TOGGLE_DIALOG = "toggledialog"

        // Dialog
        val mailerPermissionDialogExpose = ExposeEvent(
            area, MAILLIST_CONTENT_NAME, "permission-dialog.paused-need-permissions", list
        )
        /**
         * Extra that goes with the expose event above; it repeats the expose name and passes null
         * as the second argument.
         */
        val permissionDialogExposeExtra = UserInteractionInfo(
            "permission-dialog.paused-need-permissions",
            null,
            PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME
        )
        /**
         * Tap extra for the ignore button: the expose name plus '.ignore', with userAction set to
         * "tap".
         */
        val permissionDialogIgnoreTapExtra =
            UserInteractionInfo(
                "permission-dialog.paused-need-permissions.ignore",
                null,
                PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME,
                userAction = "tap"
            )
        val permissionDialogGrantTapExtra =
            UserInteractionInfo(
                "permission-dialog.paused-need-permissions.allow",
                null,
                PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME,
                userAction = "tap"
            )
        /**
         * Carries no component name of its own, so which button was tapped is told only by the tap
         * extra sent with it.
         */
        val mailerPermissionDialogUserAction = UserActionEvent(
            area, MAILLIST_CONTENT_NAME, list
        )

        // Snackbar permission granted
        val mailerPermissionSnackbarExpose = ExposeEvent(
            area,
            MAILLIST_CONTENT_NAME,
            "permission-dialog.allow-full-access.resurfaced",
            list
        )
        val permissionSnackbarExposeExtra = UserInteractionInfo(
            "permission-dialog.allow-full-access.resurfaced",
            null,
            PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME
        )
        /**
         * Built from the same arguments as the other user-action events here, but each is its own
         * instance.
         */
        val permissionSnackbarOkUserAction = UserActionEvent(
            area, MAILLIST_CONTENT_NAME, list
        )
        val permissionSnackbarOkTapExtra =
            UserInteractionInfo(
                "permission-dialog.allow-full-access.resurfaced.allow",
                null,
                PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME,
                userAction = "tap"
            )

        // Snackbar permission denied
        val mailerPermissionSnackbarDeniedExpose = ExposeEvent(
            area,
            MAILLIST_CONTENT_NAME,
            "permission-dialog.need-permissions",
            list
        )
        val permissionSnackbarDeniedExtra = UserInteractionInfo(
            "permission-dialog.need-permissions",
            null,
            PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME
        )
        val permissionSnackbarDeniedSettingsUserAction = UserActionEvent(
            area, MAILLIST_CONTENT_NAME, list
        )
        /**
         * Tap on the settings action of the denied snackbar: the expose name plus '.settings'.
         */
        val permissionSnackbarDeniedSettingsTapExtra =
            UserInteractionInfo(
                "permission-dialog.need-permissions.settings",
                null,
                PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME,
                userAction = "tap"
            )

        // Android permissions dialog
        val androidPermissionDialogExpose = ExposeEvent(
            area, MAILLIST_CONTENT_NAME,
            "permission-controller", list
        )
        /**
         * Sets componentName and componentPath by name and leaves every other parameter at its
         * default, unlike the positional extras around it.
         */
        val androidPermissionDialogExposeExtra = UserInteractionInfo(
            componentName = "permission-controller",
            componentPath = PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME
        )
        val androidPermissionDialogUserAction = UserActionEvent(
            area,
            MAILLIST_CONTENT_NAME, list
        )

        /**
         * One extra per system dialog button (limited, allow and reject), each the expose name
         * plus a suffix.
         */
        val androidPermissionDialogTapLimitedExtra =
            UserInteractionInfo(
                "permission-controller.limited",
                null,
                PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME,
                userAction = "tap"
            )

        val androidPermissionDialogTapAllowExtra =
            UserInteractionInfo(
                "permission-controller.allow",
                null,
                PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME,
                userAction = "tap"
            )
        val androidPermissionDialogTapRejectExtra =
            UserInteractionInfo(
                "permission-controller.reject",
                null,
                PHOTOBACKUP_PERMISSIONS_COMPONENT_NAME,
                userAction = "tap"
            )

        /*
         * TrackerSection definitions
         */
        val MAILLIST_TRACKING2 = TrackerSection(
            tracking2Event = list
        )

        /**
         * Bottom teaser sections map directly onto child events of the mail list event instead of
         * building their own.
         */
        // One Inbox switched on from the product page (UPP), and the smart inbox permission
        // snackbar shown after that: trop pixels without a tracking2 event.
        val ONEINBOX_ENABLED_BY_UPP_EVENT = TrackerSection(tropValue = "event.oneinbox.enabled_by_upp")
        /**
         * Like the section above, this holds only a trop value and no tracking2 event.
         */
        val ONE_INBOX_FLEXIBLE_TEASERS_ACTIVE = TrackerSection(tropValue = "event.oneinbox.flexible_teasers_active")
        val SMARTINBOX_PERMISSION_SNACKBAR_SHOWN_UPP_EVENT =
            TrackerSection(tropValue = "event.smartinbox.permission_snackbar_shown_upp")

        /**
         * Child event of the MailList event, so no area or content name is given here.
         */
        val BOTTOM_TEASER_UPSELL_EXPOSE = TrackerSection(
            tracking2Event = list.ExposeAdFreeBottomSheet
        )

        val BOTTOM_TEASER_UPSELL_DISMISS = TrackerSection(
            tracking2Event = list.AdFreeBottomSheetDismiss
        )

        val BOTTOM_TEASER_UPSELL_CANCEL = TrackerSection(
            tracking2Event = list.TapAdFreeBottomSheetCancel
        )

        val BOTTOM_TEASER_UPSELL_ACTION = TrackerSection(
            tracking2Event = list.TapAdFreeBottomSheetUpgrade
        )

        val MAILLIST_TRUSTED = TrackerSection(
            tracking2Event = list.ExposeMailItem
        )

        val MAIL_CLICKED = TrackerSection(
            tracking2Event = list.TapMailItem
        )

        /**
         * Wraps the bare MailList event, the same event MAILLIST_TRACKING2 wraps.
         */
        val AUTO_UPLOAD_PERMISSIONS_DIALOG_SCREENVIEW = TrackerSection(
            tracking2Event = list
        )
        /**
         * From here on, each section wraps one of the permission events defined above, so that
         * event's name and content name travel with the section.
         */
        val AUTO_UPLOAD_PERMISSIONS_DIALOG_EXPOSE = TrackerSection(
            tracking2Event = mailerPermissionDialogExpose
        )
        /**
         * Tap sections wrap user-action events; the section alone does not say which button was
         * pressed, since that comes from the matching tap extra above.
         */
        val AUTO_UPLOAD_PERMISSIONS_DIALOG_CLICKED = TrackerSection(
            tracking2Event = mailerPermissionDialogUserAction
        )
        val PERMISSION_SNACKBAR_EXPOSE = TrackerSection(
            tracking2Event = mailerPermissionSnackbarExpose
        )
        val PERMISSION_SNACKBAR_OK_TAP = TrackerSection(
            tracking2Event = permissionSnackbarOkUserAction
        )
        val PERMISSION_SNACKBAR_DENIED_EXPOSE = TrackerSection(
            tracking2Event = mailerPermissionSnackbarDeniedExpose
        )
        val PERMISSION_SNACKBAR_DENIED_SETTINGS_TAP = TrackerSection(
            tracking2Event = permissionSnackbarDeniedSettingsUserAction
        )
        val ANDROID_PERMISSION_DIALOG_EXPOSE = TrackerSection(
            tracking2Event = androidPermissionDialogExpose
        )
        val ANDROID_PERMISSION_DIALOG_TAP = TrackerSection(
            tracking2Event = androidPermissionDialogUserAction
        )
    }
}
