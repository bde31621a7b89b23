/*
 * Maps each nullable virtual folder entity from the upstream flow to a nullable folder
 * representation as it arrives, starting a new upstream collection on every collect call.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.toFolderRepresentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryGetFolderFlowInlinedMapClosure(
    private val upstream: Flow<VirtualFolderEntity?>
) : Flow<FolderRepresentation?> {
    override suspend fun collect(collector: FlowCollector<FolderRepresentation?>) {
        // A null entity is emitted as null rather than skipped, so collectors still see the folder
        // disappear.
        upstream.collect { value ->
            collector.emit(value?.toFolderRepresentation())
        }
    }
}
