package com.meltarix.portal.android.mail.login.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking.tracking2.UserActionEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.PageType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

object LoginTrackerSections {
    /**
     * The same screen view serves as the trigger of every user action below.
     */
    private val loginScreenView = ScreenViewEvent(ApplicationArea.LOGIN, "login", PageType.LOGIN)
    private val userActionEvent = UserActionEvent(
        applicationArea = ApplicationArea.LOGIN,
        contentName = "login",
        belongsToScreenView = loginScreenView,
        pageType = PageType.LOGIN
    )

    /**
     * The three click sections share one event, so they cannot be told apart by their event alone.
     */
    internal val CLICK_FORGOT_PASSWORD = TrackerSection(tracking2Event = userActionEvent)
    internal val PI_LOGIN_LANDING_PAGE_SHOWN = TrackerSection(tracking2Event = loginScreenView)
    internal val LOGIN_CLICKED = TrackerSection(tracking2Event = userActionEvent)
    internal val REGISTRATION_CLICKED = TrackerSection(tracking2Event = userActionEvent)

    // Login wizard (onboarding after a login): one screen view, its user actions and exposes.
    private const val WIZARD_CONTENT_NAME = "login-wizard"
    private const val PHOTO_BACKUP_COMPONENT_NAME = "photobackup.permissions"
    private val wizardScreenView = ScreenViewEvent(ApplicationArea.LOGIN, WIZARD_CONTENT_NAME, PageType.LOGIN)
    private val wizardUserAction = UserActionEvent(ApplicationArea.LOGIN, WIZARD_CONTENT_NAME, wizardScreenView, PageType.LOGIN)

    private fun wizardExpose(componentPath: String) =
        ExposeEvent(ApplicationArea.LOGIN, WIZARD_CONTENT_NAME, componentPath, wizardScreenView, PageType.LOGIN)

    private fun tap(componentPath: String) =
        UserInteractionInfo(componentPath, componentName = PHOTO_BACKUP_COMPONENT_NAME, userAction = "tap")

    internal val PI_LOGIN_SCREEN_IS_SHOWN = TrackerSection(tracking2Event = loginScreenView)
    internal val EVENT_PASSWORD_FLOW = TrackerSection(tracking2Event = userActionEvent)

    internal val PI_MODULE_IS_SHOWN = TrackerSection(tracking2Event = wizardScreenView)
    internal val PI_MODULE_IS_SHOWN_CLOUD = TrackerSection(tracking2Event = wizardExpose("module.cloud"))
    internal val PI_MODULE_ACCOUNT_ADDED = TrackerSection(tracking2Event = wizardExpose("account-added"))
    internal val CLICK_MODULE_SKIP = TrackerSection(tracking2Event = wizardUserAction)
    internal val EVENT_MODULE_ENABLE = TrackerSection(tracking2Event = wizardUserAction)
    internal val PERMISSION_GRANTED = TrackerSection(tracking2Event = wizardUserAction)
    internal val PERMISSION_DENIED = TrackerSection(tracking2Event = wizardUserAction)
    internal val EVENT_NOTIFICATION_PERMISSION_ASKED = TrackerSection(tracking2Event = wizardExpose("notification-permission"))
    internal val EVENT_NOTIFICATION_PERMISSION_ALLOWED = TrackerSection(tracking2Event = wizardUserAction)
    internal val EVENT_NOTIFICATION_PERMISSION_NOT_ALLOWED = TrackerSection(tracking2Event = wizardUserAction)
    internal val IAP_TIP_BUTTON_CLICKED = TrackerSection(tracking2Event = wizardUserAction)
    internal val CAMERA_UPLOAD_USER_ACTION = TrackerSection(tracking2Event = wizardUserAction)
    internal val ANDROID_PERMISSION_DIALOG_EXPOSE = TrackerSection(tracking2Event = wizardExpose("permission-controller"))
    internal val ANDROID_PERMISSION_DIALOG_TAP = TrackerSection(tracking2Event = wizardUserAction)
    internal val PHOTO_BACKUP_SETUP_EXPOSE = TrackerSection(tracking2Event = wizardExpose("photobackup-setup"))
    internal val PHOTO_BACKUP_SETUP_RESURFACED_EXPOSE =
        TrackerSection(tracking2Event = wizardExpose("photobackup-setup.resurfaced"))
    internal val PHOTO_BACKUP_SNACKBAR_TAP = TrackerSection(tracking2Event = wizardUserAction)

    internal val userActionUpload = tap("photobackup-setup.upload")
    internal val userActionSkip = tap("photobackup-setup.skip")
    internal val androidPermissionDialogExposeExtra =
        UserInteractionInfo("permission-controller", componentName = PHOTO_BACKUP_COMPONENT_NAME)
    internal val androidPermissionTapLimitedExtra = tap("permission-controller.limited")
    internal val androidPermissionTapAllowExtra = tap("permission-controller.allow")
    internal val androidPermissionTapRejectExtra = tap("permission-controller.reject")
    internal val photoBackupSnackbarOkExtra =
        UserInteractionInfo("permission-dialog.allow-full-access", componentName = PHOTO_BACKUP_COMPONENT_NAME)
    internal val photoBackupSnackbarTapOkExtra = tap("permission-dialog.allow-full-access.ok")
    internal val photoBackupSnackbarSettingsExtra =
        UserInteractionInfo("permission-dialog.need-permissions", componentName = PHOTO_BACKUP_COMPONENT_NAME)
    internal val photoBackupSnackbarTapSettingsExtra = tap("permission-dialog.need-permissions.settings")
}
