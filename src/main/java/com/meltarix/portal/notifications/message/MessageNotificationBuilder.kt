/*
 * Builds and posts Android mail notifications for an account: a single-message BigText
 * notification with reply, mark-read and delete actions, an InboxStyle group summary that lists
 * several new messages, and a doze notice. Each one starts from
 * baseNotificationBuilder.buildBaseNotification, and this class then adds the style, sender
 * persons, large icon, public version and pending intents. All three share a group key made from
 * the package name and the account number, so the system stacks them together.
 * generateBigTextNotification and showDozeNotification post their notification, while
 * createInboxNotification only returns the built summary for its caller to post.
 */
package com.meltarix.portal.notifications.message

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Html
import android.text.TextUtils
import android.text.util.Rfc822Token
import android.text.util.Rfc822Tokenizer
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.orm.ExtendedMail
import com.meltarix.portal.android.database.orm.NotificationMail
import com.meltarix.portal.android.mail.commons.security.PgpMailMetadata
import com.meltarix.portal.android.mail.commons.trusteddialog.TrustedConfiguration
import com.meltarix.portal.android.mail.commons.trusteddialog.createTrustedConfiguration
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.R as MailListR
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.model.Folder
import com.meltarix.portal.notifications.BaseNotificationBuilder
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.service.MessageNotificationIntentHandlingService
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.maillist.MailComposeStarter
import kotlinx.coroutines.runBlocking

/**
 * Builds and shows message notifications.
 */
class MessageNotificationBuilder(
        private val context: Context,
        private val contactBadgeHelper: ContactBadgeHelper,
        private val mailComposeStarter: MailComposeStarter,
        private val baseNotificationBuilder: BaseNotificationBuilder,
        private val virtualFolderRepository: VirtualFolderRepository,
        private val android15ActivityOptionsProvider: Android15ActivityOptionsProvider,
        private val oneInboxSupportProvider: OneInboxSupportProvider) {

    /**
     * Written by getFolderToOpen, keyed by the virtual folder it returns; the value is true only
     * when the first smart folder found for the mail has a SmartFolder type.
     */
    private val folderIsSmartInboxFolderMap = HashMap<Folder, Boolean>()

    companion object {

        // Passed to generateNotificationId in place of a message id when showDozeNotification
        // needs an id, so reposting the doze notice for the same account reuses that id.
        const val PLACEHOLDER_NOTIFICATION_ID = -9580

        // Every notify call in this class uses this tag, so cancelling or replacing one of these
        // notifications needs both this tag and the same id.
        const val NOTIFICATION_TAG = "mail"
        // Group key suffix: the package name, then this suffix, then the account number, so
        // account 7 gets a key ending in ".notificationGroup7".
        private const val NOTIFICATION_GROUP_POSTFIX = ".notificationGroup"
        // Prefix for addPerson URIs, so a sender address X is registered as "mailto:X".
        private const val NOTIFICATION_BUILDER_PERSON_MAILTO = "mailto:"
    }

    /**
     * Posts one message at once: it derives the id from the account and message, builds a base
     * notification for a count of 1, and attaches the dismiss intent so swiping it away reaches
     * the caller. Posting again for the same message uses the same tag and id and replaces the
     * earlier notification.
     */
    fun generateBigTextNotification(account: Account,
                                    dismissPendingIntent: PendingIntent,
                                    newMessage: ExtendedMail) {
        // toInt keeps only the low 32 bits of the Long message id.
        val notificationId = baseNotificationBuilder.generateNotificationId(account, newMessage.id.toInt())
        val builder = baseNotificationBuilder.buildBaseNotification(context, account, 1, true)
        builder.setDeleteIntent(dismissPendingIntent)

        val notification = createBigTextNotification(context, account, newMessage, builder, notificationId)
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(NOTIFICATION_TAG, notificationId, notification)
    }

    /**
     * Builds the group summary notification that lists the new messages in InboxStyle.
     */
    fun createInboxNotification(context: Context,
                                account: Account,
                                newMessages: List<NotificationMail>,
                                builder: NotificationCompat.Builder): Notification {
        val totalNrNewMessages = newMessages.size
        // The count both picks the plural form and fills the number into the text, e.g. 3 mails
        // give the plural form with 3 in it.
        val tickerMessage = context.resources.getQuantityString(
                R.plurals.notification_new_messages,
                totalNrNewMessages,
                totalNrNewMessages)

        // Create the notification summary.
        val style = NotificationCompat.InboxStyle()
        val loginName = account.loginName
        // The login name appears under the listed lines, telling accounts apart when several post
        // summaries.
        style.setSummaryText(loginName)

        for (mail in newMessages) {

            val cachedSubject = mail.subject
            var messageSubject = cachedSubject

            // Both null and empty subjects fall back to the no-subject text.
            if (TextUtils.isEmpty(messageSubject)) {
                messageSubject = context.getString(MailListR.string.general_no_subject)
            }

            // Stays as the no-sender text unless the From value yields at least one token.
            var messageFrom = context.getString(R.string.general_no_sender)

            if (!TextUtils.isEmpty(mail.from)) {
                // Same rule as the single-mail path: only the first tokenized address is shown and
                // added as a person, and a non-empty From value that yields no tokens keeps the
                // no-sender text.
                Rfc822Tokenizer.tokenize(mail.from).firstOrNull()?.let { fromTokenized ->
                    messageFrom = extractFrom(fromTokenized)
                    // Runs once per listed mail, so the summary builder collects one person per
                    // mail whose first sender has an address; repeated senders are not filtered
                    // here.
                    extractPerson(builder, fromTokenized)
                }
            }

            // Each line reads "sender - subject", in the order of newMessages.
            style.addLine("$messageFrom - $messageSubject")
        }

        builder.setStyle(style)
                .setTicker(tickerMessage)
                .setContentTitle(tickerMessage)
                .setContentText(loginName)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        // group notif
        builder.setGroup(generateGroupId(context, account))
        // With GROUP_ALERT_CHILDREN the summary stays silent and only the individual mail
        // notifications in the group make sound or vibrate.
        builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
        // The group key matches the one set by createBigTextNotification, so the per-mail
        // notifications show under this summary.
        builder.setGroupSummary(true)
        // stacked mail icon as small icon of the summary
        builder.setSmallIcon(R.drawable.ic_notification_stacked_mail)

        // Because visibility is private, the lock screen shows this version: the count and a
        // generic text, with no senders or subjects.
        val publicVersion = baseNotificationBuilder.buildBaseNotification(context, account, totalNrNewMessages, true)
                .setTicker(tickerMessage)
                .setContentTitle(tickerMessage)
                .setContentText(context.getString(R.string.notification_public_sensitive_text))
                .build()
        builder.setPublicVersion(publicVersion)
        // Tapping the summary opens the mail list of the account instead of a single mail.
        builder.setContentIntent(createInboxStyleGroupNotificationContent(context, account))

        return builder.build()
    }

    private fun generateGroupId(context: Context, account: Account): String {
        // showDozeNotification builds the same string inline, so the two must stay in step for the
        // doze notice to join the group.
        return context.packageName + NOTIFICATION_GROUP_POSTFIX + account.accountNumber
    }

    private fun extractPerson(builder: NotificationCompat.Builder, fromTokenized: Rfc822Token) {
        val address = fromTokenized.address

        // A token with a name but no address adds no person.
        if (!TextUtils.isEmpty(address)) {
            builder.addPerson(NOTIFICATION_BUILDER_PERSON_MAILTO + address)
        }
    }

    private fun extractFrom(fromTokenized: Rfc822Token): String {
        // The display name wins over the address; a token with an empty name and address X gives
        // X, and when both are empty the no-sender text is used. After that fallback the value is
        // non-empty, which the !! relies on.
        var messageFrom: String? = if (!TextUtils.isEmpty(fromTokenized.name)) {
            fromTokenized.name
        } else {
            fromTokenized.address
        }

        if (TextUtils.isEmpty(messageFrom)) {
            messageFrom = context.getString(R.string.general_no_sender)
        }
        return messageFrom!!
    }

    private fun createBigTextNotification(context: Context,
                                          account: Account,
                                          message: ExtendedMail,
                                          builder: NotificationCompat.Builder,
                                          notificationId: Int): Notification {
        // The count of 1 is fixed because this notification always describes a single mail; it is
        // used only for the public version.
        val tickerMessage = context.resources.getQuantityString(R.plurals.notification_new_messages, 1, 1)
        var messageFrom = context.resources.getString(R.string.general_no_sender)
        val defaultSubjectText = context.resources.getString(MailListR.string.general_no_subject)

        // Rfc822Tokenizer can return an empty array for a non-empty but unparsable From value, and
        // then the no-sender text is kept. Only the first address is used when there are several
        // senders.
        if (!TextUtils.isEmpty(message.from)) {
            Rfc822Tokenizer.tokenize(message.from).firstOrNull()?.let { fromTokenized ->
                val sourceAddress = fromTokenized.address
                messageFrom = extractFrom(fromTokenized)

                if (!TextUtils.isEmpty(sourceAddress)) {
                    builder.addPerson(NOTIFICATION_BUILDER_PERSON_MAILTO + sourceAddress)
                }
            }
        }
        // May load a contact picture or generate an avatar on the calling thread before the
        // notification is built.
        val notificationIcon = getNotificationIcon(message)
        builder.setLargeIcon(notificationIcon)
        // The default subject is non-null, which is what the !! on the next lines depends on.
        val subject = if (!TextUtils.isEmpty(message.subject)) message.subject else defaultSubjectText
        // For PGP mails the body shows a fixed encrypted preview instead of message.preview.
        val isEncryptedMail = isEncryptedMail(message.pgpType)
        val bodyWithoutQuotations = getBigTextBody(context, message, subject!!, isEncryptedMail)

        val style = NotificationCompat.BigTextStyle()
        // fromHtml renders the bold subject and the line break; the preview is inserted unescaped,
        // so any markup in it is interpreted too.
        style.bigText(Html.fromHtml(bodyWithoutQuotations))
        // summary text
        style.setSummaryText(account.loginName)
        builder.setStyle(style)

        // All four pending intents use notificationId as request code; they still stay apart,
        // because the reply goes to an activity and the delete and mark-read service intents have
        // different actions. getFolderToOpen may block here while it looks up a smart folder.
        val openMailIntent = createSingleMailContentIntent(context, account, getFolderToOpen(message, account), message.id, notificationId)
        val pendingIntentReply = createAnswerIntent(context, account, message.id, notificationId)
        val pendingIntentDelete = createDeleteMailIntent(context, account, message.id, notificationId)
        val pendingIntentMarkRead = createMarkMailAsReadIntent(context, account, message.id, notificationId)

        builder.setTicker(messageFrom)
        builder.setContentTitle(messageFrom)
        builder.setContentText(subject)
        builder.addAction(
                R.drawable.ic_stat_reply,
                context.getString(MailListR.string.reply_action),
                pendingIntentReply
        )
        builder.addAction(
                R.drawable.ic_stat_read,
                context.getString(R.string.message_list_mark_read_action),
                pendingIntentMarkRead
        )
        builder.addAction(
                R.drawable.ic_stat_delete,
                context.getString(MailListR.string.delete_action),
                pendingIntentDelete
        )
        // open the mail on tap
        builder.setContentIntent(openMailIntent)

        // dismiss notif on tap
        builder.setAutoCancel(true)

        // group notif
        builder.setGroup(generateGroupId(context, account))
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        // A mail without a date shows the posting time instead.
        builder.setWhen(message.date ?: System.currentTimeMillis()).setShowWhen(true)

        // Same masking as the summary's public version, with the count fixed at 1.
        val publicVersion = baseNotificationBuilder.buildBaseNotification(context, account, 1, true)
                .setTicker(tickerMessage)
                .setContentTitle(tickerMessage)
                .setContentText(context.getString(R.string.notification_public_sensitive_text))
                .build()
        builder.setPublicVersion(publicVersion)

        return builder.build()
    }

    /**
     * With a null account, a provider that does not support the account, or a mail whose folder
     * type is the default IMAP type, this returns an ImapFolder with the mail's folderId.
     * Otherwise it returns a VirtualFolder: the id of the first smart folder found for the mail,
     * or the mail's own folderId if none is found. In both virtual cases it records in
     * folderIsSmartInboxFolderMap whether the folder type is a SmartFolder.
     */
    fun getFolderToOpen(message: ExtendedMail, account: Account?): Folder {
        var id = message.folderId

        if (account != null && oneInboxSupportProvider.isSupported(account) &&
                message.folderType != FolderType.ImapFolder.Default.value) {

            var folderType: FolderType = FolderType.ImapFolder.Undefined

            // runBlocking blocks the calling thread until the repository lookup returns.
            val smartFolder = runBlocking {
                virtualFolderRepository.getFirstSmartFolderForMail(message.id)
            }

            smartFolder?.run {
                id = smartFolder.id
                folderType = smartFolder.virtualFolderType
            }

            val folder = Folder.VirtualFolder(id)
            // When no smart folder is found, the type stays Undefined and the map entry is false.
            folderIsSmartInboxFolderMap[folder] = folderType is FolderType.SmartFolder

            return folder
        } else {
            return Folder.ImapFolder(id)
        }
    }

    private fun getBigTextBody(context: Context,
                               message: ExtendedMail,
                               subject: String,
                               isEncrypted: Boolean): String {
        // Both branches put the escaped subject first; only the text after it differs.
        return if (isEncrypted) {
            val encryptedNotificationPreview = context.getString(R.string.encrypted_message_preview)
            createBigBodyText(encryptedNotificationPreview, subject)
        } else {
            createBigBodyText(message.preview, subject)
        }
    }

    fun isEncryptedMail(pgpType: String?): Boolean =
            PgpMailMetadata.isPgpMail(pgpType)

    private fun createDeleteMailIntent(context: Context,
                                       account: Account,
                                       messageId: Long,
                                       number: Int): PendingIntent {
        // Explicit service intent; the account content URI as data makes intents of different
        // accounts differ in PendingIntent matching even with equal request codes.
        val deleteIntent = Intent(context, MessageNotificationIntentHandlingService::class.java)
        deleteIntent.data = account.contentUri
        deleteIntent.action = MessageNotificationIntentHandlingService.getPendingIntentActionMailDelete(context)
        deleteIntent.putExtra("PENDING_INTENT_EXTRA_MESSAGE_ID", messageId)
        deleteIntent.putExtra("PENDING_INTENT_EXTRA_ACCOUNT_UUID", account.uuid)
        deleteIntent.putExtra("PENDING_INTENT_REQUEST_CODE", number)
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching earlier PendingIntent, so a
        // reused notification id points at the newest message.
        return PendingIntent.getService(context, number, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createMarkMailAsReadIntent(context: Context,
                                           account: Account,
                                           messageId: Long,
                                           notificationId: Int): PendingIntent {
        val markAsReadIntent = Intent(context, MessageNotificationIntentHandlingService::class.java)
        markAsReadIntent.data = account.contentUri
        // Its action differs from the delete intent's, which keeps the two PendingIntents apart
        // although they share notificationId as request code.
        markAsReadIntent.action = MessageNotificationIntentHandlingService.getPendingIntentActionMarkMailRead(context)
        markAsReadIntent.putExtra("PENDING_INTENT_EXTRA_MESSAGE_ID", messageId)
        markAsReadIntent.putExtra("PENDING_INTENT_EXTRA_ACCOUNT_UUID", account.uuid)
        markAsReadIntent.putExtra("PENDING_INTENT_REQUEST_CODE", notificationId)
        return PendingIntent.getService(context, notificationId, markAsReadIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createAnswerIntent(context: Context,
                                   account: Account,
                                   messageId: Long,
                                   number: Int): PendingIntent {
        val replyMessageIntent = mailComposeStarter.getReplyMessageIntent(context, messageId, true)
        replyMessageIntent.putExtra("PENDING_INTENT_REQUEST_CODE", number)
        replyMessageIntent.data = account.contentUri

        // Opens the composer as an activity, with the activity options from
        // android15ActivityOptionsProvider passed to getActivity.
        return PendingIntent.getActivity(
                context,
                number,
                replyMessageIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                android15ActivityOptionsProvider.getAndroid15ActivityOptions()
        )
    }

    private fun createSingleMailContentIntent(context: Context,
                                              account: Account,
                                              folder: Folder,
                                              messageId: Long,
                                              number: Int): PendingIntent? {
        // The folder from getFolderToOpen goes along as an extra, so the mail view opens the mail
        // in that virtual or IMAP folder.
        val openMailIntent = Intent(Intent.ACTION_VIEW, null, context, MailViewActivity::class.java)
        openMailIntent.putExtra("MailViewActivity.ClickedMailId", messageId)
        openMailIntent.putExtra("MailViewActivity.AccountId", account.id)
        openMailIntent.putExtra("MailViewActivity.Folder", folder)
        openMailIntent.putExtra("MailViewActivity.SECTION_OF_ORIGIN", OpenedFrom.NOTIFICATION.value)
        openMailIntent.data = account.contentUri

        val taskStackBuilder = TaskStackBuilder.create(context)
        // Only this intent is added to the stack, so the PendingIntent launches the mail view
        // alone, keyed by the notification id.
        return taskStackBuilder.addNextIntent(openMailIntent)
                .getPendingIntent(number, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createInboxStyleGroupNotificationContent(context: Context, account: Account): PendingIntent? {
        val openHostIntent = Intent(context, HostActivity::class.java)
        openHostIntent.data = account.contentUri
        openHostIntent.action = MessageNotificationIntentHandlingService.getPendingIntentActionOpenMailList(context)
        openHostIntent.putExtra("MailListFragment.AccountId", account.id)
        openHostIntent.putExtra("FROM_NOTIFICATION", true)
        // NEW_TASK with CLEAR_TASK replaces any existing task of the app with a fresh mail list.
        openHostIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addNextIntent(openHostIntent)

        // The request code is fixed at 0; the account URI in the data keeps each account's
        // PendingIntent apart, and FLAG_UPDATE_CURRENT refreshes its extras.
        return taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * For subject "A & B" and preview "hi" this gives "<b>A &amp; B</b><br/>hi"; a null preview
     * leaves only the subject line.
     */
    private fun createBigBodyText(messageBody: String?, subject: String): String {
        // the subject is plain text, escape it before embedding it into the HTML body
        return "<b>${TextUtils.htmlEncode(subject)}</b><br/>".plus(messageBody ?: "")
    }

    private fun getNotificationIcon(mail: ExtendedMail): Bitmap? {
        return getBitmapFromContact(mail.from, mail.sender, mail.trustedLogoId,
                mail.createTrustedConfiguration())
    }

    /**
     * Looks first for a cached contact picture by the sender value, then for a badge picture built
     * from the trusted logo id and the From value. If no URI is found or loading yields no bitmap,
     * it returns a letter avatar drawn from the sender, colored from the From value.
     */
    private fun getBitmapFromContact(fromString: String?,
                                     senderString: String?,
                                     trustedLogoId: String?,
                                     trustedConfiguration: TrustedConfiguration): Bitmap? {
        var uri = contactBadgeHelper.findCachedContactPictureUri(senderString)
        if (uri == null) {
            val escapedEmail = contactBadgeHelper.extractBadgeIdentifier(trustedLogoId, fromString)
            val mailPictureUri = contactBadgeHelper.createContactPictureOptional(escapedEmail, trustedConfiguration)
            if (mailPictureUri.isPresent) {
                uri = mailPictureUri.value
            }
        }
        val largeIcon = if (uri != null) contactBadgeHelper.loadToBitmap(context, uri) else null

        // fall back to a generated letter avatar
        return largeIcon ?: contactBadgeHelper.generateCharacterBitmap(
                senderString,
                contactBadgeHelper.generateContactColor(fromString),
                contactBadgeHelper.generateOnContactColor(),
                24
        )
    }

    /**
     * Posts the doze notice with a count of 0 in the same group as the mail notifications; tapping
     * it opens the account's mail list the same way as the summary.
     */
    fun showDozeNotification(context: Context, account: Account) {
        val notificationManager = NotificationManagerCompat.from(context)
        val builder = baseNotificationBuilder.buildBaseNotification(context, account, 0, true)
        val dozeEnabledText = context.getString(R.string.notification_doze_title)
        builder.setContentTitle(dozeEnabledText)
        builder.setContentText(context.getString(R.string.notification_doze_content_text))
        builder.setTicker(context.getString(R.string.notification_doze_title))
        builder.setGroup(context.packageName + NOTIFICATION_GROUP_POSTFIX + account.accountNumber)
        builder.setContentIntent(createInboxStyleGroupNotificationContent(context, account))
        val notification = builder.build()

        // The id comes from the placeholder constant, so each new doze notice for the account
        // replaces the previous one.
        notificationManager.notify(
                NOTIFICATION_TAG,
                baseNotificationBuilder.generateNotificationId(account, PLACEHOLDER_NOTIFICATION_ID),
                notification
        )
    }
}
