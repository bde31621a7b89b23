package com.meltarix.portal.mailview.ui

import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.star
import com.meltarix.portal.android.designsystem.icon.outlined.delete
import com.meltarix.portal.android.designsystem.icon.outlined.dotsVertical
import com.meltarix.portal.android.designsystem.icon.outlined.star as outlinedStar
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.FolderType.ImapFolder
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.mailview.ui.model.TopAppBarAction
import com.meltarix.portal.mailview.ui.model.TopAppBarActionTint
import com.meltarix.portal.mailview.ui.model.TopAppBarEvent
import com.meltarix.portal.mailview.ui.model.TopAppBarMenuItem
import com.meltarix.portal.mailview.ui.model.TopAppBarState
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import timber.log.Timber

class MailViewFragment : Fragment(),
    ScrollNotifier.ScrollListener,
    AskToSendDispositionConfirmationDialogFragmentConfirmationCallback,
    ChooseFolderDialogFragment.OnFolderChosenInterface,
    UnsubscribeNewsletterConsentCallback,
    MenuItem.OnMenuItemClickListener,
    ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
    SmartInboxHeaderCallback {

    lateinit var confirmDeletePreferences: ConfirmDeletePreferences
    private var showExternalContentView: Button? = null
    private lateinit var webView: MessageWebView

    private var fragmentVisible = false
    private var forceAppliedLightMode = false

    fun allowForceLightModeMenuOption(): Boolean {
        return moduleAdapter.webViewDayNightHandlerWrapper.canForceLightMode(
            resources,
            webView.settings
        ) && !forceAppliedLightMode
    }

    /**
     * Order matters here: the visibility flag is set first so the steps after it see the fragment
     * as visible. The final step suspends until the view model has a non-null current mail, so
     * this call may not return right away.
     */
    suspend fun fragmentMadeVisible() {
        Timber.v("fragmentMadeVisible: For ${mailViewModel.currentMail}")

        fragmentVisible = true
        mailViewModel.setFragmentVisible(true)
        updateMailViewActivity()
        scheduleWebViewLoadingUrlIfMailBodyNotShown()
        maybeShowErrorSnackbar()
        // This suspends until the first non-null mail is emitted and never completes with null.
        mailDisplayedToUser(mailViewModel.currentMailFlow.filterNotNull().first())
    }

    /**
     * Nothing is replayed to late collectors. With one extra slot and DROP_OLDEST, emits never
     * suspend, and a burst of expose triggers before collection collapses into a single pending
     * event.
     */
    private val trackExposeFlow: MutableSharedFlow<Unit> =
        MutableSharedFlow(replay = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)

    /**
     * Returns the result of tryEmit. With DROP_OLDEST overflow that is always true, so callers
     * cannot use it to detect a dropped trigger.
     */
    fun triggerTrackMailViewExpose(): Boolean {
        return trackExposeFlow.tryEmit(Unit)
    }

    /**
     * Computes the visibility of every top bar action from the folder type and the inbox-ad state,
     * then publishes a whole new TopAppBarState. A null mail leaves the current state as it is.
     */
    private fun swapTopAppBarActions(mail: Mail?, folderType: FolderType?, hasSmartInbox: Boolean) {
        if (mail == null) return
        val isOutbox = folderType == ImapFolder.Outbox
        val isSpam = folderType == ImapFolder.Spam

        val isUnknown = folderType == ImapFolder.Unknown
        val isSent = folderType == ImapFolder.Sent
        val isInboxAd = mailViewModel.isInboxAd()
        // Despite its name, this is true only when the folder is neither Outbox nor Spam; a null
        // or Unknown folder also counts as true.
        val isInOutboxOrSpam = folderType != ImapFolder.Outbox && folderType != ImapFolder.Spam
        // Inbox counts as a category folder only when the smart inbox is on; a SmartFolder always
        // counts.
        val isInSmartFolderOrInbox =
            ((folderType == ImapFolder.Inbox && hasSmartInbox) ||
                folderType is FolderType.SmartFolder)

        val isFavoriteIconVisible = !isInboxAd && !isOutbox
        val isReplyItemVisible = !isInboxAd && !isSpam
        val isForwardItemVisible = !isInboxAd
        val isResendItemVisible = !isInboxAd && isSent
        val isMarkAsUnreadItemVisible = !isInboxAd && !isOutbox
        val isMoveItemVisible = !isInboxAd && !isOutbox
        val isSpamItemVisible = !isInboxAd &&
            isInOutboxOrSpam &&
            mailViewModel.isSpamFolderAvailable()
        // An Unknown folder offers "no spam" only when the spam item itself is hidden, because the
        // overflow menu shows at most one of the two.
        val isNoSpamItemVisible = !isInboxAd && (isUnknown || isSpam)
        // This is the only flag not gated on isInboxAd.
        val isUnsubscribeItemVisible = mailViewModel.isUnsubscribeableNewsletter()
        // This reads webView.settings, so it needs the web view to be initialised before it runs.
        val isForceLightBgItemVisible = allowForceLightModeMenuOption()
        val isPrintMailItemVisible = !isInboxAd && !isOutbox
        val isRecategorizeItemVisible = !isInboxAd && isInSmartFolderOrInbox

        activityViewModel.topAppBarState.value = TopAppBarState(
            actions = setupTopAppBarActions(
                mail = mail,
                isFavoriteIconVisible = isFavoriteIconVisible,
                isReplyItemVisible = isReplyItemVisible,
                isForwardItemVisible = isForwardItemVisible,
                isResendItemVisible = isResendItemVisible,
                isMarkAsUnreadItemVisible = isMarkAsUnreadItemVisible,
                isMoveItemVisible = isMoveItemVisible,
                isUnsubscribeItemVisible = isUnsubscribeItemVisible,
                isSpamItemVisible = isSpamItemVisible,
                isNoSpamItemVisible = isNoSpamItemVisible,
                isForceLightBgItemVisible = isForceLightBgItemVisible,
                isPrintMailItemVisible = isPrintMailItemVisible,
                isRecategorizeItemVisible = isRecategorizeItemVisible
            ),
        )
    }

    /**
     * Builds the bar in a fixed order: delete, then the optional star, then the overflow button.
     * Delete and overflow are always present.
     */
    private fun setupTopAppBarActions(
        mail: Mail,
        isFavoriteIconVisible: Boolean,
        isReplyItemVisible: Boolean,
        isForwardItemVisible: Boolean,
        isResendItemVisible: Boolean,
        isMarkAsUnreadItemVisible: Boolean,
        isMoveItemVisible: Boolean,
        isUnsubscribeItemVisible: Boolean,
        isSpamItemVisible: Boolean,
        isNoSpamItemVisible: Boolean,
        isForceLightBgItemVisible: Boolean,
        isPrintMailItemVisible: Boolean,
        isRecategorizeItemVisible: Boolean
    ): List<TopAppBarAction> = buildList {
        // Delete is added unconditionally, including for inbox ads and Outbox mail.
        add(
            TopAppBarAction(
                event = TopAppBarEvent.Delete(mail.id),
                vector = NovaIcons.Outlined.delete,
                contentDescription = StringValue.of(R.string.delete_action),
            )
        )
        // The icon and the tint both follow mail.isStarred, so the bar has to be rebuilt after a
        // star toggle for them to change.
        if (isFavoriteIconVisible) {
            add(
                TopAppBarAction(
                    event = TopAppBarEvent.Star(mail.id),
                    vector = if (mail.isStarred) {
                        NovaIcons.Filled.star
                    } else {
                        NovaIcons.Outlined.outlinedStar
                    },
                    contentDescription = StringValue.of(R.string.star_action),
                    tint = if (mail.isStarred) {
                        TopAppBarActionTint.Starred
                    } else {
                        TopAppBarActionTint.Default
                    }
                )
            )
        }
        add(
            TopAppBarAction(
                event = TopAppBarEvent.Overflow(mail.id),
                vector = NovaIcons.Outlined.dotsVertical,
                contentDescription = StringValue.of(R.string.nav_ic_overflow_description),
                overflowMenuItems = setupTopAppBarOverflowMenu(
                    mail = mail,
                    isReplyItemVisible = isReplyItemVisible,
                    isForwardItemVisible = isForwardItemVisible,
                    isResendItemVisible = isResendItemVisible,
                    isMarkAsUnreadItemVisible = isMarkAsUnreadItemVisible,
                    isMoveItemVisible = isMoveItemVisible,
                    isUnsubscribeItemVisible = isUnsubscribeItemVisible,
                    isSpamItemVisible = isSpamItemVisible,
                    isNoSpamItemVisible = isNoSpamItemVisible,
                    isForceLightBgItemVisible = isForceLightBgItemVisible,
                    isPrintMailItemVisible = isPrintMailItemVisible,
                    isRecategorizeItemVisible = isRecategorizeItemVisible
                )
            )
        )
    }

    /**
     * The order of the menu entries follows the order of the add calls. Reply and Reply all share
     * one flag and are always shown or hidden together.
     */
    private fun setupTopAppBarOverflowMenu(
        mail: Mail,
        isReplyItemVisible: Boolean,
        isForwardItemVisible: Boolean,
        isResendItemVisible: Boolean,
        isMarkAsUnreadItemVisible: Boolean,
        isMoveItemVisible: Boolean,
        isUnsubscribeItemVisible: Boolean,
        isSpamItemVisible: Boolean,
        isNoSpamItemVisible: Boolean,
        isForceLightBgItemVisible: Boolean,
        isPrintMailItemVisible: Boolean,
        isRecategorizeItemVisible: Boolean
    ): List<TopAppBarMenuItem> = buildList {
        if (isReplyItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Reply(mail.id),
                    text = StringValue.of(R.string.reply_action),
                )
            )
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.ReplyAll(mail.id),
                    text = StringValue.of(R.string.reply_all_action),
                )
            )
        }
        if (isForwardItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Forward(mail.id),
                    text = StringValue.of(R.string.forward_action),
                )
            )
        }
        if (isResendItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Resend(mail.id),
                    text = StringValue.of(R.string.resend_action),
                )
            )
        }
        if (isMarkAsUnreadItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.MarkAsUnread(mail.id),
                    text = StringValue.of(R.string.mark_as_unread_action),
                )
            )
        }
        if (isMoveItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Move(mail.id),
                    text = StringValue.of(R.string.move_action),
                )
            )
        }

        if (isUnsubscribeItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Unsubscribe(mail.id),
                    text = StringValue.of(R.string.mail_view_unsubscribe_dialog_unsubscribe_action)
                )
            )
        }

        // Spam and No spam use the same event type and differ only in the folder passed in.
        // Undefined marks the mail as spam, and the Spam folder marks it as not spam. When both
        // flags are true, Spam wins.
        if (isSpamItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Spam(mail.id, ImapFolder.Undefined),
                    text = StringValue.of(R.string.spam_action),
                )
            )
        } else if (isNoSpamItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Spam(mail.id, ImapFolder.Spam),
                    text = StringValue.of(R.string.nospam_action),
                )
            )
        }

        if (isForceLightBgItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.ForceLightBackground(mail.id),
                    text = StringValue.of(R.string.mail_view_menu_view_in_light_mode),
                )
            )
        }
        if (isPrintMailItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Print(mail.id),
                    text = StringValue.of(R.string.print_mail_action),
                )
            )
        }
        if (isRecategorizeItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Recategorize(mail.id),
                    text = StringValue.of(R.string.change_category)
                )
            )
        }
    }

    /**
     * Folders other than search give an empty context string.
     */
    suspend fun trackMailViewExpose() {
        // Mails opened from search are tagged with the kind of search that was used
        val contextData = when (mailViewModel.folderOfOrigin) {
            OpenedFrom.SEARCH -> {
                // The search tag depends on whether full text search is enabled for this account:
                // "source=FTS" when it is, "source=search" otherwise.
                if (moduleAdapter.isFullTextSearchFeatureEnabled(mailViewModel.accountId)) {
                    "source=FTS"
                } else {
                    "source=search"
                }
            }
            else -> ""
        }
        // This waits for a non-null current mail, so tracking can suspend until a mail is loaded.
        val mail = mailViewModel.currentMailFlow.filterNotNull().first()
        val messageInfo = mail.toMailMessageInfo()
        mailViewModel.trackMailAction(
            MailViewTrackerSections.MAILVIEW_PI_EXPOSE,
            contextData,
            listOf(messageInfo)
        )
    }

    /**
     * Setting the flag hides the force-light-mode menu option the next time the bar is rebuilt.
     */
    private fun enableWebViewLightMode() {
        forceAppliedLightMode = true
        moduleAdapter.webViewDayNightHandlerWrapper.forceLightMode(webView.settings)
    }

    /**
     * The external content flag must be set before reload so that the reloaded page includes
     * external content.
     */
    private fun onShowExternalContentClicked(view: View) {
        mailViewModel.setLoadExternalContentForMail()
        webView.reload()
        // This fails with a NullPointerException if the button was never assigned.
        showExternalContentView!!.visibility = View.GONE
        mailViewModel.triggerInlineAttachmentDownload()

        mailViewModel.trackMailAction(
            section = MailViewTrackerSections.MAILVIEW_SHOW_EXTERNAL_CONTENT,
            additionalInfo = listOfNotNull(
                UserInteractionInfo(
                    iid = "header.load-external-content",
                    uiType = "tap"
                ),
                mailViewModel.currentMail?.toMailMessageInfo()
            )
        )
    }

    private fun deleteMail() {
        // The preference decides whether to ask first or to delete at once.
        if (confirmDeletePreferences.showDeleteConfirmation) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            val dialog = ConfirmDeleteMessageDialogFragment.newInstance(
                undo = false,
                requireContext()
            )
            // Adding the transaction to the back stack lets back dismiss the dialog.
            fragmentTransaction.addToBackStack(null)
            dialog.show(fragmentTransaction, "ConfirmDeleteMessageDialogFragment")
        } else {
            directlyDeleteSelectedMails()
        }
    }
}
