package com.meltarix.portal.android.mail.draftsync

import com.meltarix.portal.android.mail.draftsync.entities.Draft

import kotlinx.coroutines.flow.FlowCollector

/**
 * This is the collector for the [DraftRepoGetDraftsFlowInlinedMapClosure] used to convert a list of [Draft]s to a list of [DraftRepresentation]s
 */
internal class DraftsFlowCollector(
    private val downstream: FlowCollector<List<DraftRepresentation>>,
    private val repo: DraftRepo
) :
    FlowCollector<List<Draft>> {
    /**
     * Drafts whose latest revision is missing are dropped, so the emitted list can be shorter than
     * the input list.
     */
    override suspend fun emit(value: List<Draft>) {
        downstream.emit(
            value.mapNotNull { draft ->
                repo.draftDao.getLatestRevision(draft.id!!)?.let { r ->
                    repo.toDraftRepresentation(
                        draft,
                        r
                    )
                }
            }
        )
    }
}
