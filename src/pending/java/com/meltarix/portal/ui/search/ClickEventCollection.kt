/*
 * Suspends while forwarding the view model's click events to a ClickEventCollector.
 */
package com.meltarix.portal.ui.search

context(activity: SearchMailActivity)
internal suspend fun collectClickEvents() {
    activity.mailListComposeViewModel.clickEvents.collect(ClickEventCollector(activity))
}
