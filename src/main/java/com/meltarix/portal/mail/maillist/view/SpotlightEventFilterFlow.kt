/*
 * Wraps a spotlight event flow so each event is forwarded only while the fragment is the current
 * mail main fragment.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpotlightEventFilterFlow(
    private val upstream: Flow<SpotlightController.SpotlightEvent>,
    private val fragment: MailListFragment,
) : Flow<SpotlightController.SpotlightEvent> {
    override suspend fun collect(collector: FlowCollector<SpotlightController.SpotlightEvent>) {
        // Each collect starts a fresh upstream collection, and the fragment check runs for each
        // event, not once at the start.
        upstream.collect(
            SpotlightFilterCollector(collector, fragment),
        )
    }
}
