/*
 * Turns a flow of Ints into a flow of adapter updates by wrapping each downstream collector, so
 * every upstream value yields one update built from mailList and parameters.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that maps each value of [sourceFlow] to a [MailListAdapterUpdate] for [mailList].
 */
class CreateFromFlowMailListFlow(
    private val sourceFlow: Flow<Int>,
    private val useCase: CollectMailListUseCase,
    private val parameters: CreateFlowParameters,
    private val mailList: List<MailListMailItem>,
) : Flow<MailListAdapterUpdate> {
    /**
     * Each collect call collects sourceFlow again.
     */
    override suspend fun collect(collector: FlowCollector<MailListAdapterUpdate>) {
        // The wrapper re-runs style(mailList) for every upstream value.
        sourceFlow.collect(
            CreateFromFlowMailListCollector(collector, useCase, parameters, mailList)
        )
    }
}
