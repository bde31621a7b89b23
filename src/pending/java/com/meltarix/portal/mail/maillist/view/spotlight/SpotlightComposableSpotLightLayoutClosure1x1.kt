/*
 * Lays out two content slots: the first slot's scrim is measured with the incoming constraints and
 * sets the layout's size, and the second slot's optional content is positioned relative to a
 * spotlight target. The content's parent data supplies the shape, target and screen width, which
 * give a radius and margins for getSpotlightContentCoordinates to turn into an offset.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object SpotlightComposableSpotLightLayoutClosure1x1 : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints,
    ): MeasureResult {
        // Slot order is fixed: index 0 is the scrim and index 1 the content, and fewer than two
        // slots throws.
        val scrimMeasurable = measurables[0]
        val spotlightContentMeasurable = measurables[1]

        // we assume only one scrim measurable will be provided
        val scrimPlaceable: Placeable = scrimMeasurable.first().measure(constraints)

        // The layout takes the scrim's size, so the content adds nothing to it.
        return layout(scrimPlaceable.width, scrimPlaceable.height) {
            place(scrimPlaceable, 0, 0)
            // `spotlightContentMeasurable` may be empty for times when the spotlight shouldn't take place
            val spotlightContentPlaceable: Placeable? = spotlightContentMeasurable.firstOrNull()?.measure(constraints)
            spotlightContentPlaceable?.let {
                // This cast throws if the content carries no SpotlightParentData.
                val parentData = spotlightContentPlaceable.parentData as SpotlightParentData

                // For a rectangle, a target 48px tall gives a radius of 24px.
                val radius = when (parentData.spotlightShape) {
                    is HollowShape.Circle -> parentData.spotlightShape.radius.toPx()
                    is HollowShape.Rectangle -> parentData.target.height / 2
                }
                val spotlightContentCoordinates = getSpotlightContentCoordinates(
                    parentData = parentData,
                    placeable = spotlightContentPlaceable,
                    screenWidth = parentData.screenWidth.toPx(),
                    radius = radius,
                    topMargin = 4.dp.toPx(),
                    bottomMargin = 16.dp.toPx(),
                )

                // toInt truncates toward zero, so an offset of 12.7 places at 12.
                place(
                    spotlightContentPlaceable,
                    spotlightContentCoordinates.first.toInt(),
                    spotlightContentCoordinates.second.toInt(),
                )
            }
        }
    }
}
