package com.meltarix.portal.ui.maildetails

import android.view.Menu

import de.alritor.mobile.android.mail.R

/**
 * This class determines the visibility of the menu entries from the menu of
 * the MailView depending on the current mail and its current folder.
 * For example Advertising Emails contain different menu entries as regular emails.
 *
 * The constructor of this class calculates the visibility of each menu entry and writes
 * them to its attributes 'is...Visible'.
 *
 * @param currentMailFolderType type of the folder the current mail is located in.
 * @param mailIsInboxAd if the mail is one of the advertising mails
 * @param spamFolderAvailable if a spam folder is available
 * @param mailIsEncrypted if the mail is encrypted
 * @param unsubscribeableNewsletter if the mail is a newsletter that can be unsubscribed
 * @param mailObjectIsNotNull if the Mail object is available
 */
internal class MailViewMenuItemHelper(
    currentMailFolderType: Int,
    mailIsInboxAd: Boolean,
    spamFolderAvailable: Boolean,
    mailIsEncrypted: Boolean,
    unsubscribeableNewsletter: Boolean,
    mailObjectIsNotNull: Boolean
) {
    // Folder type values: 5 spam, 4 outbox, 6 unknown, 2 sent
    private val mailInSpamFolder = currentMailFolderType == 5
    /**
     * Outbox hides unread, move, print and star, and takes no spam marking.
     */
    private val mailInOutbox = currentMailFolderType == 4
    /**
     * Unknown folders, like the spam folder, offer the no-spam action.
     */
    private val mailInUnknownFolder = currentMailFolderType == 6
    private val mailInSentFolder = currentMailFolderType == 2

    // Spam is not supported for outbox folder and SPAM-Folder
    private val isFolderSpamCapable = !mailInOutbox && !mailInSpamFolder

    internal val isDeleteItemVisible = mailObjectIsNotNull
    internal val isReplyItemVisible = mailObjectIsNotNull && !mailIsInboxAd && !mailInSpamFolder
    /**
     * Depends on reply visibility, so it is hidden wherever reply is hidden.
     */
    internal val isReplyAllItemVisible = mailObjectIsNotNull && isReplyItemVisible
    internal val isForwardItemVisible = mailObjectIsNotNull && !mailIsInboxAd
    internal val isMarkAsUnreadVisible = mailObjectIsNotNull && !mailIsInboxAd && !mailInOutbox
    internal val isMoveItemVisible = mailObjectIsNotNull && !mailIsInboxAd && !mailInOutbox
    /**
     * Needs both a spam-capable current folder and an existing spam folder to move into.
     */
    internal val isSpamItemVisible = (
        mailObjectIsNotNull && !mailIsInboxAd && isFolderSpamCapable
            && spamFolderAvailable
        )
    internal val isNoSpamItemVisible = (
        mailObjectIsNotNull && !mailIsInboxAd && (
            mailInUnknownFolder ||
                mailInSpamFolder
            )
        )
    /**
     * Printing is hidden for encrypted mail as well as for ads and outbox.
     */
    internal val isPrintMailItemVisible = mailObjectIsNotNull && !mailIsInboxAd && !mailInOutbox && !mailIsEncrypted
    internal val isFavoriteIconVisible = mailObjectIsNotNull && !mailIsInboxAd && !mailInOutbox
    /**
     * Unlike most entries this does not depend on mailIsInboxAd.
     */
    internal val isUnsubscribeItemVisible = mailObjectIsNotNull && unsubscribeableNewsletter
    /**
     * Resend applies only to unencrypted, non-ad mail in the Sent folder.
     */
    internal val isResendItemVisible = (
        mailObjectIsNotNull && !mailIsInboxAd && mailInSentFolder
            && !mailIsEncrypted
        )

    /**
     * Takes the menu specified by @param menu. Sets the menu entries visibility flags depending
     * on the calculated visibility information of this helper.
     */
    fun setupMenuItems(menu: Menu) {
        // Menu items for ordinary Mails.
        menu.findItem(R.id.delete).isVisible = isDeleteItemVisible
        // findItem returns null for a missing id, so the menu must contain every id listed here.
        menu.findItem(R.id.reply).isVisible = isReplyItemVisible
        menu.findItem(R.id.reply_all).isVisible = isReplyAllItemVisible
        menu.findItem(R.id.forward).isVisible = isForwardItemVisible
        menu.findItem(R.id.mark_as_unread).isVisible = isMarkAsUnreadVisible
        menu.findItem(R.id.move).isVisible = isMoveItemVisible
        menu.findItem(R.id.spam).isVisible = isSpamItemVisible
        menu.findItem(R.id.no_spam).isVisible = isNoSpamItemVisible
        menu.findItem(R.id.print_mail).isVisible = isPrintMailItemVisible
        menu.findItem(R.id.unsubscribe_newsletter).isVisible = isUnsubscribeItemVisible
        menu.findItem(R.id.star).isVisible = isFavoriteIconVisible
        menu.findItem(R.id.resend).isVisible = isResendItemVisible
    }
}
