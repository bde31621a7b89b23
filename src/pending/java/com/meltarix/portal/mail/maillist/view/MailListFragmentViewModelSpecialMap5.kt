/*
 * Turns each Unit trigger into a spotlight type or null, decided by the view model for each
 * trigger.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialMap5(private val flow: Flow<Unit>, private val model: MailListFragmentViewModel) : Flow<SpotlightType?> {
    /**
     * Every collection gets a new collector bound to the same model.
     */
    override suspend fun collect(collector: FlowCollector<SpotlightType?>) =
        flow.collect(MailListFragmentViewModelSpecialMap5Collector<Unit>(collector, model));
}
