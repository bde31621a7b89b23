/*
 * Suspends while feeding each emitted screen mode to a ScreenModeCollector.
 */
package com.meltarix.portal.ui.search

context(activity: SearchMailActivity)
internal suspend fun collectScreenMode() {
    activity.viewModel.screenMode.collect(ScreenModeCollector(activity))
}
