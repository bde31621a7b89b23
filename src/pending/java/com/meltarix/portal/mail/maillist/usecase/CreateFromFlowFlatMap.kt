/*
 * Acts as an extension on a collector to handle one message list: it picks a flow of subfolder
 * counts and emits everything that mapSubFoldersCount derives from that flow and the list.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class CreateFromFlowFlatMap(
    private val parameters: CreateFlowParameters,
    private val useCase: CollectMailListUseCase
) {
    // Only the trash folder tracks its subfolder count; every other folder uses 0.
    suspend fun FlowCollector<MailListAdapterUpdate>.invoke(list: List<IMapMessage>) {
        val subFlow = if (parameters.folderType is FolderType.ImapFolder.Trash) {
            // For Trash, parameters.list must be a Folder.ImapFolder, or this cast throws.
            useCase.mailListModuleAdapter.getSubFoldersCountForFolder(parameters.list as Folder.ImapFolder)
        } else {
            flowOf(0)
        }
        // Suspends until the count flow completes; for flowOf(0) that happens after its single
        // value.
        emitAll(subFlow.mapSubFoldersCount(useCase, parameters, list))
    }
}
