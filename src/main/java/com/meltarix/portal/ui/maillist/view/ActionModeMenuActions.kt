/*
 * Decides which contextual action bar items are shown for a mail selection, and carries out the
 * item that was tapped. prepareMenu reads the actions the account and folder type allow. It
 * combines them with facts from the MailSelectorInterface, such as selection count and spam, sent
 * and encryption state, and sets each item's visibility. Title, icon and select-all updates are
 * posted to the main thread. onActionItemClicked serves the normal list and
 * onSearchActionItemClicked the search list; both send read, star and spam changes to the
 * persistent command enqueuer and single-mail compose actions to the compose starter.
 */
package com.meltarix.portal.ui.maillist.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.R as MailR
import com.meltarix.portal.mail.maillist.ui.MailListMenuActionHandler
import com.meltarix.portal.model.Folder
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.maillist.MailComposeStarter
import com.meltarix.portal.ui.maillist.MailListAction
import com.meltarix.portal.ui.maillist.MailListActionProvider

import javax.inject.Inject

/**
 * Holds no selection state of its own; every call reads the current selection from the
 * MailSelectorInterface passed in, so one instance can prepare the menu repeatedly.
 */
class ActionModeMenuActions {

    /**
     * Supplies the actions a folder type and account allow; almost every visibility rule below
     * also requires its action to be in this list.
     */
    @Inject
    lateinit var mailListActionProvider: MailListActionProvider

    /**
     * Source of the account spam-folder names that decide whether mark as spam can be offered.
     */
    @Inject
    lateinit var preferences: Preferences

    /**
     * Receives the read, star and spam changes for the selected ids from both click handlers.
     */
    @Inject
    lateinit var persistentCommandEnqueuer: PersistentCommandEnqueuer

    /**
     * Opens reply, reply all, forward and resend screens for a single selected mail.
     */
    @Inject
    lateinit var mailComposeStarter: MailComposeStarter

    /**
     * Used only as the context for the spam toasts.
     */
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var mailRepository: MailRepository

    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Sets visibility for the list-level actions; the read item's title and icon, the star item
     * and the select-all pair are handled by prepareStarSelectAllActions on the main looper.
     */
    suspend fun prepareMenu(mailSelector: MailSelectorInterface, accountId: Long, folderType: FolderType, menu: Menu) {
        val availableActions = mailListActionProvider.getListOfSupportedActions(folderType, accountId)
        // Outbox and Drafts never show the read toggle or move, whatever the provider allows.
        val isOutboxOrDraftsFolder = folderType is FolderType.ImapFolder.Outbox || folderType is FolderType.ImapFolder.Drafts

        menu.findItem(R.id.toggle_read).isVisible = (!isOutboxOrDraftsFolder && availableActions.contains(MailListAction.READ))
        setVisibility(menu, (!isOutboxOrDraftsFolder && availableActions.contains(MailListAction.MOVE)), MailR.id.move)

        // True only when every selected mail is in spam; it drives the two spam items in opposite
        // directions.
        val isSpam = mailSelector.isEverySelectionInSpam()
        // Mark as spam is hidden past 9 selected mails: with 10 selected the last argument is true
        // and the item stays hidden even if otherwise allowed, while with 9 it may show.
        setSpamVisibility(accountId, menu, availableActions, isSpam, mailSelector.selectedCount > 9)
        setNonSpamVisibility(menu, folderType, availableActions, isSpam)

        // More than one selected mail hides forward, resend, reply and reply all.
        val isMultiple = mailSelector.selectedCount > 1
        setForwardVisibility(menu, folderType, availableActions, isMultiple)
        setResendVisibility(menu, folderType, isMultiple, mailSelector.isSelectionEncrypted, mailSelector.isEverySelectionInSent)
        setReplyPossibleVisibility(menu, folderType, availableActions, isSpam, isMultiple)

        // Runs later on the main thread rather than inline in this call; the selector, menu and
        // action list are captured for that later run.
        Handler(Looper.getMainLooper()).post {
            prepareStarSelectAllActions(mailSelector, menu, availableActions)
        }
    }

    /**
     * Sets the read item's title and icon and the star title, or hides the star item. Select all
     * shows only when not everything is selected, and deselect all only when something is.
     */
    fun prepareStarSelectAllActions(mailSelector: MailSelectorInterface, menu: Menu, availableActions: List<MailListAction>) {
        prepareReadUnreadToggleMenuItem(mailSelector, menu)

        if (availableActions.contains(MailListAction.STAR)) {
            prepareStarMenuItem(mailSelector, menu)
        } else {
            menu.findItem(R.id.toggle_star).isVisible = false
        }
        menu.findItem(R.id.select_all).isVisible = !mailSelector.allSelected() && availableActions.contains(MailListAction.SELECT_ALL)
        menu.findItem(R.id.deselect_all).isVisible =
                !mailSelector.noneSelected() && availableActions.contains(MailListAction.SELECT_ALL)
    }

    /**
     * Reply and reply all share one rule: a single mail, a selection not entirely in spam, a
     * folder other than Drafts, and REPLY allowed.
     */
    private fun setReplyPossibleVisibility(menu: Menu, folderType: FolderType, availableActions: List<MailListAction>, isSpam: Boolean, isMultiple: Boolean) {
        val shouldVisible = !isMultiple && !isSpam && folderType != FolderType.ImapFolder.Drafts && availableActions.contains(MailListAction.REPLY)
        setVisibility(menu, shouldVisible, MailR.id.reply)
        setVisibility(menu, shouldVisible, MailR.id.reply_all)
    }

    private fun setForwardVisibility(menu: Menu, folderType: FolderType, availableActions: List<MailListAction>, isMultiple: Boolean) {
        val shouldVisible = !isMultiple && folderType != FolderType.ImapFolder.Drafts && availableActions.contains(MailListAction.FORWARD)
        setVisibility(menu, shouldVisible, MailR.id.forward)
    }

    private fun setResendVisibility(menu: Menu, folderType: FolderType, isMultiple: Boolean, isEncrypted: Boolean, isInSentFolder: Boolean) {
        // Resend is offered for one unencrypted mail in Sent, or in search results when every
        // selected mail is from Sent; other folder types never show it.
        val resendPossibleFolder = folderType is FolderType.ImapFolder.Sent || (folderType is FolderType.Special.Search && isInSentFolder)
        val shouldVisible = !isMultiple && !isEncrypted && resendPossibleFolder
        setVisibility(menu, shouldVisible, MailR.id.resend)
    }

    private fun setNonSpamVisibility(menu: Menu, folderType: FolderType, availableActions: List<MailListAction>, isSpam: Boolean) {
        // Shown when the whole selection is in spam, or in an Unknown folder type that allows
        // SPAM, so in that folder type both spam items can show at once.
        val isSpamVisible = isSpam || (folderType is FolderType.ImapFolder.Unknown && availableActions.contains(MailListAction.SPAM))
        setVisibility(menu, isSpamVisible, R.id.mark_as_not_spam)
    }

    private fun setSpamVisibility(accountId: Long, menu: Menu, availableActions: List<MailListAction>, isSpam: Boolean, isToManySpamTargets: Boolean = false) {
        // Shown only for a selection not entirely in spam, on an account with a spam folder, with
        // SPAM allowed and no more than 9 targets.
        val isSpamFolder = !isSpam && isSpamFolderAvailable(accountId) && availableActions.contains(MailListAction.SPAM)
        menu.findItem(R.id.mark_as_spam).isVisible = isSpamFolder && !isToManySpamTargets
    }

    // The unified account id covers all accounts at once
    private fun isSpamFolderAvailable(accountId: Long): Boolean = if (AccountTypes.UNIFIED_ACCOUNT_ID == accountId) {
        // For the unified id the result is true unless some account's spam folder name is -NONE-
        // in any letter case, so one such account hides the item for all accounts.
        preferences.accounts?.find {"-NONE-".equals(it.spamFolderName, ignoreCase = true)} == null
    } else {
        // A single account counts only if it exists and its spam folder name differs from -NONE-;
        // an unknown id gives false.
        preferences.getAccount(accountId)?.let { !"-NONE-".equals(it.spamFolderName, ignoreCase = true) } ?: false
    }

    private fun prepareReadUnreadToggleMenuItem(mailSelector: MailSelectorInterface, menu: Menu) {
        val toggleRead = mailSelector.isSelectionUnread
        val readMenuItem = menu.findItem(R.id.toggle_read)

        // An unread selection gets the mark read title and icon, otherwise mark unread; the click
        // handlers send the negation of the same flag.
        val readMenuItemTextResourceId = if (toggleRead) {
            MailR.string.message_list_mark_read_action
        } else {
            MailR.string.message_list_mark_unread_action
        }
        readMenuItem.setTitle(readMenuItemTextResourceId)

        val readMenuItemIconResourceId = if (toggleRead) {
            MailR.drawable.ic_action_read_vector
        } else {
            R.drawable.ic_action_unread_vector
        }
        readMenuItem.setIcon(readMenuItemIconResourceId)
    }

    private fun prepareStarMenuItem(mailSelector: MailSelectorInterface, menu: Menu) {
        val toggleStarred = mailSelector.isSelectionStarred
        val starMenuItem = menu.findItem(R.id.toggle_star)
        // A selection that is already starred is offered unstarring, matching the negated flag
        // sent on click.
        val starMenuItemTextResourceId =
                if (toggleStarred) R.string.mark_as_not_starred else R.string.mark_as_starred
        starMenuItem.setTitle(starMenuItemTextResourceId)
    }

    /**
     * Returns true for each item it handles and false for any other id.
     */
    fun onActionItemClicked(actionHandler: MailListMenuActionHandler, mailSelector: MailSelectorInterface,
                            accountId: Long, folder: Folder, item: MenuItem): Boolean {
        val id = item.itemId

        return if (id == R.id.select_all) {
            mailSelector.setAllSelected(true)
            // Select all keeps the action mode open and only refreshes it, so the menu can reflect
            // the full selection.
            actionHandler.refreshActionMode()
            true
        } else if (id == R.id.deselect_all) {
            deselectAllAndCloseActionMode(actionHandler, mailSelector)
            true
        } else if (id == MailR.id.delete) {
            mailSelector.deleteSelected()
            true
        } else if (id == MailR.id.reply) {
            // The compose screen starts only if exactly one mail is selected; the selection is
            // cleared and the action mode closed either way.
            val fragmentActivity = actionHandler.activity
            replyIfPossible(fragmentActivity, mailSelector)
            deselectAllAndCloseActionMode(actionHandler, mailSelector)
            true
        } else if (id == MailR.id.reply_all) {
            val fragmentActivity = actionHandler.activity
            replyAllIfPossible(fragmentActivity, mailSelector)
            deselectAllAndCloseActionMode(actionHandler, mailSelector)
            true
        } else if (id == MailR.id.forward) {
            val fragmentActivity = actionHandler.activity
            forwardIfPossible(fragmentActivity, mailSelector)
            deselectAllAndCloseActionMode(actionHandler, mailSelector)
            true
        } else if (id == MailR.id.resend) {
            val fragmentActivity = actionHandler.activity
            resendIfPossible(fragmentActivity, mailSelector)
            deselectAllAndCloseActionMode(actionHandler, mailSelector)
            true
        } else if (id == MailR.id.move) {
            // Only opens a folder picker for the current folder; no move happens in this method.
            ChooseFolderDialogFragment.newInstance(accountId, folder.folderId)
                    .show(actionHandler.childFragmentManager, "ChooseFolderDialogFragment")
            true
        } else if (id == R.id.toggle_read) {
            // Passes the negation of isSelectionUnread, matching the title set in
            // prepareReadUnreadToggleMenuItem.
            persistentCommandEnqueuer
                    .toggleUnread(mailSelector.selectedIds, !mailSelector.isSelectionUnread)
            true
        } else if (id == R.id.mark_as_spam) {
            persistentCommandEnqueuer
                    .setSpam(mailSelector.selectedIds, true)
            // The toast's plural form follows selectedCount, which is read before the selection is
            // cleared below.
            Toast.makeText(
                    context,
                    actionHandler.resources.getQuantityString(
                            R.plurals.messages_moved_toast,
                            mailSelector.selectedCount
                    ), Toast.LENGTH_LONG
            ).show()
            // Clears the selection after the spam command is queued.
            mailSelector.setAllSelected(false)
            true
        } else if (id == R.id.mark_as_not_spam) {
            persistentCommandEnqueuer
                    .setSpam(mailSelector.selectedIds, false)
            Toast.makeText(
                    context,
                    actionHandler.resources.getQuantityString(
                            R.plurals.messages_moved_toast,
                            mailSelector.selectedCount
                    ), Toast.LENGTH_LONG
            ).show()
            true
        } else if (id == R.id.toggle_star) {
            persistentCommandEnqueuer
                    .toggleStar(mailSelector.selectedIds, !mailSelector.isSelectionStarred)
            true
        } else {
            false
        }
    }

    /**
     * Clears the selection, then closes the action mode; used by deselect all and the single-mail
     * compose actions.
     */
    private fun deselectAllAndCloseActionMode(actionHandler: MailListMenuActionHandler, mailSelector: MailSelectorInterface) {
        mailSelector.setAllSelected(false)
        actionHandler.closeActionModeIfOpen(true)
    }

    /**
     * Search-list counterpart of onActionItemClicked, working through a MailListActionMode and a
     * FragmentActivity instead of the menu action handler; spam changes here show no toast.
     */
    fun onSearchActionItemClicked(fragmentActivity: FragmentActivity, mailSelector: MailSelectorInterface,
                                  mailListActionMode: MailListActionMode, accountId: Long, item: MenuItem): Boolean {
        // Read once at the start; every queued command in this call uses this set.
        val selectedIds: Set<Long> = mailSelector.selectedIds
        val id = item.itemId

        return if (id == R.id.select_all) {
            mailSelector.setAllSelected(true)
            mailListActionMode.refreshActionMode()
            true
        } else if (id == R.id.deselect_all) {
            mailSelector.setAllSelected(false)
            mailListActionMode.closeActionModeIfOpen(true)
            true
        } else if (id == MailR.id.delete) {
            mailSelector.deleteSelected()
            true
        } else if (id == MailR.id.reply) {
            replyIfPossible(fragmentActivity, mailSelector)
            mailSelector.setAllSelected(false)
            mailListActionMode.closeActionModeIfOpen(true)
            true
        } else if (id == MailR.id.reply_all) {
            replyAllIfPossible(fragmentActivity, mailSelector)
            mailSelector.setAllSelected(false)
            mailListActionMode.closeActionModeIfOpen(true)
            true
        } else if (id == MailR.id.forward) {
            forwardIfPossible(fragmentActivity, mailSelector)
            mailSelector.setAllSelected(false)
            mailListActionMode.closeActionModeIfOpen(true)
            true
        } else if (id == MailR.id.resend) {
            resendIfPossible(fragmentActivity, mailSelector)
            mailSelector.setAllSelected(false)
            mailListActionMode.closeActionModeIfOpen(true)
            true
        } else if (id == R.id.toggle_read) {
            persistentCommandEnqueuer.toggleUnread(selectedIds, !mailSelector.isSelectionUnread)
            true
        } else if (id == R.id.mark_as_spam) {
            persistentCommandEnqueuer.setSpam(selectedIds, true)
            true
        } else if (id == R.id.mark_as_not_spam) {
            persistentCommandEnqueuer.setSpam(selectedIds, false)
            true
        } else if (id == R.id.toggle_star) {
            persistentCommandEnqueuer.toggleStar(selectedIds, !mailSelector.isSelectionStarred)
            true
        } else if (id == MailR.id.move) {
            // This method gets no Folder, so -1L is passed in place of a folder id.
            ChooseFolderDialogFragment.newInstance(accountId, -1L)
                    .show(fragmentActivity.supportFragmentManager, "ChooseFolderDialogFragment")
            true
        } else {
            false
        }
    }

    /**
     * Acts only with exactly one selected mail, so zero or several selections do nothing; the
     * single id is taken from the set's iterator.
     */
    private fun forwardIfPossible(fragmentActivity: FragmentActivity, mailSelector: MailSelectorInterface) {
        if (mailSelector.selectedCount == 1) {
            val messageReference = mailSelector.selectedIds.iterator().next()
            mailComposeStarter.startForwardMessage(fragmentActivity, messageReference)
        }
    }

    /**
     * Same single-selection rule as forwardIfPossible, starting a resend instead.
     */
    private fun resendIfPossible(fragmentActivity: FragmentActivity, mailSelector: MailSelectorInterface) {
        if (mailSelector.selectedCount == 1) {
            val messageReference = mailSelector.selectedIds.iterator().next()
            mailComposeStarter.startResendMessage(fragmentActivity, messageReference)
        }
    }

    /**
     * Same single-selection rule, starting a reply to all recipients.
     */
    private fun replyAllIfPossible(fragmentActivity: FragmentActivity, mailSelector: MailSelectorInterface) {
        if (mailSelector.selectedCount == 1) {
            val messageReference = mailSelector.selectedIds.iterator().next()
            mailComposeStarter.startReplyAllMessage(fragmentActivity, messageReference)
        }
    }

    /**
     * Same single-selection rule, starting a plain reply.
     */
    private fun replyIfPossible(fragmentActivity: FragmentActivity, mailSelector: MailSelectorInterface) {
        if (mailSelector.selectedCount == 1) {
            val messageReference = mailSelector.selectedIds.iterator().next()
            mailComposeStarter.startReplyMessage(fragmentActivity, messageReference)
        }
    }

    companion object {
        /**
         * Skips ids absent from the menu, since findItem then returns null.
         */
        private fun setVisibility(menu: Menu, shouldShow: Boolean, menuId: Int) = menu.findItem(menuId)?.let { menuItem ->
            menuItem.isVisible = shouldShow
        }
    }
}
