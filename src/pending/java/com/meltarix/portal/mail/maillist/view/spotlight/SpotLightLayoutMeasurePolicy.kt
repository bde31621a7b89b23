/*
 * Lays out base content and a spotlight child. The first base child is measured with the incoming
 * constraints, fixes the layout size and sits at the origin. The first spotlight child is placed
 * at coordinates computed from its SpotlightParentData. measurables has the base slot first and
 * the spotlight slot second.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object SpotLightLayoutMeasurePolicy : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints,
    ): MeasureResult {
        val baseMeasurables = measurables[0]
        val spotlightMeasurables = measurables[1]

        // first() throws if the base slot is empty. The layout takes exactly this child's width
        // and height.
        val baseComposition = baseMeasurables.first().measure(constraints)

        return layout(baseComposition.width, baseComposition.height) {
            baseComposition.place(0, 0)

            // Only the first spotlight child is measured and placed.
            val spotlightComposition = spotlightMeasurables.firstOrNull()?.measure(constraints)

            spotlightComposition?.let { spotlightChild ->
                val spotlightData = spotlightChild.parentData as SpotlightParentData

                // Vertical half-extent of the hole. For a circle it is the radius in pixels. For a
                // rectangle it is half the target height, e.g. top 100 and bottom 180 give 40.
                val shapeOffset = when (val shape = spotlightData.spotlightShape) {
                    is HollowShape.Circle -> shape.radius.toPx()
                    is HollowShape.Rectangle -> (spotlightData.target.bottom - spotlightData.target.top) / 2f
                }
                getSpotlightContentCoordinates(
                    spotlightData,
                    spotlightChild,
                    spotlightData.screenWidth.toPx(),
                    shapeOffset,
                    4.dp.toPx(),
                    16.dp.toPx(),
                ).run {
                    // toInt truncates toward zero, so fractional pixels are dropped.
                    spotlightChild.place(this.first.toInt(), this.second.toInt())
                }
            }
        }
    }
}
