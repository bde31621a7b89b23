/*
 * Forwards to the wrapped collector only the values that are a FolderRepresentation;
 * MailListFilterIsInstanceFlow wraps each downstream collector in one.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import kotlinx.coroutines.flow.FlowCollector

class MailListFilterIsInstanceCollector(
    private val unsafeFlow: FlowCollector<Any>
) : FlowCollector<Any?> {

    /**
     * Null and values of any other type are dropped without emitting.
     */
    override suspend fun emit(value: Any?) = if (value is FolderRepresentation) {
        unsafeFlow.emit(value)
    } else {
        /* ignore */
    }
}
