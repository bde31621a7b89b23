/*
 * Keeps one lifecycle-aware tracker on the fragment, built from the fragment's tracker helper and
 * the view model's events delegate, and registers it with the current view lifecycle on every
 * event.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.tracking.tracking2.LifecycleAwareTracker
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event

class LifecycleAwareTrackerHandler(
    private val fragment: MailListFragment,
) {
    // Creates the tracker on first use and attaches it to the view lifecycle.
    suspend fun handle(mail: Tracking2Event.Mail) {
        if (fragment.lifecycleAwareTracker != null) {
            // Registering the same observer twice has no effect in AndroidX Lifecycle, but a
            // recreated view lifecycle picks the tracker up here.
            fragment.viewLifecycleOwner.lifecycle.addObserver(fragment.lifecycleAwareTracker!!)
        } else {
            fragment.lifecycleAwareTracker =
                LifecycleAwareTracker(
                    tracker = fragment.trackerHelper,
                    eventsTrackerDelegate = fragment.viewModel.mailListsEventsTrackerDelegate,
                )
            fragment.viewLifecycleOwner.lifecycle.addObserver(fragment.lifecycleAwareTracker!!)
        }
    }
}
