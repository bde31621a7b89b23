/*
 * Cuts the circular hole near the bottom-right corner of the bounds. create adds the radius to
 * each margin, so the margins reach the circle's edge: radius 20 with marginRight 16 puts the
 * center 36 left of bounds.right.
 */
package com.meltarix.portal.android.onlinestorage.spotlight

import android.graphics.Path

internal class RightBottomCutoutDrawable(
    private val radius: Float,
    private val marginRight: Float,
    private val marginBottom: Float,
    private val backgroundColor: Int
) : CutoutDrawable(backgroundColor) {

    /**
     * Built once from the bounds at first use, so later bounds changes don't move the circle.
     */
    override val clipCircle: Path by lazy {
        Path().apply {
            addCircle(
                bounds.right - marginRight,
                bounds.bottom - marginBottom,
                radius,
                Path.Direction.CCW
            )
        }
    }

    companion object {
        fun create(
            radius: Float,
            marginRight: Float,
            marginBottom: Float,
            backgroundColor: Int
        ): RightBottomCutoutDrawable {
            return RightBottomCutoutDrawable(radius, marginRight + radius, marginBottom + radius, backgroundColor)
        }
    }
}
