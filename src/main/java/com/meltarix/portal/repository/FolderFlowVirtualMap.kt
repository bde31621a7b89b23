/*
 * Exposes a flow of nullable virtual folder entities as a flow of nullable folder representations
 * by routing each emission through FolderFlowVirtualMapCollector.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.mail.maillist.data.FolderRepresentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FolderFlowVirtualMap(
    private val upstream: Flow<VirtualFolderEntity?>
) : Flow<FolderRepresentation?> {

    /**
     * Every collect call restarts the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<FolderRepresentation?>) =
        upstream.collect(FolderFlowVirtualMapCollector(collector))
}
