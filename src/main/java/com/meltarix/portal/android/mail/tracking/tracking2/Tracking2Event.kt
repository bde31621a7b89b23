/*
 * Defines a closed catalogue of analytics screens and the events derived from them, and turns any
 * of them into an EventData record. Each screen is a data object or data class whose constructor
 * fixes its application area, business event type and content name. Inside its body, vals call the
 * create helpers with the screen itself as receiver, so each derived expose or user action event
 * points back at that screen through belongsToScreenView. The helpers fall back to the screen's
 * area and content name when no override is passed. toEventData then flattens an event into
 * EventData, defaulting the page type and reducing the parent screen to its content name.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.EventData
import com.meltarix.portal.android.mail.tracking2.model.PageType

/**
 * Root of all tracking events. The constructor values are private, so outside code reaches them
 * only through toEventData, while the create helpers read them from their receiver. Of the
 * subclasses here, only WelcomeTour forwards a pageType, and none forwards a non-null
 * componentPath.
 */
@Suppress("TooManyFunctions", "computedStartIndentation")
sealed class Tracking2Event(
    private val applicationArea: ApplicationArea,
    private val businessEventType: BusinessEventType,
    private val contentName: String,
    private val componentPath: String? = null,
    private val pageType: PageType? = null
) {
    /**
     * Builds an expose event whose parent is the receiver. Because this is a member extension,
     * unqualified applicationArea and contentName resolve to the receiver, which in the screen
     * objects below is the screen itself. Unlike createTechnicalEvent, pageType is forwarded as
     * given, so omitting it leaves the expose with null rather than the screen's page type.
     * Example: Compose.ExposeMailQuotaLimitReachedDialog gets MAIL, "mail-compose", path
     * "mail-compose.mail-quota-layer", parent Compose and LAYER.
     */
    internal fun Tracking2Event.createExposeEvent(
        componentPath: String,
        exposeApplicationArea: ApplicationArea? = null,
        customContentName: String? = null,
        pageType: PageType? = null
    ): ExposeEvent {
        // Overrides win. Without them, the expose keeps the screen's area and name, so several
        // exposes from one screen share a contentName and differ only by componentPath.
        val finalApplicationArea = exposeApplicationArea ?: applicationArea
        val finalContentName = customContentName ?: contentName

        // Refuses to derive an expose from another expose. error throws IllegalStateException; in
        // the val initializers below, such a throw would surface while the screen object is first
        // initialized.
        return if (this !is ExposeEvent) {
            ExposeEvent(
                applicationArea = finalApplicationArea,
                contentName = finalContentName,
                componentPath = componentPath,
                belongsToScreenView = this,
                pageType = pageType
            )
        } else {
            error("This Tracking2Event is already an ExposeEvent: $this")
        }
    }

    /**
     * Builds a user action event with the receiver as its parent screen, taking the receiver's
     * area and content name unless they are overridden. pageType again does not fall back to the
     * screen's. Example: MailList.TapMailItem is built as UserActionEvent(MAIL, "maillist",
     * MailList, null).
     */
    internal fun Tracking2Event.createUserActionEvent(
        customApplicationArea: ApplicationArea? = null,
        customContentName: String? = null,
        pageType: PageType? = null
    ): UserActionEvent {
        val finalApplicationArea = customApplicationArea ?: applicationArea
        val finalContentName = customContentName ?: contentName

        // Same guard as for exposes: a user action cannot parent another user action, and the
        // attempt throws IllegalStateException.
        return if (this !is UserActionEvent) {
            UserActionEvent(finalApplicationArea, finalContentName, this, pageType)
        } else {
            error("This Tracking2Event is already an UserActionEvent: $this")
        }
    }

    /**
     * Builds a technical event from the receiver's area, name and page type. Unlike the other two
     * helpers, it passes no parent screen, so the result carries no link back to the receiver.
     */
    internal fun Tracking2Event.createTechnicalEvent(
        customApplicationArea: ApplicationArea? = null,
        customContentName: String? = null,
        customPageType: PageType? = null
    ): TechnicalEvent {
        val finalApplicationArea = customApplicationArea ?: applicationArea
        val finalContentName = customContentName ?: contentName
        // Only this helper inherits pageType. For a WelcomeTour page, for example, an omitted
        // customPageType yields SETUP.
        val finalPageType = customPageType ?: pageType

        return if (this !is TechnicalEvent) {
            TechnicalEvent(finalApplicationArea, finalContentName, finalPageType)
        } else {
            error("This Tracking2Event is already a TechnicalEvent: $this")
        }
    }

    override fun toString() = contentName

    /**
     * Flattens the event for sending. A null pageType becomes APPLICATION. Example: MailList
     * yields SCREEN_VIEW, "maillist", APPLICATION, MAIL, with no component path and no parent.
     */
    open fun toEventData(): EventData = EventData(
        businessEventType = businessEventType,
        contentName = contentName,
        pageType = pageType ?: PageType.APPLICATION,
        applicationArea = applicationArea,
        componentPath = componentPath,
        belongsToScreenView = when (this) {
            is ExposeEvent -> belongsToScreenView.contentName
            is UserActionEvent -> belongsToScreenView.contentName
            else -> null
        }
    )

    /**
     * Mail-area screens. Each subclass is a SCREEN_VIEW with only a content name, so its own
     * EventData reports page type APPLICATION and no component path.
     */
    sealed class Mail(
        contentName: String
    ) : Tracking2Event(ApplicationArea.MAIL, BusinessEventType.SCREEN_VIEW, contentName) {

        data object LockScreen : Mail(contentName = "lockscreen")

        data object Compose : Mail(
            contentName = "mail-compose",
        ) {
            /**
             * These layer events set the page type to LAYER while keeping Compose as parent and
             * "mail-compose" as content name. The quota and attachment dialog exposes differ only
             * in componentPath.
             */
            val ExposeMailQuotaLimitReachedDialog: ExposeEvent = createExposeEvent(
                componentPath = "mail-compose.mail-quota-layer",
                pageType = PageType.LAYER
            )
            /**
             * The three quota-dialog actions and the three attachment-dialog actions are each
             * built from identical arguments. Only the property they are stored in tells them
             * apart.
             */
            val TaOkMailQuotaLimitReached: UserActionEvent = createUserActionEvent(
                pageType = PageType.LAYER
            )
            val TapUpgradeMailQuotaLimitReached: UserActionEvent = createUserActionEvent(
                pageType = PageType.LAYER
            )
            val dismissMailQuotaLimitReached: UserActionEvent = createUserActionEvent(
                pageType = PageType.LAYER
            )
            val ExposeMailAttachmentSizeLimitReachedDialog: ExposeEvent = createExposeEvent(
                componentPath = "mail-compose.attachment-to-large-layer",
                pageType = PageType.LAYER
            )
            val TapOkMailAttachmentSizeLimitReached: UserActionEvent = createUserActionEvent(
                pageType = PageType.LAYER
            )
            val TapUpgradeMailAttachmentSizeLimitReached: UserActionEvent = createUserActionEvent(
                pageType = PageType.LAYER
            )
            val dismissMailAttachmentSizeLimitReached: UserActionEvent = createUserActionEvent(
                pageType = PageType.LAYER
            )
        }

        data object HelpAndFeedback : Mail(
            contentName = "help-feedback",
        ) {
            /**
             * Each tap here inherits area MAIL and content name "help-feedback" with no page type,
             * so all six are built from identical arguments.
             */
            val TabHelpChat: UserActionEvent = createUserActionEvent()
            val TabHotlineCall: UserActionEvent = createUserActionEvent()
            val TabFaqLink: UserActionEvent = createUserActionEvent()
            val TabShowMoreQuestions: UserActionEvent = createUserActionEvent()
            val TabReportTechnicalIssue: UserActionEvent = createUserActionEvent()
            val TabNavigationCloseIcon: UserActionEvent = createUserActionEvent()
        }

        // Being vals in an object, these events are created once, in declaration order, when
        // MailList is first accessed. Each is then a single shared instance rather than a new one
        // per send.
        data object MailList : Mail(
            contentName = "maillist",
        ) {
            /**
             * The screen's own expose uses the same string for componentPath as the screen's
             * content name.
             */
            val Expose: ExposeEvent = createExposeEvent(
                componentPath = "maillist",
            )

            val ExposeMailItem: ExposeEvent = createExposeEvent(
                componentPath = "mailitem",
            )

            val ExposeAdFreeBottomSheet: ExposeEvent = createExposeEvent(
                componentPath = "maillist.bottom-sheet.adfree-layer",
            )

            val TapAdFreeBottomSheetUpgrade: UserActionEvent = createUserActionEvent()
            val TapAdFreeBottomSheetCancel: UserActionEvent = createUserActionEvent()
            val AdFreeBottomSheetDismiss: UserActionEvent = createUserActionEvent()

            val TapMailItem: UserActionEvent = createUserActionEvent()
            val OneInboxDialogActionEvent: UserActionEvent = createUserActionEvent()
            val TapOneInboxTabItem: UserActionEvent = createUserActionEvent()

            /**
             * This path has no "maillist." prefix, unlike the profile exposes below. The helper
             * adds no prefix, so paths are sent exactly as written here.
             */
            val UclExpose: ExposeEvent = createExposeEvent(
                componentPath = "ucl",
            )

            val UclUserAction: UserActionEvent = createUserActionEvent()

            val ProfileAvatarPictureExpose: ExposeEvent = createExposeEvent(
                componentPath = "maillist.profile-picture",
            )

            val ProfileAvatarBadgeExpose: ExposeEvent = createExposeEvent(
                componentPath = "maillist.profile.alerts-icon",
            )

            val ProfileAvatarTapUserAction: UserActionEvent = createUserActionEvent()
        }

        // All of this screen's user actions share area MAIL, content name "maildetail" and parent
        // MailDetail, with a null page type.
        data object MailDetail : Mail(
            contentName = "maildetail"
        ) {
            val Expose: ExposeEvent = createExposeEvent(
                componentPath = "maildetail"
            )
            val SwipeToDifferentMail: UserActionEvent = createUserActionEvent()
            val ClickLink: UserActionEvent = createUserActionEvent()
            val Scroll: UserActionEvent = createUserActionEvent()
            val TapDelete: UserActionEvent = createUserActionEvent()
            val TapStar: UserActionEvent = createUserActionEvent()
            val TapReply: UserActionEvent = createUserActionEvent()
            val TapReplyFab: UserActionEvent = createUserActionEvent()
            val TapReplyAllFab: UserActionEvent = createUserActionEvent()
            val TapReplyAll: UserActionEvent = createUserActionEvent()
            val TapForward: UserActionEvent = createUserActionEvent()
            val TapMarkAsUnread: UserActionEvent = createUserActionEvent()
            val TapMoveToFolder: UserActionEvent = createUserActionEvent()
            val TapMarkAsSpam: UserActionEvent = createUserActionEvent()
            val TapPrint: UserActionEvent = createUserActionEvent()
            val TapResend: UserActionEvent = createUserActionEvent()
            val TapMarkAsNoSpam: UserActionEvent = createUserActionEvent()
            val TapBackToMailList: UserActionEvent = createUserActionEvent()
            val TapMenuUnsubscribe: UserActionEvent = createUserActionEvent()
            val TapMoreOptions: UserActionEvent = createUserActionEvent()
            val TapReportSpamInNewsletterDialog: UserActionEvent = createUserActionEvent()
            val TapUnsubscribeInNewsletterDialog: UserActionEvent = createUserActionEvent()
            val TapRfcHeadersClose: UserActionEvent = createUserActionEvent()
            val TapMessageDetailsVisibilityToggle: UserActionEvent = createUserActionEvent()
            val TapShowExternalContent: UserActionEvent = createUserActionEvent()
            val TapRfcHeaderOpen: UserActionEvent = createUserActionEvent()
            val TapAttachmentClip: UserActionEvent = createUserActionEvent()
            val TapOpenFolder: UserActionEvent = createUserActionEvent()
            val TapSmartHeader: UserActionEvent = createUserActionEvent()
            val TapNewsletterUnsubscribe: UserActionEvent = createUserActionEvent()
            val TapNotificationManagement: UserActionEvent = createUserActionEvent()
            val TapUnsupportedCarrierLink: UserActionEvent = createUserActionEvent()
            val TapShippingDetails: UserActionEvent = createUserActionEvent()
            val TapCarrierLinkMailDetail: UserActionEvent = createUserActionEvent()
            /**
             * Uses a "smartservice-orders" path while its parent stays MailDetail.
             */
            val CarrierLogoExpose: ExposeEvent = createExposeEvent(
                componentPath = "smartservice-orders.shipment.carrier-logo"
            )
        }

        data object SearchMailList : Mail(
            contentName = "search",
        ) {
            val AiSearchIconExpose: ExposeEvent = createExposeEvent(
                componentPath = "search-toolbar.ai-search-icon"
            )
            val AiSearchIconTap: UserActionEvent = createUserActionEvent()
        }

        // The dotted content name is passed through unchanged, like any other name.
        data object GroupedOrdersMailList : Mail(
            contentName = "orders.order-maillist",
        ) {
            val Expose: ExposeEvent = createExposeEvent(
                componentPath = "orderlist.groupedorders",
            )
        }

        data object OrdersList : Mail(
            contentName = "orders",
        ) {
            val Expose: ExposeEvent = createExposeEvent(
                componentPath = "smartservice.category",
            )

            /**
             * Same carrier-logo idea as MailDetail.CarrierLogoExpose, but with OrdersList as
             * parent and its own path.
             */
            @SuppressWarnings("MaxLineLength")
            val CarrierLogoExpose: ExposeEvent = createExposeEvent(
                componentPath = "orderlist.groupedorders.carrier-logo",
            )
            val TapCarrierLinkMailList: UserActionEvent = createUserActionEvent()
            val TapMailItem: UserActionEvent = createUserActionEvent()
            val OneInboxDialogActionEvent: UserActionEvent = createUserActionEvent()
            val TapOneInboxTabItem: UserActionEvent = createUserActionEvent()
        }

        // Positional form of the same constructor. It is a plain screen view with no derived
        // events.
        data object AttachmentViewer : Mail("attachment-viewer")

        data object FolderManagement : Mail("folder-settings") {
            val ExposeFolderLimitReached: ExposeEvent = createExposeEvent(
                componentPath = "folderlimit-reached-layer"
            )
            val TapFolderLimitReached: UserActionEvent = createUserActionEvent()
        }
    }

    /**
     * Editorial screens use the same SCREEN_VIEW setup but report area EDITORIAL.
     */
    sealed class Editorial(
        contentName: String
    ) : Tracking2Event(ApplicationArea.EDITORIAL, BusinessEventType.SCREEN_VIEW, contentName) {
        data object News : Editorial("news")
    }

    /**
     * The drawer reports area MAIL like Mail, but sits in a separate sealed branch, so a when over
     * Mail subtypes does not match it.
     */
    sealed class NavDrawer(
        contentName: String
    ) : Tracking2Event(ApplicationArea.MAIL, BusinessEventType.SCREEN_VIEW, contentName) {

        data object MailDrawer : NavDrawer(
            contentName = "navdrawer",
        ) {
            /**
             * The single positional argument in these calls is componentPath, the helper's first
             * parameter.
             */
            val RedDotAccount: ExposeEvent = createExposeEvent("navdrawer.profile.alerts")
            val RedDotInAccountList: ExposeEvent = createExposeEvent("navdrawer.accounts")
            val OnRedDotAccountTap: UserActionEvent = createUserActionEvent()
            val UpsellingTap: UserActionEvent = createUserActionEvent()
            val ShowUpselling: ExposeEvent = createExposeEvent("navdrawer.upgrade-mail-button")
        }
    }

    /**
     * Branch for CLOUD-area screen views. It declares no subclasses in its body.
     */
    sealed class Cloud(
        contentName: String
    ) : Tracking2Event(ApplicationArea.CLOUD, BusinessEventType.SCREEN_VIEW, contentName)

    /**
     * Alert screens report area MAIL, yet their user actions override the area to SETTINGS while
     * keeping the alert screen as parent. A tap is therefore attributed to SETTINGS but linked to
     * "alerts" or "archive".
     */
    sealed class AlertCenterEvent(
        contentName: String
    ) : Tracking2Event(ApplicationArea.MAIL, BusinessEventType.SCREEN_VIEW, contentName) {

        data object AlertsDisplay : AlertCenterEvent(
            contentName = "alerts"
        ) {
            val AlertListExposeOrUpdate: ExposeEvent = createExposeEvent(
                componentPath = "alerts.alertlist"
            )

            val alertTap: UserActionEvent = createUserActionEvent(
                customApplicationArea = ApplicationArea.SETTINGS
            )
            val alertButtonTap: UserActionEvent = createUserActionEvent(
                customApplicationArea = ApplicationArea.SETTINGS
            )
            val alertSwipeToArchive: UserActionEvent = createUserActionEvent(
                customApplicationArea = ApplicationArea.SETTINGS
            )
            val alertClickArchive: UserActionEvent = createUserActionEvent(
                customApplicationArea = ApplicationArea.SETTINGS
            )
        }

        data object ArchiveDisplay : AlertCenterEvent(
            contentName = "archive"
        ) {
            val ArchiveListExposeOrUpdate: ExposeEvent = createExposeEvent(
                componentPath = "archive.alertlist"
            )
            val alertBackToAlertList: UserActionEvent = createUserActionEvent(
                customApplicationArea = ApplicationArea.SETTINGS
            )
            /**
             * Declared in both AlertsDisplay and ArchiveDisplay. The two instances differ only by
             * their parent and the content name taken from it.
             */
            val alertButtonTap: UserActionEvent = createUserActionEvent(
                customApplicationArea = ApplicationArea.SETTINGS
            )
        }
    }

    sealed class Settings(
        contentName: String
    ) : Tracking2Event(ApplicationArea.SETTINGS, BusinessEventType.SCREEN_VIEW, contentName) {
        data object Display : Settings(
            contentName = "settings"
        ) {
            /**
             * Uses ApplicationArea.SETTING, a different constant from the screen's SETTINGS, and
             * content name "accounts", while the parent stays Display with "settings". The type is
             * inferred as UserActionEvent from the helper.
             */
            val switchOfAccount = createUserActionEvent(
                customApplicationArea = ApplicationArea.SETTING,
                customContentName = "accounts"
            )
        }
    }

    /**
     * The private constructor lets only subclasses nested in this body extend AccountSettings.
     * These screens report area MAIL.
     */
    sealed class AccountSettings private constructor(contentName: String) :
        Tracking2Event(ApplicationArea.MAIL, BusinessEventType.SCREEN_VIEW, contentName) {
        data object AccountSetting : AccountSettings("settings-account") {
            /**
             * Holds the same string passed to the constructor above, so the two stay equal only if
             * both are edited together.
             */
            const val SETTINGS_ACCOUNT = "settings-account"

            val mailQuotaExposeEvent = createExposeEvent(componentPath = "quota-mail")
            val alertIconExposeEvent = createExposeEvent(
                componentPath = "accountnotification.alerticon"
            )
            val upgradeButtonTap = createUserActionEvent()
            val accountNotificationTap = createUserActionEvent()
            val profileAvatarExposeEvent = createExposeEvent(
                componentPath = "account.profile.image"
            )
            /**
             * Reports content name "account" instead of "settings-account", but keeps
             * AccountSetting as parent.
             */
            val profileAvatarBottomSheetExposeEvent = createExposeEvent(
                componentPath = "settings-account.profile.image.options",
                customContentName = "account"
            )
            val profileAvatarTap = createUserActionEvent()
            val profileAvatarBottomSheetCameraTap = createUserActionEvent()
            val profileAvatarBottomSheetGalleryTap = createUserActionEvent()
            val profileAvatarBottomSheetDeleteTap = createUserActionEvent()
            /**
             * Attributed to content name "settings-notifications" while its parent remains
             * AccountSetting.
             */
            val mailCategoryNotificationToggleTap = createUserActionEvent(customContentName = "settings-notifications")
        }
    }

    /**
     * Each subclass picks its own business event type, so this one branch holds screen views,
     * exposes, user actions and technical events. None of them is an ExposeEvent or
     * UserActionEvent, so toEventData gives them no parent.
     */
    sealed class Premium(
        contentName: String,
        businessEventType: BusinessEventType
    ) : Tracking2Event(ApplicationArea.PREMIUM, businessEventType, contentName) {
        /**
         * Each data class has its own public contentName. It is separate from the private base
         * field but holds the same value, and the generated equals and hashCode are built from it.
         */
        data class TabClickOnePager(val contentName: String) : Premium(contentName, BusinessEventType.USER_ACTION)
        data class OnePager(val contentName: String) : Premium(contentName, BusinessEventType.SCREEN_VIEW)
        data class OnePagerExpose(val contentName: String) : Premium(contentName, BusinessEventType.EXPOSE)
        data class OnePagerPurchaseClick(val contentName: String) : Premium(contentName, BusinessEventType.USER_ACTION)
        data class MultiLandingPage(val contentName: String) : Premium(contentName, BusinessEventType.SCREEN_VIEW)
        data class MultiLandingPageExpose(val contentName: String) : Premium(contentName, BusinessEventType.EXPOSE)
        data class MultiLandingPageSwipe(val contentName: String) : Premium(contentName, BusinessEventType.USER_ACTION)
        data class MultiLandingPagePurchaseClick(
            val contentName: String
        ) : Premium(contentName, BusinessEventType.USER_ACTION)

        data class SingleLandingPage(val contentName: String) : Premium(contentName, BusinessEventType.SCREEN_VIEW)
        data class SingleLandingPageExpose(val contentName: String) :
            Premium(contentName, BusinessEventType.EXPOSE)
        data class IapSuccess(val contentName: String) : Premium(contentName, BusinessEventType.TECHNICAL_EVENT)
        data class IapFail(val contentName: String) : Premium(contentName, BusinessEventType.TECHNICAL_EVENT)

        /**
         * Starts from the base EventData and replaces only the page type. Every Premium event
         * therefore reports LANDING, whatever the base would have chosen.
         */
        override fun toEventData(): EventData {
            return super.toEventData().copy(
                pageType = PageType.LANDING
            )
        }
    }

    /**
     * Welcome tour screens report area SETUP. The business event type and page type come from the
     * subclass, and componentPath is always null here.
     */
    sealed class WelcomeTour(
        contentName: String,
        businessEventType: BusinessEventType,
        pageType: PageType? = null
    ) : Tracking2Event(
        applicationArea = ApplicationArea.SETUP,
        businessEventType = businessEventType,
        componentPath = null,
        contentName = contentName,
        pageType = pageType
    ) {
        /**
         * A data class keyed by contentName, so two pages with the same name are equal. Its SETUP
         * page type reaches its own EventData directly.
         */
        data class PageScreenView(
            val contentName: String
        ) : WelcomeTour(contentName, BusinessEventType.SCREEN_VIEW, PageType.SETUP) {

            /**
             * Unlike the vals above, these functions build a new event on every call, each with
             * this page as parent. The user action and the permission dialog action get a null
             * pageType rather than SETUP, because createUserActionEvent does not fall back to the
             * screen's.
             */
            fun userAction(): UserActionEvent = createUserActionEvent()

            /**
             * The caller supplies componentPath, which is passed through unchanged. The expose
             * keeps the page's area SETUP and its content name.
             */
            fun permissionDialogExpose(componentPath: String): ExposeEvent = createExposeEvent(componentPath)

            fun permissionDialogAction(): UserActionEvent = createUserActionEvent()

            fun permissionErrorToastExpose(componentPath: String): ExposeEvent = createExposeEvent(componentPath)
        }
    }
}
