/*
 * Holds one mail row for the list screen, built from the current row of a database cursor by the
 * companion's from. Fields read from the cursor are fixed, while display state such as folder
 * name, contact data, selection, trusted configuration and attachments is mutable and can be set
 * after construction. Attachments are stored privately and only exposed when the hasAttachments
 * flag from the row is set.
 */
package com.meltarix.portal.ui.maillist.data

import android.database.Cursor
import android.net.Uri
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.trusteddialog.TrustedConfiguration
import com.meltarix.portal.android.mail.trusteddialog.TrustedMail
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView

/**
 * Represents a mail data item in list view
 */
data class MailListMailItem (
        override val id: Long,
        val uid: String?,
        override val folderId: Long,
        override val accountId: Long,
        val subject: String?,
        val sender: String?,
        val from: String?,
        val replyTo: String?,
        val to: String?,
        val cc: String?,
        val bcc: String?,
        val internalDate: Long,
        val priority: Int,
        val preview: String?,
        val hasAttachments: Boolean,
        val isUnread: Boolean,
        val isForwarded: Boolean,
        val isAnswered: Boolean,
        val isStarred: Boolean,
        val isNewsletter: Boolean,
        override val trustedLogoId: String?,
        val syncStatus: Int,
        override val sealUri: String?,
        override val trustedLogo: String?,
        val pgpType: String?,
        override val mailType: String?,
        var mailFolderName: String? = "",
        var previewDownloaded: Int = 0,
        override var isSelected: Boolean = false,
        var contactUri: Optional<Uri> = Optional.empty(),
        var contactColor: Int = 0,
        var mailFolderExpiryDays: Int = 0,
        var trustedConfiguration: TrustedConfiguration = TrustedConfiguration(),
        override val trustedCheckId: String?)
    : MailListItem(id, isSelected), MailListContentItem, TrustedMail {

    /**
     * Backing list for attachments; it keeps whatever was assigned even when hasAttachments is
     * false, and only the getter hides it.
     */
    private var attachmentItems: List<MailListAttachmentView.DataItem> =
            emptyList()

    var attachments: List<MailListAttachmentView.DataItem>
        get() {
            // Because hasAttachments is a val, an item built with the flag false always reports an
            // empty list; for example, assigning two attachment items still yields an empty list
            // on read.
            return if (hasAttachments) {
                attachmentItems
            } else {
                emptyList()
            }
        }
        set(value) {
            // Stores the value without checking hasAttachments, so the assignment is kept but may
            // stay invisible to readers.
            attachmentItems = value
        }

    /**
     * Narrows the return type for callers. The cast throws ClassCastException if the superclass
     * clone returns an object of another class. Unlike clone, the data class copy() would not
     * carry attachmentItems, since it is declared in the body rather than the constructor.
     */
    public override fun clone(): MailListMailItem {
        return super.clone() as MailListMailItem
    }

    companion object {
        /**
         * Lets Java callers write MailListMailItem.from(cursor) without going through Companion.
         */
        @JvmStatic
        fun from(cursor: Cursor): MailListMailItem {
            // Reads the row the cursor is currently positioned on, so the caller must move it
            // first. getColumnIndexOrThrow throws IllegalArgumentException if any named column is
            // absent. Boolean flags are true only when the stored int is exactly 1, so a stored 2
            // reads as false. Fields not read here keep their defaults: mailFolderName "",
            // contactUri empty, contactColor and mailFolderExpiryDays 0, isSelected false and a
            // new TrustedConfiguration.
            return MailListMailItem(
                    id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                    uid = cursor.getString(cursor.getColumnIndexOrThrow("remote_mail_uid")),
                    folderId = cursor.getLong(cursor.getColumnIndexOrThrow("folderId")),
                    accountId = cursor.getLong(cursor.getColumnIndexOrThrow("account_id")),
                    subject = cursor.getString(cursor.getColumnIndexOrThrow("subject")),
                    sender = cursor.getString(cursor.getColumnIndexOrThrow("sender")),
                    from = cursor.getString(cursor.getColumnIndexOrThrow("email_from")),
                    replyTo = cursor.getString(cursor.getColumnIndexOrThrow("replyTo")),
                    to = cursor.getString(cursor.getColumnIndexOrThrow("email_to")),
                    cc = cursor.getString(cursor.getColumnIndexOrThrow("cc")),
                    bcc = cursor.getString(cursor.getColumnIndexOrThrow("bcc")),
                    internalDate = cursor.getLong(cursor.getColumnIndexOrThrow("internalDate")),
                    priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority")),
                    preview = cursor.getString(cursor.getColumnIndexOrThrow("preview")),
                    hasAttachments = cursor.getInt(cursor.getColumnIndexOrThrow("hasAttachments")) == 1,
                    isUnread = cursor.getInt(cursor.getColumnIndexOrThrow("isUnread")) == 1,
                    isForwarded = cursor.getInt(cursor.getColumnIndexOrThrow("isForwarded")) == 1,
                    isAnswered = cursor.getInt(cursor.getColumnIndexOrThrow("isAnswered")) == 1,
                    isStarred = cursor.getInt(cursor.getColumnIndexOrThrow("isStarred")) == 1,
                    isNewsletter = cursor.getInt(cursor.getColumnIndexOrThrow("isNewsletter")) == 1,
                    syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow("syncStatus")),
                    trustedLogoId = cursor.getString(cursor.getColumnIndexOrThrow("trustedLogoId")),
                    trustedCheckId = cursor.getString(cursor.getColumnIndexOrThrow("trustedCheckId")),
                    sealUri = cursor.getString(cursor.getColumnIndexOrThrow("sealUri")),
                    trustedLogo = cursor.getString(cursor.getColumnIndexOrThrow("trustedLogo")),
                    pgpType = cursor.getString(cursor.getColumnIndexOrThrow("pgpType")),
                    mailType = cursor.getString(cursor.getColumnIndexOrThrow("mailType")),
                    previewDownloaded = cursor.getInt(cursor.getColumnIndexOrThrow("preview_downloaded"))
            )
        }
    }
}
