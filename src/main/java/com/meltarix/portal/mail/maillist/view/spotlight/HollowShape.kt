package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Represents shapes for a hole.
 */
sealed class HollowShape {

    /**
     * A rectangular shape. Edges are cut at a right angle.
     */
    data object Rectangle : HollowShape()

    /**
     * A circle shaped hole.
     *
     * @property radius the hole radius
     */
    data class Circle(val radius: Dp = 16.dp) : HollowShape()
}
