/*
 * Turns a stream of message lists into mail-list adapter updates by passing each emitted list,
 * with the fixed folder and parameters, to the use case's initial mapping.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class CreateForFolderFlow(
    private val flow: Flow<List<IMapMessage>>,
    private val useCase: CollectMailListUseCase,
    private val folder: Folder,
    private val parameters: CreateFlowParameters
) : Flow<MailListAdapterUpdate> {
    override suspend fun collect(collector: FlowCollector<MailListAdapterUpdate>) {
        // Each collect call collects the upstream flow again; nothing is cached here.
        flow.map {
            useCase.mapInitial(folder, parameters, it)
        }.collect(collector)
    }
}
