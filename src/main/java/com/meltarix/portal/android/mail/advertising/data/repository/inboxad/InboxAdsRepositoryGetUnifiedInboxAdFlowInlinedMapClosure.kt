package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that maps the ads of the source flow to ads with their images.
 *
 * @property flow Source flow containing [InboxAdData] items.
 * @property repository Provides access to ad related operations.
 *
 */
class InboxAdsRepositoryGetUnifiedInboxAdFlowInlinedMapClosure(
    private val flow: Flow<List<InboxAdData>>,
    private val repository: InboxAdsRepository
) : Flow<List<InboxAdWithImages>> {
    /**
     * Every collect subscribes anew to the source flow, wrapping the given collector in a mapping
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<List<InboxAdWithImages>>) {
        // Each emission waits for its image lookup before the downstream collector sees it.
        flow.collect(
            collector = UnifiedInboxAdFlowMapCollector(collector = collector, repository = repository)
        )
    }
}
