/*
 * Exposes a flow of nullable folder entities as a flow of nullable folder representations, mapping
 * each emission through FolderFlowImapMapCollector.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.mail.maillist.data.FolderRepresentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FolderFlowImapMap(
    private val upstream: Flow<FolderEntity?>
) : Flow<FolderRepresentation?> {

    /**
     * Each collect call subscribes to the upstream flow anew, and this class caches nothing
     * between collections.
     */
    override suspend fun collect(collector: FlowCollector<FolderRepresentation?>) =
        upstream.collect(FolderFlowImapMapCollector(collector))
}
