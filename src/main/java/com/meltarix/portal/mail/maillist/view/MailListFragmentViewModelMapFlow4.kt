/*
 * Cold flow that turns every nullable PCLMessage from the upstream flow into a Unit signal,
 * passing each value through MailListFragmentViewModelMapFlow4Collector.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.android.pcl.model.PCLMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelMapFlow4 (
    private val upstream: Flow<PCLMessage?>
) : Flow<Unit> {
    public override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(MailListFragmentViewModelMapFlow4Collector(collector))
    }
}
