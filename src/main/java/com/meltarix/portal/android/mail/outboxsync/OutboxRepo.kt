/*
 * Converts between stored outbox mails and attachments and the representations callers use, going
 * through the mail and attachment DAOs in both directions. Each mail read from storage is paired
 * with a per-mail attachment-existence lookup before conversion. Deleting one mail first cancels
 * its queued sync work, then removes the row. The repo also holds an instance-level immediate-send
 * flag that stays raised only for a short window.
 */
package com.meltarix.portal.android.mail.outboxsync

import com.meltarix.portal.android.mail.outboxsync.conversion.RepresentationConverter
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxAttachmentRepresentation
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Repo that handles all actions.
 * Uses DAOs to streamline data calls and processes them to return higher level representations of the data to the
 * calling service.
 */
class OutboxRepo(
    private val outboxDao: OutboxDao,
    private val attachmentDao: OutboxAttachmentDao,
    private val representationConverter: RepresentationConverter,
    private val outboxSyncWorkerEnqueuer: OutboxSyncWorker.Enqueuer
) {

    /**
     * True only while a triggerImmediateSend call is inside its delay; if calls overlap, the first
     * one to finish clears it even though a later call is still waiting.
     */
    private var sendImmediately: Boolean = false

    /**
     * Raises the flag, suspends for SEND_IMMEDIATELY_DURATION (200 ms × 2 = 400 ms), then lowers
     * it, so the caller stays suspended for the whole window.
     */
    suspend fun triggerImmediateSend() {
        sendImmediately = true
        delay(SEND_IMMEDIATELY_DURATION)
        sendImmediately = false
    }

    fun isImmediateSendTriggered(): Boolean {
        return sendImmediately
    }

    /**
     * Saves a mail with attachments by converting {@param outboxMail} and {@param outboxAttachment} from representations
     */
    suspend fun saveMail(
        outboxMail: OutboxMailRepresentation,
        outboxAttachment: List<OutboxAttachmentRepresentation>
    ): Long {
        // Both the mail and its attachment list are converted before the single DAO insert, and
        // the Long that insert returns is passed through unchanged.
        return outboxDao.insertMailWithAttachments(
            representationConverter.convertOutboxMailRepresentationToOutboxMail(outboxMail),
            representationConverter.convertAttachmentRepresentationsToOutboxAttachments(outboxAttachment)
        )
    }

    /**
     * Makes one hasAttachments query for each mail, so a list of n mails costs n + 1 DAO calls.
     */
    suspend fun getMails(accountId: Long): List<OutboxMailRepresentation> =
        outboxDao.getAllMails(accountId).map {
            representationConverter.convertOutboxMailToOutboxMailRepresentation(
                it,
                attachmentDao.hasAttachments(it.id)
            )
        }

    /**
     * Uses the same per-mail conversion; the filtering by the before date is left to the DAO
     * query.
     */
    suspend fun getMailsBefore(accountId: Long, before: Date): List<OutboxMailRepresentation> {
        return outboxDao.getMailsBefore(accountId, before).map {
            representationConverter.convertOutboxMailToOutboxMailRepresentation(
                it,
                attachmentDao.hasAttachments(it.id)
            )
        }
    }

    /**
     * Each list the DAO flow emits is converted again in full, with a fresh hasAttachments query
     * for every mail.
     */
    fun getMailsFlow(accountId: Long): Flow<List<OutboxMailRepresentation>> = outboxDao.getAllMailsFlow(accountId).map {
        it.map {
            representationConverter.convertOutboxMailToOutboxMailRepresentation(
                it,
                attachmentDao.hasAttachments(it.id)
            )
        }
    }

    /**
     * The DAO decides which of the given ids are currently sending and leaves those rows in place.
     */
    suspend fun deleteMailsNotCurrentlyGettingSend(ids: Set<Long>, accountId: Long) {
        Timber.v("deleteMails with ids %s for account %s", ids, accountId)
        outboxDao.deleteMailsNotCurrentlySendingByIds(ids, accountId)
    }

    suspend fun deleteMailByIdAndCancelSync(id: Long) {
        // The work tag is the id's decimal string, for example id 42 gives "42", and it is
        // cancelled before the row is deleted.
        outboxSyncWorkerEnqueuer.cancelWorkByTag(id.toString())
        outboxDao.deleteMailById(id)
    }

    /**
     * Updates the attachments in persistence by running through {@param attachments}
     * Tries to get the attachment from the persistence and attempts to delete it if found
     */
    suspend fun updateAttachments(attachments: Map<String, OutboxAttachmentRepresentation>) {
        // Map keys are attachment URIs. Entries with no stored attachment are dropped, so only
        // existing attachments are replaced, and each replacement keeps the mailId of the row it
        // replaces.
        val outboxAttachments: List<OutboxAttachment> = attachments.mapNotNull { entry ->
            val attachment = attachmentDao.getAttachmentByAttachmentUri(entry.key)
            attachment?.let {
                attachmentDao.deleteAttachment(it)
                representationConverter.convertAttachmentRepresentationToOutboxAttachment(
                    it.mailId,
                    entry.value
                )
            }
        }
        // Runs after every matching row has been deleted; the list is empty if no key matched.
        attachmentDao.insertAttachments(outboxAttachments)
    }

    suspend fun getMailWithAttachments(outboxMailId: Long):
        Pair<OutboxMailRepresentation, List<OutboxAttachmentRepresentation>> {
            // Throws IllegalStateException when no mail has this id.
            val outboxMail: OutboxMail = checkNotNull(outboxDao.getMail(outboxMailId))
            val outBoxMailRepresentation =
                representationConverter.convertOutboxMailToOutboxMailRepresentation(
                    outboxMail,
                    attachmentDao.hasAttachments(outboxMail.id)
                )
            val attachments = attachmentDao.getAttachmentsForMail(outboxMailId)
            return Pair(
                outBoxMailRepresentation,
                representationConverter.convertOutboxAttachmentsToAttachmentRepresentations(attachments)
            )
        }

    companion object {
        /**
         * Base delay of 200 ms; the immediate-send window is derived from it as 400 ms.
         */
        const val CHUNK_DELAY_MS = 200L

        // How long the immediate send flag stays set
        private const val SEND_IMMEDIATELY_DURATION = CHUNK_DELAY_MS * 2
    }
}
