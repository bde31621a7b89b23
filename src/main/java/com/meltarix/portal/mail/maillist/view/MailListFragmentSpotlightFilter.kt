/*
 * Wraps a spotlight event flow so that collecting it passes the source through
 * MailListFragmentSpotlightFilterCollector, which forwards events only while the fragment is the
 * current mail main fragment.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentSpotlightFilter(private val flow: Flow<SpotlightController.SpotlightEvent>, private val fragment: MailListFragment) : Flow<SpotlightController.SpotlightEvent> {
    override suspend fun collect(collector: FlowCollector<SpotlightController.SpotlightEvent>) {
        flow.collect(MailListFragmentSpotlightFilterCollector(collector, fragment))
    }
}
