package com.meltarix.portal.mailview.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.replyAll
import com.meltarix.portal.android.designsystem.icon.outlined.reply
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_DELETE
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_FAVORITE_DISABLE
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_FAVORITE_ENABLE
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_FORWARD
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_MARK_AS_NOT_SPAM
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_MARK_AS_SPAM_TRACKING_2
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_MARK_AS_UNREAD
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_OVERFLOW_MENU_OPENED
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_PRINT_TRACKING_2
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_REPLY
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_REPLY_ALL
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_RESEND
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_UNSUBSCRIBE_FROM_MENU
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MOVE_MAIL_CLICK_ACTION_MAIL_VIEW
import com.meltarix.portal.mailview.viewitem.InboxAdViewItem
import com.meltarix.portal.mailview.viewitem.LoadingViewItem
import com.meltarix.portal.mailview.viewitem.MailBodyItem
import com.meltarix.portal.mailview.viewitem.MailViewItem
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("TooManyFunctions")
class MailViewFragmentViewModel(
    private val moduleAdapter: MailViewModuleAdapter,
    private val backgroundDispatcher: CoroutineDispatcher,
    internal val folder: Folder
) : ViewModel() {

    /**
     * One converter is kept for the lifetime of the view model and shared by mails and inbox ads.
     */
    private val mailViewItemConverter = MailViewItemConverter()

    private val mailLiveData = MutableLiveData<MailViewItem>()
    private val inboxAdLiveData = MutableLiveData<InboxAdViewItem>()
    private val mailBodyItem = MutableLiveData<MailBodyItem>()
    private val loadingViewLiveData = MutableLiveData<LoadingViewItem>()

    /**
     * Holds the mail used for tracking info; it is read as possibly null by every tracking call.
     */
    private var currentMail: Mail? = null
    private var isInboxAd = false

    private val mutableMailFabState = MutableStateFlow(MailViewFabState())

    /**
     * Exposed as read-only StateFlow starting at null, which makes trackMailAction skip tracking
     * until a mail is set.
     */
    val currentMailFlow: StateFlow<Mail?> = MutableStateFlow(null)

    private var isFragmentVisible = false

    private fun processMail(mail: Mail) {
        // Cleared before the launch so the flag reflects a regular mail even while conversion is
        // still running.
        isInboxAd = false
        // Conversion and posting run on the background dispatcher, so LiveData is updated with
        // postValue rather than setValue.
        viewModelScope.launch(backgroundDispatcher) {
            val mailViewItem = mailViewItemConverter.fromMailToMailViewItem(mail, folder)
            mailLiveData.postValue(mailViewItem)

            // The FAB keeps its other state and only swaps the icon, reply-all when the mail
            // prefers it and reply otherwise.
            if (mailViewItem.isReplyAllPreferred()) {
                mutableMailFabState.update {
                    it.copy(icon = NovaIcons.Outlined.replyAll)
                }
            } else {
                mutableMailFabState.update {
                    it.copy(icon = NovaIcons.Outlined.reply)
                }
            }

            // The body is loaded rather than downloaded when it is already stored or a body item
            // was posted earlier for this view model.
            if (mailViewItem.isBodyDownloaded() || mailBodyItem.value != null) {
                loadMailBody(mail)

                // The disposition part is only handled while the fragment is visible, so a mail
                // processed in the background does not act on it until shown.
                if (isFragmentVisible) {
                    handleDispositionPart(mail)
                }
            } else {
                downloadEmailBody()
            }
        }
    }

    private fun processInboxAd(mail: Mail) {
        // Set before the launch so the ad state holds even if loading the ad data fails.
        isInboxAd = true
        // Errors from loading the ad are logged and otherwise swallowed; the FAB and loading state
        // stay as they were.
        safeLaunch(backgroundDispatcher, onError = { Timber.e(it) }) {
            val adData = moduleAdapter.getInboxAdByUuid(mail.uid)
            // With no ad data for this uid the view shows the body-not-downloaded state instead of
            // an empty ad.
            if (adData != null) {
                val inboxAdViewItem = mailViewItemConverter.fromMailToInboxAdViewItem(mail, adData)
                inboxAdLiveData.postValue(inboxAdViewItem)
                // Inbox ads offer no reply action, so the FAB is hidden for them.
                mutableMailFabState.update {
                    it.copy(isVisible = false)
                }
                // Ends the loading state with a progress of zero once the ad item is posted.
                loadingViewLiveData.postValue(LoadingViewItem(false, 0))
            } else {
                showBodyCouldNotBeDownloaded(null)
            }
        }
    }

    /**
     * Builds the component path as prefix plus suffix, for example
     * "navigationbar.overflowmenu.reply" from the overflow menu or "navigationbar.reply" from the
     * bar.
     */
    private fun trackTapMenuAction(
        section: HostTrackerSection,
        componentPathSuffix: String,
        userAction: String,
        isTriggeredInOverFlowMenu: Boolean
    ) {
        val componentPathPrefix = if (isTriggeredInOverFlowMenu) {
            "navigationbar.overflowmenu"
        } else {
            "navigationbar"
        }

        // The mail info entry is dropped by listOfNotNull while currentMail is null, leaving only
        // the interaction info.
        trackMailAction(
            trackerSection = section,
            tracking2Info = listOfNotNull(
                UserInteractionInfo(
                    componentPath = "$componentPathPrefix.$componentPathSuffix",
                    interactionType = "tap",
                    keyCategory = "mail",
                    userAction = userAction
                ),
                currentMail?.toMailMessageInfo()
            )
        )
    }

    fun trackToolbarDelete(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_DELETE,
            componentPathSuffix = "bin-icon",
            userAction = "delete",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarReply(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_REPLY,
            componentPathSuffix = "reply",
            userAction = "reply",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarReplyAll(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_REPLY_ALL,
            componentPathSuffix = "replyall",
            userAction = "replyall",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarForward(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_FORWARD,
            componentPathSuffix = "forward",
            userAction = "forward",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarMove(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MOVE_MAIL_CLICK_ACTION_MAIL_VIEW,
            componentPathSuffix = "movetofolder",
            userAction = "movetofolder",
            isTriggeredInOverFlowMenu
        )
    }

    /**
     * isUnsubscribableNewsletter does not change the tracked section, path or action.
     */
    fun trackToolbarMarkAsSpam(
        isUnsubscribableNewsletter: Boolean,
        isTriggeredInOverFlowMenu: Boolean
    ) {
        trackTapMenuAction(
            MAILVIEW_MARK_AS_SPAM_TRACKING_2,
            componentPathSuffix = "reportspam",
            userAction = "reportspam",
            isTriggeredInOverFlowMenu
        )
    }

    /**
     * The path suffix "nospam" and the user action "unmarkasspam" differ on purpose of the
     * tracking values used here.
     */
    fun trackToolbarMarkAsNoSpam(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_MARK_AS_NOT_SPAM,
            componentPathSuffix = "nospam",
            userAction = "unmarkasspam",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarUnsubscribeNewsletter(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_UNSUBSCRIBE_FROM_MENU,
            componentPathSuffix = "unsubscribe",
            userAction = "unsubscribe",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarMarkAsUnread(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_MARK_AS_UNREAD,
            componentPathSuffix = "markunread",
            userAction = "markunread",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarPrintMail(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_PRINT_TRACKING_2,
            componentPathSuffix = "print",
            userAction = "print",
            isTriggeredInOverFlowMenu
        )
    }

    /**
     * isStarred selects both the section and the action: enable with "markasfavorite", disable
     * with "unmarkasfavorite".
     */
    fun trackToolbarStar(isStarred: Boolean, isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            if (isStarred) MAILVIEW_FAVORITE_ENABLE else MAILVIEW_FAVORITE_DISABLE,
            componentPathSuffix = "star-icon",
            userAction = if (isStarred) "markasfavorite" else "unmarkasfavorite",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarResend(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_RESEND,
            componentPathSuffix = "resend",
            userAction = "resend",
            isTriggeredInOverFlowMenu
        )
    }

    /**
     * Uses the fixed path "navigationbar.more" with no key category or user action, only the tap
     * type.
     */
    fun trackOverflowMenuOpened() {
        trackMailAction(
            trackerSection = MAILVIEW_OVERFLOW_MENU_OPENED,
            tracking2Info = listOfNotNull(
                UserInteractionInfo(
                    componentPath = "navigationbar.more",
                    interactionType = "tap"
                ),
                currentMail?.toMailMessageInfo()
            )
        )
    }

    // Tracks the action for the mail currently shown; nothing is tracked while no mail is loaded.
    @JvmOverloads
    fun trackMailAction(
        trackerSection: HostTrackerSection,
        additionalLabels: String = "",
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    ) = viewModelScope.launch(backgroundDispatcher) {
        // Waits for the first value of currentMailFlow; a null mail ends the launch without
        // tracking anything.
        val mail = (currentMailFlow.first() ?: return@launch)
        moduleAdapter.trackSingleMailAction(
            trackerSection,
            moduleAdapter.getFolderType(folder),
            mail.id,
            accountId,
            additionalLabels,
            tracking2Info
        )
    }
}
