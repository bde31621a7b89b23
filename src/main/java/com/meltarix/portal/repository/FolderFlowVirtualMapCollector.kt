/*
 * Maps each virtual folder entity that reaches it into a folder representation and emits it to the
 * wrapped collector, keeping the emission order and suspending while downstream suspends.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.toFolderRepresentation

import kotlinx.coroutines.flow.FlowCollector

class FolderFlowVirtualMapCollector(
    private val downstream: FlowCollector<FolderRepresentation?>
) : FlowCollector<VirtualFolderEntity?> {

    /**
     * A null virtual folder is forwarded as null rather than skipped.
     */
    override suspend fun emit(value: VirtualFolderEntity?) = downstream.emit(value?.toFolderRepresentation())
}
