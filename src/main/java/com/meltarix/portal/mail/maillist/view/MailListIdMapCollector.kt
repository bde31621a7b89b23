/*
 * Emits the id of each incoming FolderRepresentation to the wrapped Long collector, which
 * MailListIdMapFlow supplies.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import kotlinx.coroutines.flow.FlowCollector

class MailListIdMapCollector(private val unsafeFlow: FlowCollector<Long>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null or non-folder values make this cast throw.
        val id = (value as FolderRepresentation).id
        unsafeFlow.emit(id)
    }
}
