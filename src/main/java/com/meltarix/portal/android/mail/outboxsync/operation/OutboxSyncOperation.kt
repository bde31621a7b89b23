/*
 * Sends each queued outbox mail of an account through the network executor, then deletes it
 * locally on success, moves it to drafts on a permanent failure, or marks it ERROR on a transient
 * one. syncOutbox walks the account's mails, skips recent ones already in SENDING, and calls
 * sendMail. sendMail sets SENDING before submitting and dispatches a sent or failed event in its
 * finally block. After a successful send, the recipients are posted as address suggestions. A
 * transient failure is rethrown only after every mail has been tried.
 */
package com.meltarix.portal.android.mail.outboxsync.operation

import android.net.Uri
import androidx.core.net.toFile
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.outboxsync.R
import com.meltarix.portal.android.mail.outboxsync.conversion.RepresentationConverter
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher
import com.meltarix.portal.android.mail.outboxsync.event.MailSentEvent
import com.meltarix.portal.android.mail.outboxsync.notification.MailErrorsNotificationHelper
import com.meltarix.portal.android.mail.outboxsync.operation.exception.MailSentException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.NonPermanentException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.NonPermanentFailureException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.NonPermanentServerSideEventException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.PermanentException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.PermanentFailureException
import com.meltarix.portal.android.mail.outboxsync.operation.network.OutboxNetworkExecutor
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionRequestBody
import timber.log.Timber
import java.io.IOException
import java.util.Date

class OutboxSyncOperation(
    private val outboxDao: OutboxDao,
    private val attachmentDao: OutboxAttachmentDao,
    private val networkExecutor: OutboxNetworkExecutor,
    private val outboxSyncModuleAdapter: OutboxSyncModuleAdapter,
    private val representationConverter: RepresentationConverter,
    private val errorsNotificationHelper: MailErrorsNotificationHelper,
    private val mailSendingEventDispatcher: MailSendingEventDispatcher,
    private val timeRetriever: TimeRetriever
) {

    companion object {
        /**
         * Age threshold in seconds, counted from the mail's creation date rather than from when
         * SENDING was set.
         */
        const val WAIT_TIME_UNTIL_TRY_TO_SEND_SEC = 60
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException", "ThrowsCount")
    suspend fun syncOutbox(accountId: Long) {
        // Keeps only the latest transient failure, overwriting earlier ones, so the loop carries
        // on with the remaining mails before it is thrown.
        var nonPermanentExceptionSync: NonPermanentException? = null

        for (outboxMail in outboxDao.getAllMails(accountId)) {
            var mailSent = false
            val syncState = outboxDao.getSyncStateById(outboxMail.id)
            Timber.v(
                "syncOutbox mailId = ${outboxMail.id} " +
                    "createDate ${outboxMail.creationDate} syncState = $syncState"
            )
            // A SENDING mail created under 60 s ago is skipped; an older SENDING mail is submitted
            // again.
            if (
                syncState == OutboxSyncState.SENDING &&
                createdLessThanOneMinAgo(outboxMail.creationDate)
            ) {
                continue
            }

            try {
                mailSent = sendMail(outboxMail)
            } catch (npe: NonPermanentException) {
                nonPermanentExceptionSync = npe
            }

            if (mailSent) {
                val toList = outboxMail.to?.split(",") ?: emptyList()
                addSuggestion(outboxMail.accountId, toList)
            }
        }

        nonPermanentExceptionSync?.also {
            throw it
        }
    }

    @Suppress("TooGenericExceptionCaught", "ReturnCount")
    private suspend fun sendMail(outboxMail: OutboxMail): Boolean {
        // Clears earlier error notifications for this mail before the new attempt.
        errorsNotificationHelper.removeMailSendErrorNotifications(outboxMail)
        val attachmentsForMail = attachmentDao.getAttachmentsForMail(outboxMail.id)
        Timber.v("sendMail outbox mailId = ${outboxMail.id}, attachmentCount = ${attachmentsForMail.count()}}")

        // This is the state that the skip check in syncOutbox reads on a later run.
        outboxDao.updateSyncState(outboxMail.id, OutboxSyncState.SENDING, "")
        var mailSent = false
        // Cleared only in the duplicate case, so no event is dispatched for a mail the server
        // already had.
        var dispatchSentEvent = true
        try {
            networkExecutor.submitMail(outboxMail, attachmentsForMail)
            deleteMailAndAttachments(outboxMail, attachmentsForMail)
            mailSent = true
        } catch (permanentException: PermanentException) {
            if (permanentException.enhancedStatusMessage == "DUPLICATE_MESSAGE_SEND_UUID") {
                // the server already got this mail, so only the local copy is removed
                deleteMailAndAttachments(outboxMail, attachmentsForMail)
                // mailSent stays false, so syncOutbox adds no suggestions for this mail.
                dispatchSentEvent = false
            } else {
                // Any other permanent failure turns the mail into a draft and removes it from the
                // outbox.
                handleNonRecoverableExceptions(permanentException, outboxMail)
            }
        } catch (npe: NonPermanentException) {
            when (npe) {
                is NonPermanentServerSideEventException -> {
                    // Stores ERROR together with the server's response status text.
                    outboxDao.updateSyncState(outboxMail.id, OutboxSyncState.ERROR, npe.responseStatus.status)
                }
                is NonPermanentFailureException -> {
                    outboxDao.updateSyncState(outboxMail.id, OutboxSyncState.ERROR)
                }
            }
            errorsNotificationHelper.showErrorNotification(outboxMail, npe.errorType, 1)
            // The finally block still runs first and dispatches a failed event; syncOutbox then
            // records this exception instead of stopping.
            throw npe
        } catch (e: Exception) {
            // Any other exception is wrapped as a permanent "UNKNOWN" failure, so the mail goes to
            // drafts.
            handleNonRecoverableExceptions(PermanentFailureException("UNKNOWN", e), outboxMail)
        } finally {
            // Runs on success, on failure and on rethrow alike, so each path except the duplicate
            // one reports an outcome.
            if (dispatchSentEvent) {
                val statusText = if (mailSent) {
                    R.string.message_been_sent_status_text
                } else {
                    R.string.message_sent_failed_status_text
                }
                mailSendingEventDispatcher.dispatch(
                    MailSentEvent(
                        outboxMail.accountId, statusText, true, mailSent
                    )
                )
            }
        }
        return mailSent
    }

    private suspend fun deleteMailAndAttachments(
        outboxMail: OutboxMail,
        attachmentsForMail: List<OutboxAttachment>
    ) {
        outboxDao.deleteMailById(outboxMail.id)
        if (attachmentsForMail.isNotEmpty()) {
            deleteLocalAttachments(attachmentsForMail)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun deleteLocalAttachments(attachmentsForMail: List<OutboxAttachment>) {
        try {
            // Only the first attachment with a file scheme is used, and its whole parent directory
            // is deleted along with every file in it. If no attachment has that scheme, first
            // throws, and the catch below logs the error.
            val uri = attachmentsForMail.asSequence()
                .filter { it.attachmentUri != null }
                .map { Uri.parse(it.attachmentUri) }
                .first { it.scheme == "file" }
            uri.toFile().parentFile?.deleteRecursively()
        } catch (e: Exception) {
            Timber.w(e, "Error while deleting old attachment files")
        }
    }

    private suspend fun handleNonRecoverableExceptions(permanentException: MailSentException, outboxMail: OutboxMail) {
        Timber.v(
            permanentException,
            "Can not handle this exception therefore lets send it to DraftDB"
        )
        // Attachments are read again from the DAO here rather than passed in by sendMail.
        val attachmentRepresentations =
            representationConverter.convertOutboxAttachmentsToAttachmentRepresentations(
                attachmentDao.getAttachmentsForMail(outboxMail.id)
            )
        val outboxMailRepresentation =
            representationConverter.convertOutboxMailToOutboxMailRepresentation(
                outboxMail,
                attachmentRepresentations.isNotEmpty()
            )

        // The draft is saved before the outbox row is deleted, and the local attachment files are
        // left in place.
        outboxSyncModuleAdapter.saveAsDraft(outboxMailRepresentation, attachmentRepresentations)

        outboxDao.deleteMailById(outboxMail.id)

        errorsNotificationHelper.showErrorNotification(outboxMail, permanentException.errorType, 1)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun addSuggestion(accountId: Long, emailList: List<String>) {
        try {
            if (emailList.isNotEmpty()) {
                // If the account has no suggestion communicator, the method returns quietly
                // without a request.
                val addSuggestionResponse = (outboxSyncModuleAdapter.getSuggestionCommunicator(accountId) ?: return)
                    .addSuggestion(SuggestionRequestBody(ceps = emailList))

                if (addSuggestionResponse.isSuccessful) {
                    Timber.d("Suggestions ${emailList.joinToString(",")} added successfully")
                } else {
                    Timber.d("Suggestions ${emailList.joinToString(",")} failed to be added")
                }
            }
        } catch (requestException: RequestException) {
            Timber.w("RequestException during addSuggestions : ${requestException.localizedMessage}")
        } catch (ioException: IOException) {
            Timber.w("IOException during addSuggestions : ${ioException.localizedMessage}")
        } catch (e: Exception) {
            // Every failure is only logged, so suggestion errors never affect the outcome of the
            // sync.
            Timber.w("Exception during addSuggestions : ${e.localizedMessage}")
        }
    }

    private fun createdLessThanOneMinAgo(creationDate: Date): Boolean {
        // Integer division truncates: 59,999 ms gives 59 s, which is true, and 60,000 ms gives 60
        // s, which is false. A creation date in the future gives a negative age and counts as
        // recent.
        return ((timeRetriever.currentTimeMillis - creationDate.time) / 1000) < WAIT_TIME_UNTIL_TRY_TO_SEND_SEC
    }
}
