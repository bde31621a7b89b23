/*
 * Flow collector that turns every emitted pager page number into an OnPagerPageUpdated action for
 * the screen.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import kotlinx.coroutines.flow.FlowCollector

private class PagerPageUpdatedCollector<T>(private val onAction: (SmartDriveScreen.Action) -> Unit) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onAction(SmartDriveScreen.Action.OnPagerPageUpdated(value))
    }
}
