package com.meltarix.portal.android.looksui

/**
 * Alpha levels for content emphasis; highest and high share 0.87, default is fully opaque.
 */
internal object LowContrastContentAlpha {
    const val highest = 0.87f

    const val high = 0.87f
    const val medium = 0.6f
    const val default = 1.0f

    // Low emphasis content.
    const val low = 0.37f

    // Minimum emphasis content.
    const val lowest = 0.06f

    // Disabled content.
    const val disabled = 0.12f

    // Content that is selected.
    const val selection = 0.25f
}
