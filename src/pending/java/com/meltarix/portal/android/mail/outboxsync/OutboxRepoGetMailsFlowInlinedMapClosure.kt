/*
 * Turns each list of outbox mails from the source flow into a list of representations, one per
 * mail in the same order, each carrying the DAO's attachment check.
 */
package com.meltarix.portal.android.mail.outboxsync

import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OutboxRepoGetMailsFlowInlinedMapClosure(
    private val source: Flow<List<OutboxMail>>,
    private val repo: OutboxRepo
) : Flow<List<OutboxMailRepresentation>> {
    override suspend fun collect(collector: FlowCollector<List<OutboxMailRepresentation>>) {
        source.collect { value ->
            val result = value.map { outboxMail ->
                val representationConverter = repo.representationConverter
                val outboxSyncAttachmentDao = repo.attachmentDao
                // hasAttachments runs once per mail on every emission, so a list of five mails
                // makes five DAO calls.
                val outboxMailRepresentation = representationConverter.convertOutboxMailToOutboxMailRepresentation(
                    outboxMail,
                    outboxSyncAttachmentDao.hasAttachments(outboxMail.id)
                )
                outboxMailRepresentation
            }

            // One list is emitted per source list, so an empty list emits an empty list.
            collector.emit(result)
        }
    }
}
