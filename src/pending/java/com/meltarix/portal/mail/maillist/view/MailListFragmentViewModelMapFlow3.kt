/*
 * Cold flow that feeds each upstream Boolean into MailListFragmentViewModelMapFlow3Collector,
 * which is given the downstream Unit collector to emit into.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelMapFlow3 (
    private val upstream: Flow<Boolean>
) : Flow<Unit> {
    public override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(MailListFragmentViewModelMapFlow3Collector(collector))
    }
}
