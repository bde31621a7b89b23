/*
 * Passes on only values that are FolderRepresentation instances; every other value, null included,
 * is dropped without an error.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation

import kotlinx.coroutines.flow.FlowCollector

class FolderRepresentationFilterCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FolderRepresentation) {
            collector.emit(value)
        }
    }
}
