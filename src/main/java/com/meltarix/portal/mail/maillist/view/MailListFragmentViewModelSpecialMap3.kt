/*
 * Emits Unit once for every value of the wrapped flow, null included, discarding the value itself.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialMap3(private val flow: Flow<Any?>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = flow.collect { collector.emit(Unit) };
}
