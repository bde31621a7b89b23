/*
 * Passes on only the selected mails whose id is above zero.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PositiveMailIdFlow(private val source: Flow<SelectedMail>) : Flow<SelectedMail> {
    override suspend fun collect(collector: FlowCollector<SelectedMail>) =
        source.collect {
            // Mails with a zero or negative id are dropped silently, and the whole mail is passed
            // on, not just its id.
            if (it.mailId > 0) {
                collector.emit(it)
            }
        }
}
