/*
 * Cuts the circular hole near the top-right corner. create adds the radius to both margins, so
 * radius 10 with marginTop 8 puts the center 18 below bounds.top.
 */
package com.meltarix.portal.android.onlinestorage.spotlight

import android.graphics.Path

internal class RightTopCutoutDrawable(
    private val radius: Float,
    private val marginRight: Float,
    private val marginTop: Float,
    private val backgroundColor: Int
) : CutoutDrawable(backgroundColor) {

    /**
     * Lazy, so it keeps the bounds seen at first use and is not rebuilt if they change.
     */
    override val clipCircle: Path by lazy {
        Path().apply {
            addCircle(
                bounds.right - marginRight,
                bounds.top + marginTop,
                radius,
                Path.Direction.CCW
            )
        }
    }

    companion object {
        fun create(
            radius: Float,
            marginRight: Float,
            marginTop: Float,
            backgroundColor: Int
        ): CutoutDrawable {
            return RightTopCutoutDrawable(radius, marginRight + radius, marginTop + radius, backgroundColor)
        }
    }
}
