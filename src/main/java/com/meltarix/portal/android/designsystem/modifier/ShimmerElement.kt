/*
 * Carries a shimmer's visibility, shape and optional theme override into the modifier node system.
 * create builds a ShimmerNode from these values, and update pushes them into an existing node.
 * Because this is a data class, equal elements let Compose skip that update.
 */
package com.meltarix.portal.android.designsystem.modifier

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal data class ShimmerElement(
    var visible: Boolean,
    var shape: Shape,
    var themeOverride: NovaShimmerTheme?,
) : ModifierNodeElement<ShimmerNode>() {
    override fun create(): ShimmerNode = ShimmerNode(
        visible = visible,
        shape = shape,
        themeOverride = themeOverride,
    )

    override fun update(node: ShimmerNode) {
        node.update(
            visible = visible,
            shape = shape,
            themeOverride = themeOverride,
        )
    }

    /**
     * Shows the same three values to layout inspection tools under the name shimmer.
     */
    override fun InspectorInfo.inspectableProperties() {
        name = "shimmer"
        properties["visible"] = visible
        properties["shape"] = shape
        properties["themeOverride"] = themeOverride
    }
}
