/*
 * Cold flow turning each MailListAdapterUpdate into a Boolean by collecting the upstream through a
 * MailListFragmentViewModelMapFlow7Collector that wraps the downstream collector.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelMapFlow7 (
    private val upstream: Flow<MailListAdapterUpdate>
) : Flow<Boolean> {
    public override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MailListFragmentViewModelMapFlow7Collector(collector))
    }
}
