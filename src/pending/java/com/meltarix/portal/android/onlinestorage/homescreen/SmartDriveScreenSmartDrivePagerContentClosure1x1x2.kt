/*
 * Flow collector that turns each emitted page index into an OnPagerPageUpdated action for the
 * supplied handler.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import kotlinx.coroutines.flow.FlowCollector

internal class SmartDriveScreenSmartDrivePagerContentClosure1x1x2(
    private val onAction: (SmartDriveScreen.Action) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Runs on the collecting coroutine, once for each emitted value.
        onAction(SmartDriveScreen.Action.OnPagerPageUpdated(value))
    }
}
