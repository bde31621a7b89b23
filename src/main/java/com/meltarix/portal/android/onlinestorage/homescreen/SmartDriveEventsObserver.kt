/*
 * Collects the view model's events into a new SmartDriveEventCollector and suspends the caller
 * while the flow runs.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

internal class SmartDriveEventsObserver(
    private val smartDriveFragment: SmartDriveFragment
) {
    suspend fun collectEvents() {
        smartDriveFragment.viewModel.events.collect(
            collector = SmartDriveEventCollector(smartDriveFragment)
        )
    }
}
