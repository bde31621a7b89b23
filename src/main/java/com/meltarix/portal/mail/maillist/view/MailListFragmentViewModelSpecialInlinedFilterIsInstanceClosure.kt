/*
 * Wraps a source flow so that each collection sees only its FolderRepresentation items, filtered
 * through FolderRepresentationFilterCollector.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialInlinedFilterIsInstanceClosure(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FolderRepresentationFilterCollector(collector))
    }
}
