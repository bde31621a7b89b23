package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.mail.maillist.data.MailListMailItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that maps each value of [sourceFlow] to a list of mail items.
 */
class CreateFromFlowMappedFlow(
    private val sourceFlow: Flow<Int>,
    private val useCase: CollectMailListUseCase,
    private val parameters: CreateFlowParameters,
) : Flow<List<MailListMailItem>> {
    /**
     * Cold flow: every call to collect starts a fresh collection of sourceFlow, so each downstream
     * collector gets its own pass over the upstream values.
     */
    override suspend fun collect(collector: FlowCollector<List<MailListMailItem>>) {
        sourceFlow.collect(CreateFromFlowCollector(collector, useCase, parameters))
    }
}
