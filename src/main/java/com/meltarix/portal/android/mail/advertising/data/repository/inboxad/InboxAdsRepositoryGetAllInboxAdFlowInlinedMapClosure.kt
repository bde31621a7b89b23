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
class InboxAdsRepositoryGetAllInboxAdFlowInlinedMapClosure(
    private val flow: Flow<List<InboxAdData>>,
    private val repository: InboxAdsRepository
) : Flow<List<InboxAdWithImages>> {
    /**
     * Cold wrapper: each collect starts a fresh collection of the source flow with a new mapping
     * collector, so every collector triggers its own image lookups.
     */
    override suspend fun collect(collector: FlowCollector<List<InboxAdWithImages>>) {
        // Emissions reach the downstream collector only after their images are loaded, so a slow
        // lookup delays the source too.
        flow.collect(
            collector = AllInboxAdFlowMapCollector(collector = collector, repository = repository)
        )
    }
}
