/*
 * Attaches one lifecycle-aware tracker to the fragment's current view lifecycle each time the view
 * model emits a non-null active tracker value.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.tracking.tracking2.LifecycleAwareTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class MailListFragmentOnViewCreatedClosure6x1(private val fragment: MailListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null emissions are dropped; the emitted value itself is never read and only triggers
        // attaching.
        fragment.viewModel.activeLifecycleAwareTrackerFlow.filterNotNull()
                .collectLatest {
                    // The tracker is created once and re-attached to each new view lifecycle
                    if (fragment.lifecycleAwareTracker != null) {
                        // Reuses the tracker stored on the fragment so it outlives view
                        // recreation, and the return skips building another.
                        fragment.viewLifecycleOwner.lifecycle.addObserver(fragment.lifecycleAwareTracker!!)
                        return@collectLatest
                    }
                    // First time only: builds the tracker from the fragment's tracker helper and
                    // the view model's events delegate, stores it, then observes.
                    fragment.lifecycleAwareTracker = LifecycleAwareTracker(
                            fragment.trackerHelper, fragment.viewModel.mailListsEventsTrackerDelegate)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(fragment.lifecycleAwareTracker!!)
                }
    }
}
