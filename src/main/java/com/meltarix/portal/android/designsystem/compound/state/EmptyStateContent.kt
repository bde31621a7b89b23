package com.meltarix.portal.android.designsystem.compound.state

object EmptyStateContent {
    /**
     * Scale factor used to approximate the vertical center offset.
     */
    const val PORTRAIT_VERTICAL_OFFSET_SCALE = 2
    /**
     * Landscape uses a larger divisor than portrait, giving a smaller vertical offset.
     */
    const val LANDSCAPE_VERTICAL_OFFSET_SCALE = 2.5f
    const val VERTICAL_OFFSET_SCALE = 1.5f
}
