/*
 * Collector that discards each PCLMessage, null included, and emits Unit downstream, so only the
 * arrival of a value is signalled.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.android.pcl.model.PCLMessage

import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelMapFlow4Collector (
    private val downstream: FlowCollector<Unit>
) : FlowCollector<PCLMessage?> {
    public override suspend fun emit(value: PCLMessage?) {
        downstream.emit(Unit)
    }
}
