/*
 * Cold flow producing an optional SpotlightType for each upstream value; it hands the view model
 * to the collector so that the collector can consult it on every emission.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelMapFlow5 (
    private val upstream: Flow<Unit?>,
    private val viewModel: MailListFragmentViewModel
) : Flow<SpotlightType?> {
    public override suspend fun collect(collector: FlowCollector<SpotlightType?>) {
        upstream.collect(MailListFragmentViewModelMapFlow5Collector(collector, viewModel))
    }
}
