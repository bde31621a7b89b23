/*
 * Passes each spotlight event downstream only if the fragment is the current mail main fragment at
 * that moment. Other events are dropped, not buffered, because the check runs on every emission.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentSpotlightFilterCollector(private val collector: FlowCollector<SpotlightController.SpotlightEvent>, private val fragment: MailListFragment) : FlowCollector<SpotlightController.SpotlightEvent> {
    override suspend fun emit(value: SpotlightController.SpotlightEvent) {
        fragment.isCurrentMailMainFragment().let {
            if (it) collector.emit(value)
        }
    }
}
