package com.meltarix.portal.android.looksui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Corner radii come from the SHAPE_ constants in Shapes.kt, so small, medium and large are 4, 8
 * and 12 dp.
 */
object MaterialShapesBuilder {
    /**
     * Builds the Material [Shapes] with small, medium and large rounded corners.
     */
    fun build(): Shapes =
        Shapes(
            small = RoundedCornerShape(SHAPE_SMALL.dp),
            medium = RoundedCornerShape(SHAPE_MEDIUM.dp),
            large = RoundedCornerShape(SHAPE_LARGE.dp)
        )
}
