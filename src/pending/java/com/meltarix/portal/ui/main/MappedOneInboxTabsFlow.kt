/*
 * Flow of OneInboxTabsState that collects the source of mail-list and state-map pairs again on
 * each collection. It does so through a MappedOneInboxTabsCollector wrapping the downstream
 * collector.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.model.MailList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedOneInboxTabsFlow(
    private val source: Flow<Pair<MailList, Map<Long, OneInboxState>>>
) : Flow<OneInboxTabsState> {
    override suspend fun collect(collector: FlowCollector<OneInboxTabsState>) {
        source.collect(MappedOneInboxTabsCollector(collector))
    }
}
