/*
 * Maps each selected mail from the source flow to its mail id, emitting ids in the source's order.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MailIdFlow(private val source: Flow<SelectedMail>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) = source.collect { collector.emit(it.mailId) }
}
