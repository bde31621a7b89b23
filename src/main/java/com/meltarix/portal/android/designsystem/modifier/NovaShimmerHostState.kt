package com.meltarix.portal.android.designsystem.modifier

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * Hoisted shared state to coordinate a shimmer wave across all active nodes.
 */
@Stable
class NovaShimmerHostState(
    val theme: NovaShimmerTheme,
    val waveSize: Float,
) {
    // Global count of actively rendering instances across the entire host tree
    var activeNodeCount by mutableIntStateOf(0)

    // Synchronized progress tracking [0f - 1f]
    var progress by mutableFloatStateOf(0f)
}
