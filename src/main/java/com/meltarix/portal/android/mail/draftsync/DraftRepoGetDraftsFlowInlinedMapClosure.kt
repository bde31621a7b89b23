package com.meltarix.portal.android.mail.draftsync

import com.meltarix.portal.android.mail.draftsync.entities.Draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This converts a [Flow] of [Draft] lists to a [Flow] of [DraftRepresentation] lists
 */
internal class DraftRepoGetDraftsFlowInlinedMapClosure(
    private val source: Flow<List<Draft>>,
    private val repo: DraftRepo
) :
    Flow<List<DraftRepresentation>> {
    /**
     * This is cold: nothing is read from the source until collect is called, and each collection
     * starts again.
     */
    override suspend fun collect(collector: FlowCollector<List<DraftRepresentation>>) {
        source.collect(DraftsFlowCollector(collector, repo))
    }
}
