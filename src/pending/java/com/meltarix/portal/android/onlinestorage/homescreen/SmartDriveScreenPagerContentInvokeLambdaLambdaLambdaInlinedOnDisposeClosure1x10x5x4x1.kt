package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateMap

class SmartDriveScreenPagerContentInvokeLambdaLambdaLambdaInlinedOnDisposeClosure1x10x5x4x1(
    private val tabStates: SnapshotStateMap<Int, TabState>,
    private val index: Int,
) : DisposableEffectResult {
    // Resets the tab's state when its page leaves the composition
    override fun dispose() {
        // A missing entry for this index is skipped, so disposing a page that never got a state
        // does nothing.
        tabStates[index]?.reset()
    }
}
