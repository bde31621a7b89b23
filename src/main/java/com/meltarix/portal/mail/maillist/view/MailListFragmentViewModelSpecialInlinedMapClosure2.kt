/*
 * Maps a flow of folder representations to their ids; any other item, or null, fails the
 * collection.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialInlinedMapClosure2(private val source: Flow<Any?>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) = source.collect(FolderIdCollector(collector))
}
