/*
 * Builds an unsynced MailEntity for an IMAP account from a composed mail. create first writes the
 * body through MailBodyPersister. createMailEntity then derives the message UID and the stored
 * body URI from the returned file URI, and fills the other fields from the compose data, the
 * parsed sender and TimeProvider. The entity is only built here; MailSender inserts it and reads
 * back its id.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.database.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.helper.AddressParser
import com.meltarix.portal.android.mail.compose.helper.MailBodyPersister
import com.meltarix.portal.android.mail.compose.helper.TimeProvider
import com.meltarix.portal.android.mail.types.MailSyncState

import java.net.URI

import javax.inject.Inject

class ImapMailEntityCreator @Inject constructor(
        private val addressParser: AddressParser,
        private val bodyPersister: MailBodyPersister,
        private val timeProvider: TimeProvider) {

    /**
     * The body is persisted before the entity exists, so the file is already written if a later
     * step throws.
     */
    fun create(composeMailRepresentation: ComposeMailRepresentation, targetFolderId: Long, quotedMail: QuotedMail? = null): MailEntity {
        return createMailEntity(
                bodyPersister.saveBody(composeMailRepresentation.accountId, composeMailRepresentation.body),
                targetFolderId,
                composeMailRepresentation,
                quotedMail)

    }

    private fun createMailEntity(bodyUri: URI, folderId: Long, composeMailRepresentation: ComposeMailRepresentation, quotedMail: QuotedMail?): MailEntity {

        // The UID reuses the body file's name, e.g. path /x/bodies/abc123 gives K9LOCAL:abc123, so
        // each UID follows its body file.
        val messageUid = "K9LOCAL:" + bodyUri.path.split("/").last()
        // Left null; MailSender takes the id from the entity that insertMail returns.
        val mailId = null
        val parentFolderId = folderId
        val accountId = composeMailRepresentation.accountId
        val subject = composeMailRepresentation.subject
        val fromName = composeMailRepresentation.fromIdentity.name
        val from = extractMail(composeMailRepresentation.fromIdentity)
        val replyTo = null
        val to = composeMailRepresentation.toAddresses
        val cc = composeMailRepresentation.carbonCopyAddresses
        val bcc = composeMailRepresentation.blindCarbonCopyAddresses
        // These are two separate clock reads, so createdDate and internalDate may differ by a few
        // milliseconds.
        val createdDate = getDate()
        val internalDate = getDate()
        // Stored as the enum ordinal, so reordering the priority constants changes what saved rows
        // mean.
        val priority = composeMailRepresentation.priorityCompose.ordinal
        val dispositionNotifyTo = composeMailRepresentation.sendDispositionConfirmation

        val bodyUriString = bodyUri.toASCIIString().replace("file:/", "file:///")

        // Null when there is no quoted mail or its content is null.
        val bodyQuote: String? = quotedMail?.content?.toString()
        val message = composeMailRepresentation.body

        val syncState: Int = MailSyncState.UNSYNCED.ordinal
        val markUnreadLaterDate = 0
        val unifiedInboxId = 1
        // A body that is empty or only whitespace marks the mail as not fully downloaded.
        val isDownloadedCompletly = !composeMailRepresentation.body.isBlank()
        val shareStatus = "email"

        // Arguments are positional, so each must stay in MailEntity's constructor order; adding or
        // moving a parameter shifts every literal after it.
        return MailEntity(
                mailId,
                messageUid,
                parentFolderId,
                accountId,
                subject,
                fromName,
                from,
                replyTo,
                to,
                cc,
                bcc,
                createdDate,
                internalDate,
                priority,
                dispositionNotifyTo,
                false,
                "",
                "",
                bodyUriString,
                "",
                bodyQuote,
                message,
                null,
                false,
                false,
                false,
                false,
                false,
                syncState,
                true,
                true,
                markUnreadLaterDate,
                null,
                null,
                false,
                null,
                null,
                false,
                unifiedInboxId,
                null,
                null,
                false,
                isDownloadedCompletly,
                false,
                shareStatus,
                false,
                false,
                false,
                null)
    }


    private fun extractMail(composeIdentity: ComposeIdentity): String =
            addressParser.parseToString(composeIdentity.address, composeIdentity.name)

    private fun getDate() = timeProvider.getCurrentTimeMillis()

}
