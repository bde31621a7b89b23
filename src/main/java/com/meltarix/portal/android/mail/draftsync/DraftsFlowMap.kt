/*
 * Lazily maps a flow of draft lists into lists of draft representations on each collection.
 */
package com.meltarix.portal.android.mail.draftsync

import com.meltarix.portal.android.mail.draftsync.entities.Draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DraftsFlowMap(private val upstream: Flow<List<Draft>>, private val repo: DraftRepo) :
    Flow<List<DraftRepresentation>> {

    override suspend fun collect(collector: FlowCollector<List<DraftRepresentation>>) {
        // Each collect wraps the downstream collector in a fresh mapping collector.
        upstream.collect(DraftsFlowMapCollector(collector, repo))
    }
}
