/*
 * For each upstream signal, asks the view model whether a spotlight should appear, then emits null
 * or, after a pause, CATEGORY_TEASERS.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelMapFlow5Collector (
    private val downstream: FlowCollector<SpotlightType?>,
    private val viewModel: MailListFragmentViewModel
) : FlowCollector<Unit?> {
    public override suspend fun emit(value: Unit?) {
      val showSpotlight = viewModel.shouldShowSpotlight()
        val type = if (!showSpotlight){
           null
        } else {
            // Suspends 600 ms before emitting, which also holds up the upstream emit call; the
            // null branch emits at once.
            delay(600)
            SpotlightType.CATEGORY_TEASERS
        }
        downstream.emit(type)
    }
}
