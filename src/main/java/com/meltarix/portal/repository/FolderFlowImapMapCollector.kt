/*
 * Converts each folder entity emitted upstream into a folder representation and forwards it
 * downstream in the same coroutine, in the same order.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.toFolderRepresentation

import kotlinx.coroutines.flow.FlowCollector

class FolderFlowImapMapCollector(
    private val downstream: FlowCollector<FolderRepresentation?>
) : FlowCollector<FolderEntity?> {

    /**
     * A null entity is passed on as null rather than being dropped.
     */
    override suspend fun emit(value: FolderEntity?) = downstream.emit(value?.toFolderRepresentation())
}
