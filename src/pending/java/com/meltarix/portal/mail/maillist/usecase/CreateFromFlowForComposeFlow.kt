/*
 * Maps a flow of mail entity lists to a flow of screen states. Nothing runs until collect is
 * called, and each collect starts its own upstream collection through a new
 * CreateFromFlowForComposeCollector.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.mail.maillist.view.MailListScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateFromFlowForComposeFlow(
    private val upstream: Flow<List<MailListEntity>>,
    private val useCase: CollectMailListUseCase,
    private val parameters: CreateFlowParameters
) : Flow<MailListScreen.State> {
    override suspend fun collect(collector: FlowCollector<MailListScreen.State>) {
        upstream.collect(
            collector = CreateFromFlowForComposeCollector(
                downstream = collector,
                useCase = useCase,
                parameters = parameters
            )
        )
    }
}
