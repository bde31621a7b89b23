/*
 * Maps each nullable folder entity from the upstream flow to a nullable folder representation as
 * it arrives, starting a new upstream collection on every collect call.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.toFolderRepresentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryGetFolderFlowInlinedMapClosure2(
    private val upstream: Flow<FolderEntity?>
) : Flow<FolderRepresentation?> {
    override suspend fun collect(collector: FlowCollector<FolderRepresentation?>) {
        // A null entity passes through as null instead of being filtered out.
        upstream.collect { value ->
            collector.emit(value?.toFolderRepresentation())
        }
    }
}
