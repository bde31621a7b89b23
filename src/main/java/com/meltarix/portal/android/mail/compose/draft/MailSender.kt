/*
 * Queues a composed mail for delayed sending. Each path saves the mail to the outbox, deletes the
 * draft, dispatches a send-started event carrying the undo snackbar duration, and enqueues the
 * outbox sync worker for the account. sendMail switches to the IO dispatcher and first refreshes
 * attachments through the draft handler. sendMaildropMail stays on the caller's context and saves
 * no outbox attachments. The outbox id returned by saveMail must exist before the event and the
 * worker, since both receive it.
 */
package com.meltarix.portal.android.mail.compose.draft

import androidx.compose.material3.SnackbarDuration
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker
import com.meltarix.portal.android.mail.outboxsync.R
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingStartedEvent
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MailSender(
    private val draftHandler: DraftHandler,
    private val restMailEntityCreator: RestMailEntityCreator,
    private val outboxRepo: OutboxRepo,
    private val outboxRepresentationConverter: OutboxRepresentationConverter,
    private val outboxSyncWorkerEnqueuer: OutboxSyncWorker.Enqueuer,
    private val mailSendingEventDispatcher: MailSendingEventDispatcher,
) {
    /**
     * Sent in the started event; must not be Indefinite, because mailSendingDelay evaluates
     * getSeconds during construction and would throw.
     */
    internal val undoDuration = SnackbarDuration.Short
    /**
     * Short maps to 4 seconds, so the delay is 5 seconds, or 5000 ms once converted for the
     * worker.
     */
    internal val mailSendingDelay = undoDuration.getSeconds() + 1.seconds

    suspend fun sendMail(
        composeMailRepresentation: ComposeMailRepresentation,
        attachments: List<ComposeAttachmentRepresentation>,
        quotedMail: QuotedMail? = null
    ) {
        // Attachment handling, database writes and enqueueing all run on IO while the caller
        // suspends.
        withContext(Dispatchers.IO) {
            val attachmentRepresentations = (draftHandler
                .getUpdatedAttachments(composeMailRepresentation, attachments))

            val outboxRepresentation = restMailEntityCreator.createOutboxRepresentation(
                composeMailRepresentation, quotedMail
            )

            val outboxMailId = outboxRepo
                .saveMail(
                    outboxRepresentation,
                    attachmentRepresentations.map(
                        outboxRepresentationConverter::convertToAttachmentRepresentation
                    )
                )

            // Deletion happens only after saveMail succeeds, so an exception from saving leaves
            // the draft intact.
            draftHandler.deleteDraft(composeMailRepresentation, attachments, false)

            val delay = mailSendingDelay.inWholeMilliseconds
            dispatchSendStartedEvent(outboxRepresentation, outboxMailId)

            // The delay is passed in milliseconds and the outbox id as a string.
            outboxSyncWorkerEnqueuer.enqueue(
                outboxRepresentation.accountId, delay, outboxMailId.toString()
            )
        }
    }

    suspend fun sendMaildropMail(
        mailRepresentation: ComposeMailRepresentation,
        attachments: List<ComposeAttachmentRepresentation>,
        quotedMail: QuotedMail?
    ) {

        val outboxRepresentation = restMailEntityCreator.createOutboxRepresentation(
            mailRepresentation,
            quotedMail
        )

        val outboxMailId = outboxRepo.saveMail(
            outboxRepresentation,
            outboxAttachment = emptyList()
        )

        // The original attachments are still handed to deleteDraft even though none were saved to
        // the outbox.
        draftHandler.deleteDraft(mailRepresentation, attachments, false)

        val delay = mailSendingDelay.inWholeMilliseconds
        dispatchSendStartedEvent(outboxRepresentation, outboxMailId)
        outboxSyncWorkerEnqueuer.enqueue(
            outboxRepresentation.accountId, delay, outboxMailId.toString()
        )
    }

    private fun dispatchSendStartedEvent(
        outboxRepresentation: OutboxMailRepresentation,
        outboxMailId: Long
    ) = mailSendingEventDispatcher.dispatch(
        MailSendingStartedEvent(
            outboxRepresentation.accountId,
            R.string.message_being_sent_status_text,
            true,
            outboxMailId,
            undoDuration
        )
    )

    /**
     * Indefinite throws, so only Short and Long produce a delay.
     */
    internal fun SnackbarDuration.getSeconds(): Duration =
        when (this) {
            SnackbarDuration.Short -> 4.seconds
            SnackbarDuration.Long -> 10.seconds
            SnackbarDuration.Indefinite -> throw Exception("unsupported SnackbarDuration")
        }
}
