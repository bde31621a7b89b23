/*
 * Converts each emitted list of drafts into representations built from each draft's latest
 * revision, and sends them downstream as one list.
 */
package com.meltarix.portal.android.mail.draftsync

import com.meltarix.portal.android.mail.draftsync.entities.Draft

import kotlinx.coroutines.flow.FlowCollector

internal class DraftsFlowMapCollector<T>(
    private val collector: FlowCollector<List<DraftRepresentation>>,
    private val repo: DraftRepo
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Drafts with no revision or no representation are skipped, so the output may be shorter
        // or even empty.
        val representations = mutableListOf<DraftRepresentation>()
        (value as List<Draft>).forEach { draft ->
            repo.draftDao.getLatestRevision(draft.id!!)?.let { draftRevision ->
                repo.toDraftRepresentation(draft, draftRevision)?.let { representation ->
                    representations.add(representation)
                }
            }
        }
        collector.emit(representations)
    }
}
