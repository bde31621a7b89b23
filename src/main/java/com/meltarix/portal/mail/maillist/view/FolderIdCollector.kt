/*
 * Turns each emitted value into its id for the wrapped collector; anything that is not a
 * FolderRepresentation fails the cast.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation

import kotlinx.coroutines.flow.FlowCollector

class FolderIdCollector(private val collector: FlowCollector<Long>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit((value as FolderRepresentation).id)
    }
}
