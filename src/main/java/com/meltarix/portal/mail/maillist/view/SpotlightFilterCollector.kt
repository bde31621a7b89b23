package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController
import kotlinx.coroutines.flow.FlowCollector

/** Passes spotlight events on only while the fragment is the current mail main fragment. */
class SpotlightFilterCollector(
    private val collector: FlowCollector<SpotlightController.SpotlightEvent>,
    private val fragment: MailListFragment,
) : FlowCollector<SpotlightController.SpotlightEvent> {
    /**
     * Events arriving while another fragment is the current mail main fragment are dropped, not
     * buffered or replayed later.
     */
    override suspend fun emit(spotlightEvent: SpotlightController.SpotlightEvent) {
        if (fragment.isCurrentMailMainFragment()) {
            collector.emit(spotlightEvent)
        }
    }
}
