/*
 * Forwards spotlight controller events to SpotlightDismissHandler, but only while this fragment is
 * the current mail main fragment.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class MailListFragmentOnViewCreatedClosure1x16x1(private val fragment: MailListFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val filteredSpotlightEvents =
            SpotlightEventFilterFlow(fragment.spotlightController.spotlightEvents, fragment)
        val spotlightDismissHandler = SpotlightDismissHandler(fragment)
        // collectLatest cancels a handler call still suspended when a newer event arrives. This
        // call suspends until the flow completes or the coroutine is cancelled.
        filteredSpotlightEvents.collectLatest(spotlightDismissHandler)
    }
}
