package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

// Maps every adapter update to Unit
class MailListAdapterUpdateCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<Any?> {
    /**
     * The value is discarded; only the fact of an update reaches the collector.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(Unit)
    }
}
