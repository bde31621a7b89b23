/*
 * Receives outbox lists instead of producing them. Each list is converted into mail items for the
 * folder, styled, turned into an adapter update and passed on to the wrapped collector.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.FlowCollector

class CollectMailListUseCaseCreateForFolderOutboxCollector(
    private val collector: FlowCollector<MailListAdapterUpdate>,
    private val useCase: CollectMailListUseCase,
    private val folder: Folder,
    private val parameters: CreateFlowParameters
) : FlowCollector<List<OutboxMailRepresentation>> {
    override suspend fun emit(value: List<OutboxMailRepresentation>) {
        // The cast throws ClassCastException unless the folder is an IMAP folder. Its folder id
        // goes to the converter along with the list.
        val items = useCase.style(useCase.outboxItemConverter.convertOutboxMailRepresentationToMailItem(
            value,
            (folder as Folder.ImapFolder).folderId
        ))
        val adapterUpdate = useCase.toAdapterUpdate(parameters, items)
        // This call suspends until the downstream collector has handled the update.
        collector.emit(adapterUpdate)
    }
}
