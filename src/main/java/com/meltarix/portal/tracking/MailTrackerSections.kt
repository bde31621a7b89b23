/*
 * Holds fixed TrackerSection values, each wrapping either a tracking2 event or a trop value
 * string, for mail list, drawer, login, attachment viewer, settings, post-avise and PGP screens.
 * Some tracking2 events are built here from ScreenViewEvent, UserActionEvent, ExposeEvent and
 * UserInteractionInfo, using an application area, a content name and sometimes a component path or
 * page type. Object properties are initialized top to bottom, so each helper event is declared
 * above the sections that wrap it. Moving a section above its helper would wrap null.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking.tracking2.UserActionEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.PageType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * Extends MailListTrackerSections, so everything that class exposes is also reachable through this
 * object.
 */
object MailTrackerSections : MailListTrackerSections() {

    /**
     * Content name shared by all five attachment viewer UserActionEvent and ExposeEvent values
     * below; changing it changes every one of them.
     */
    const val CONTENT_NAME_ATTACHMENT_VIEWER: String = "attachment-viewer"
    /**
     * Unlike the plain val fields, const values are inlined into callers at compile time, so
     * changing one needs the callers recompiled.
     */
    const val LABEL_MAIL_CATEGORY: String = "mailcategory"
    const val LABEL_SMART_CATEGORY: String = "smartcategory"

    val MAILLIST_EXPOSE: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Mail.MailList.Expose)

    val GROUPED_ORDERS_LIST_EXPOSE: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Mail.GroupedOrdersMailList.Expose)

    val ALERT_CENTER_ICON_PRESENTED_EXPOSE: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.NavDrawer.MailDrawer.RedDotAccount)

    val ALERT_CENTER_ICON_ON_OTHER_ACCOUNTS_EXPOSE: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.NavDrawer.MailDrawer.RedDotInAccountList)

    val ALERT_CENTER_ICON_CLICKED: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.NavDrawer.MailDrawer.OnRedDotAccountTap)

    /**
     * Sent when the connectivity checks of NetworkConnectionTracker disagree; a trop pixel without a tracking2 event.
     */
    val NETWORK_AVAILIBILITY_MISMATCH_TRACKER: TrackerSection =
        TrackerSection(tropValue = "event.network.availability_mismatch")

    /**
     * Sent when a downloaded mail body can't be written to its file; a trop pixel without a tracking2 event.
     */
    @JvmField
    val BODY_PERSISTING_FAILED: TrackerSection =
        TrackerSection(tropValue = "android/mail/maildetail/bodypersistingfailed")

    /**
     * Private and wrapped directly by LOGIN_FAILED_RELOGIN_DIALOG_VIEW; it must stay above
     * reloginDialogUserAction, which takes it as an argument.
     */
    private val reloginDialogScreenView: ScreenViewEvent = ScreenViewEvent(
        ApplicationArea.LOGIN,
        "relogin-dialog",
        PageType.LOGIN
    )
    private val reloginDialogUserAction: UserActionEvent = UserActionEvent(
        ApplicationArea.LOGIN,
        "relogin-dialog",
        reloginDialogScreenView,
        PageType.LOGIN
    )

    val LOGIN_FAILED_RELOGIN_DIALOG_VIEW: TrackerSection =
        TrackerSection(tracking2Event = reloginDialogScreenView)

    /**
     * Both relogin dialog buttons wrap the same reloginDialogUserAction instance, so the two taps
     * cannot be told apart by their tracking2 event alone.
     */
    val CLICK_LOGIN_FAILED_DIALOG_REENTER_PASSWORD: TrackerSection =
        TrackerSection(tracking2Event = reloginDialogUserAction)

    val CLICK_LOGIN_FAILED_DIALOG_REMOVE_ACCOUNT: TrackerSection =
        TrackerSection(tracking2Event = reloginDialogUserAction)

    /**
     * Wraps the MailDrawer node itself rather than one of its nested events, unlike the other
     * drawer sections.
     */
    val NAVIGATION_DRAWER_OPEN: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.NavDrawer.MailDrawer)

    val NAVIGATION_DRAWER_UP_SELLING_CLICK: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.NavDrawer.MailDrawer.UpsellingTap)

    val NAVIGATION_DRAWER_UP_SELLING_EXPOSE: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.NavDrawer.MailDrawer.ShowUpselling)

    val SMART_SERVICE_CATEGORY_CLICK: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Mail.MailDetail.TapSmartHeader)

    val SMART_SERVICE_LINK_CLICK: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Mail.MailDetail.TapUnsupportedCarrierLink)

    val SMART_SERVICE_LINK_NL_UNSUBSCRIBE_CLICK: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Mail.MailDetail.TapNewsletterUnsubscribe)

    val SMART_SERVICE_NOTIFICATION_MANAGEMENT_CLICK: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Mail.MailDetail.TapNotificationManagement)

    @JvmField
    val TNT_EVENT_SMART_SERVICE_EXPAND_INFO: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Mail.MailDetail.TapShippingDetails)

    val ATTACHMENT_PREVIEW_PI: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Mail.AttachmentViewer)

    /**
     * Built with the same three arguments as optionsMenuItemTapUserAction and
     * bottomMenuTapUserAction, but each is a separate instance owned by its own section, and none
     * passes a page type.
     */
    val moreMenuTapUserAction: UserActionEvent = UserActionEvent(
        ApplicationArea.MAIL,
        CONTENT_NAME_ATTACHMENT_VIEWER,
        Tracking2Event.Mail.AttachmentViewer
    )

    /**
     * Not wrapped by any section here. Only the first argument, a component path, and the last,
     * "tap", are set; the four middle arguments are null.
     */
    val moreMenuTapExtra: UserInteractionInfo = UserInteractionInfo(
        "navigationbar.more-options",
        null,
        null,
        null,
        null,
        "tap"
    )

    /**
     * The third argument, "save-dialog", distinguishes this expose event from
     * attachmentSavedExpose, which shares area and content name.
     */
    val moreMenuExpose: ExposeEvent = ExposeEvent(
        ApplicationArea.MAIL,
        CONTENT_NAME_ATTACHMENT_VIEWER,
        "save-dialog",
        Tracking2Event.Mail.AttachmentViewer
    )

    val MORE_MENU_TAP: TrackerSection = TrackerSection(
        tracking2Event = moreMenuTapUserAction
    )

    /**
     * Internal, so only code in the same module can use it, unlike the other sections.
     */
    internal val MORE_MENU_EXPOSE: TrackerSection =
        TrackerSection(tracking2Event = moreMenuExpose)

    val optionsMenuItemTapUserAction: UserActionEvent = UserActionEvent(
        ApplicationArea.MAIL,
        CONTENT_NAME_ATTACHMENT_VIEWER,
        Tracking2Event.Mail.AttachmentViewer
    )

    val OPTIONS_MENU_ITEM_TAP: TrackerSection =
        TrackerSection(tracking2Event = optionsMenuItemTapUserAction)

    /**
     * A non-const val, so it must stay declared above attachmentSavedExpose; if moved below, that
     * event would get null when the object initializes.
     */
    val COMPONENT_PATH_SAVED_TO_CLOUD: String = "snackbar.saved-to-cloud-success"

    val attachmentSavedExpose: ExposeEvent = ExposeEvent(
        ApplicationArea.MAIL,
        CONTENT_NAME_ATTACHMENT_VIEWER,
        COMPONENT_PATH_SAVED_TO_CLOUD,
        Tracking2Event.Mail.AttachmentViewer
    )

    val ATTACHMENT_PREVIEW_EVENT_SAVED_CLOUD: TrackerSection =
        TrackerSection(tracking2Event = attachmentSavedExpose)

    /**
     * Although grouped with the attachment preview sections, it wraps an event from the MailDetail
     * tree.
     */
    val ATTACHMENT_PREVIEW_SAVED_LOCAL_FOLDER_OPEN: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Mail.MailDetail.TapOpenFolder)

    // Attachment viewer: toolbar item taps and swipes to the next or previous attachment.
    val TOOLBAR_MENU_CLICKED: TrackerSection =
        TrackerSection(tropValue = "event.attachmentpreview.toolbar_menu_clicked")

    /**
     * The next and previous swipes are trop-only sections with no tracking2 event.
     */
    val ATTACHMENT_PREVIEW_EVENT_NEXT: TrackerSection =
        TrackerSection(tropValue = "event.attachmentpreview.next")

    val ATTACHMENT_PREVIEW_EVENT_PREVIOUS: TrackerSection =
        TrackerSection(tropValue = "event.attachmentpreview.previous")

    val SCREEN_VIEW_NEWS: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Editorial.News)

    val SETTINGS_OVERVIEW: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Settings.Display)

    /**
     * Wraps a member nested under the Display event that SETTINGS_OVERVIEW uses.
     */
    val SETTINGS_OVERVIEW_SWITCH_TO_ACCOUNT: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.Settings.Display.switchOfAccount)

    /**
     * The six profile image sections all wrap events from the AccountSetting tree: two exposes
     * (bottom sheet and avatar) and four taps (avatar, camera, gallery, delete).
     */
    @JvmField
    val ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_EXPOSED: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.AccountSettings.AccountSetting.profileAvatarBottomSheetExposeEvent)

    @JvmField
    val ACCOUNT_SETTINGS_PROFILE_IMAGE_DISPLAYED: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.AccountSettings.AccountSetting.profileAvatarExposeEvent)

    @JvmField
    val ACCOUNT_SETTINGS_PROFILE_IMAGE_CLICK: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.AccountSettings.AccountSetting.profileAvatarTap)

    @JvmField
    val ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_CAMERA: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.AccountSettings.AccountSetting.profileAvatarBottomSheetCameraTap)

    @JvmField
    val ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_GALLERY: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.AccountSettings.AccountSetting.profileAvatarBottomSheetGalleryTap)

    @JvmField
    val ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_DELETE: TrackerSection =
        TrackerSection(tracking2Event = Tracking2Event.AccountSettings.AccountSetting.profileAvatarBottomSheetDeleteTap)

    /**
     * Enable and disable are separate trop values instead of one event with a state.
     */
    @JvmField
    val SETTINGS_ATTACHMENT_PREVIEW_ENABLE: TrackerSection =
        TrackerSection(tropValue = "event.settings.attachmentpreview.enable")

    @JvmField
    val SETTINGS_ATTACHMENT_PREVIEW_DISABLE: TrackerSection =
        TrackerSection(tropValue = "event.settings.attachmentpreview.disable")

    /**
     * One trop value for showing the theme dialog and three for the choices day, night and follow
     * system.
     */
    @JvmField
    val SETTINGS_THEME_DAY_NIGHT_DIALOG_VIEW: TrackerSection =
        TrackerSection(tropValue = "event.settings.theme.dialog_view")

    @JvmField
    val SETTINGS_THEME_DAY_NIGHT_FORCE_DAY_SELECTED: TrackerSection =
        TrackerSection(tropValue = "event.settings.theme.day_selected")

    @JvmField
    val SETTINGS_THEME_DAY_NIGHT_FORCE_NIGHT_SELECTED: TrackerSection =
        TrackerSection(tropValue = "event.settings.theme.night_selected")

    @JvmField
    val SETTINGS_THEME_DAY_NIGHT_FOLLOW_SYSTEM_SELECTED: TrackerSection =
        TrackerSection(tropValue = "event.settings.theme.system_selected")

    val bottomMenuTapUserAction: UserActionEvent = UserActionEvent(
        ApplicationArea.MAIL,
        CONTENT_NAME_ATTACHMENT_VIEWER,
        Tracking2Event.Mail.AttachmentViewer
    )

    val BOTTOM_MENU_TAP: TrackerSection = TrackerSection(
        tracking2Event = bottomMenuTapUserAction
    )

    // the post-avise web screen (PostAviseWebviewActivity) and its deep links
    val POST_AVISE_WEBPAGE_OPEN: TrackerSection = TrackerSection(tropValue = "event.postavise.webpage_open")
    /**
     * Closing is split by cause: by user here, by event on the next line.
     */
    val POST_AVISE_WEBPAGE_ERROR: TrackerSection = TrackerSection(tropValue = "event.postavise.webpage_error")
    val POST_AVISE_WEBPAGE_CLOSE_BY_USER: TrackerSection = TrackerSection(tropValue = "event.postavise.webpage_close_by_user")
    val POST_AVISE_WEBPAGE_CLOSE_BY_EVENT: TrackerSection = TrackerSection(tropValue = "event.postavise.webpage_close_by_event")
    /**
     * The three deep link sections cover the post-activation link and the two not-logged-in cases
     * (no user, or the given account).
     */
    val POST_AVISE_DEEPLINK_POST_ACTIVATION: TrackerSection = TrackerSection(tropValue = "event.postavise.deeplink_post_activation")
    val POST_AVISE_DEEPLINK_NO_USER_LOGGED_IN: TrackerSection = TrackerSection(tropValue = "event.postavise.deeplink_no_user_logged_in")
    val POST_AVISE_DEEPLINK_ACCOUNT_NOT_LOGGED_IN: TrackerSection =
        TrackerSection(tropValue = "event.postavise.deeplink_account_not_logged_in")

    // PGP activation (ActivatePGPOnMobileDialogFragment, PGPSetupActivity, PGPEnterCodeFragment): trop pixels
    @JvmField
    val PGP_ACTIVATION_POPUP_OK: TrackerSection = TrackerSection(tropValue = "event.pgp.activation_popup.ok")

    /**
     * Pairs with PGP_ACTIVATION_POPUP_OK as the two answers to the activation popup.
     */
    @JvmField
    val PGP_ACTIVATION_POPUP_CANCEL: TrackerSection = TrackerSection(tropValue = "event.pgp.activation_popup.cancel")

    @JvmField
    val PGP_ACTIVATION_SCAN_QR_CODE: TrackerSection = TrackerSection(tropValue = "event.pgp.qr_scan")

    /**
     * Separate from PGP_ACTIVATION_SCAN_QR_CODE so a started scan and a cancelled scan are
     * distinguishable.
     */
    @JvmField
    val PGP_ACTIVATION_SCAN_QR_CODE_CANCEL: TrackerSection = TrackerSection(tropValue = "event.pgp.qr_scan.cancel")

    @JvmField
    val PGP_ACTIVATION_ENTER_CODE: TrackerSection = TrackerSection(tropValue = "event.pgp.enter_code")

    /**
     * Trop value for the last step of the PGP activation flow.
     */
    @JvmField
    val PGP_ACTIVATION_FINISHED: TrackerSection = TrackerSection(tropValue = "event.pgp.activation_finished")
}
