package com.meltarix.portal.android.designsystem.component.pageindicator

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Object containing the default dimensions and durations used for the [NovaPagination] component.
 */
object NovaPaginationDefaults {

    /*
     * Dimensions
     */

    /**
     * The standard diameter of a non-selected indicator.
     */
    val indicatorSize = 8.dp

    /**
     * The larger diameter applied to the currently active indicator to create a focus cue.
     */
    val selectedIndicatorSize = 12.dp

    /**
     * The thickness of the border stroke around each indicator.
     */
    val borderWidth = 1.dp

    /*
     * Durations
     */

    /**
     * The duration of the transition for the expansion/contraction of the selected indicator.
     */
    const val ANIMATION_DURATION_MILLIS: Int = 200
}
