/*
 * Collects filtered spotlight events with collectLatest, so a new event cancels the handler still
 * running for the previous one.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController
import kotlinx.coroutines.flow.collectLatest

internal class SpotlightEventsWatcher(private val fragment: MailListFragment) {
    suspend fun observe() {
        fragment.spotlightController.spotlightEvents
            .filterSpotlightEvents(fragment)
            .collectLatest(fragment.spotlightEventHandler())
    }
}
