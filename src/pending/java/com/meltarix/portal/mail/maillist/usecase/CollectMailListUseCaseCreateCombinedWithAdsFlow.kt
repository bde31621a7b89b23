/*
 * Each inbox-and-ads pair from the upstream flow becomes one adapter update: the use case styles
 * the inbox items, then merges them with the ads and the creation parameters.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectMailListUseCaseCreateCombinedWithAdsFlow(
    private val flow: Flow<Pair<List<MailListItemData>, List<AdMailListItem>>>,
    private val useCase: CollectMailListUseCase,
    private val parameters: CreateFlowParameters
) : Flow<MailListAdapterUpdate> {
    override suspend fun collect(collector: FlowCollector<MailListAdapterUpdate>) {
        // Upstream work starts only when this flow is collected, and again for each collector.
        flow.collect { (inbox, ads) ->
            val items = useCase.style(inbox)
            val value = useCase.toAdapterUpdate(parameters, items, ads)
            collector.emit(value)
        }
    }
}
