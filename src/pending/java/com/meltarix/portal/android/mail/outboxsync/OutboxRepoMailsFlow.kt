/*
 * Turns a flow of outbox mail lists into a flow of representation lists. Each mail is converted
 * through the repository's converter when the upstream emits.
 */
package com.meltarix.portal.android.mail.outboxsync

import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes an Outbox Flow and converts it to a Flow of representations
 */
internal class OutboxRepoMailsFlow(
    private val flow: Flow<List<OutboxMail>>,
    private val repo: OutboxRepo
) : Flow<List<OutboxMailRepresentation>> {
    override suspend fun collect(collector: FlowCollector<List<OutboxMailRepresentation>>) {
        // Each upstream list gives exactly one emitted list of the same size and order, and an
        // empty list emits an empty list. The attachment check runs once per mail on every
        // emission.
        flow.collect { outboxMails ->
            collector.emit(
                outboxMails.map { outboxMail ->
                    repo.representationConverter.convertOutboxMailToOutboxMailRepresentation(
                        outboxMail = outboxMail,
                        attachmentsExists = repo.attachmentDao.hasAttachments(outboxMail.id)
                    )
                }
            )
        }
    }
}
