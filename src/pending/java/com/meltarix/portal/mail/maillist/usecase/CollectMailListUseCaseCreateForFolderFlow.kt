/*
 * Each upstream list of drafts with their revisions becomes one adapter update. The drafts are
 * converted into mail items tagged with the folder's id, then styled and wrapped with the creation
 * parameters. All of this runs inside collection, once per emission.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectMailListUseCaseCreateForFolderFlow(
    private val flow: Flow<List<DraftWithRevisions>>,
    private val useCase: CollectMailListUseCase,
    private val folder: Folder,
    private val parameters: CreateFlowParameters
) : Flow<MailListAdapterUpdate> {
    override suspend fun collect(collector: FlowCollector<MailListAdapterUpdate>) {
        flow.collect { list ->
            val items = useCase.style(useCase.draftItemConverter.convertDraftWithRevisionsToMailItem(
                list,
                (folder as Folder.ImapFolder).folderId
            ))
            val value = useCase.toAdapterUpdate(parameters, items)
            collector.emit(value)
        }
    }
}
