/*
 * Provides a modifier that tells the caller when a layout comes into view inside its parent. The
 * extension wraps the callback in an element, and Compose creates or updates a node from it. On
 * each global positioning pass, the node compares its window bounds with its parent's bounds. It
 * fires only when visibility changes, and only the change to visible reaches the caller. Leaving
 * the parent's bounds, or a new key, resets the node, so the next time the layout is seen it fires
 * again.
 */
package com.meltarix.portal.android.inapppurchase.ui.one_pager

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal fun Modifier.onBecameVisibleInOnePager(
    key: Any,
    onBecameVisible: () -> Unit
): Modifier {
    return then(
        OnePagerTrackerElement(key) {
            if (it) {
                onBecameVisible()
            }
        }
    )
}

private class OnePagerTrackerElement(
    private val key: Any,
    private val onVisibilityChanged: (Boolean) -> Unit
) : ModifierNodeElement<OnePagerTrackerNode>() {

    override fun create(): OnePagerTrackerNode = OnePagerTrackerNode(
        key = key,
        onVisibilityChanged = onVisibilityChanged
    )

    override fun update(node: OnePagerTrackerNode) {
        node.onVisibilityChanged = onVisibilityChanged
        // The reset happens before the new key is stored. Content reused in the same node then
        // reports visibility on the next pass, even if it never left the parent's bounds.
        if (key != node.key) {
            node.onKeyChanged()
        }
        node.key = key
    }

    /**
     * Equality covers both the key and the callback. A new lambda instance therefore makes
     * elements unequal, which leads Compose to call update.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is OnePagerTrackerElement -> {
            other.key == key && other.onVisibilityChanged == onVisibilityChanged
        }

        else -> false
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31 + onVisibilityChanged.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "OnePagerTrackerElement"
        properties["key"] = key
        properties["onVisibilityChanged"] = onVisibilityChanged
    }
}

private class OnePagerTrackerNode(
    var key: Any,
    var onVisibilityChanged: (Boolean) -> Unit
) :
    Modifier.Node(), GlobalPositionAwareModifierNode {

    private var isCurrentlyVisible: Boolean = false

    /**
     * Handle situations where keys change but just the component is updated, this avoids
     * the not triggering the visibility because the [isCurrentlyVisible] flag is not set to false.
     */
    fun onKeyChanged() {
        isCurrentlyVisible = false
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val coordinatesBound = coordinates.boundsInWindow()
        val parentBound = coordinates.parentLayoutCoordinates?.boundsInWindow()
        // A missing or empty parent, or a detached node, counts as not visible.
        if (parentBound != null &&
            !parentBound.isEmpty &&
            coordinates.isAttached
        ) {
            // The comparisons are strict, so edges that only touch do not count. A child spanning
            // 0 to 100 next to a parent from 100 to 200 fails right > left (100 > 100) and is not
            // visible.
            onVisibilityUpdate(
                coordinatesBound.left < parentBound.right &&
                    coordinatesBound.right > parentBound.left &&
                    coordinatesBound.top < parentBound.bottom &&
                    coordinatesBound.bottom > parentBound.top &&
                    parentBound.overlaps(coordinatesBound)
            )
        } else {
            onVisibilityUpdate(false)
        }
    }

    private fun onVisibilityUpdate(isVisible: Boolean) {
        // Only changes fire the callback; repeated passes with the same result do nothing.
        if (isVisible && !isCurrentlyVisible) {
            isCurrentlyVisible = true
            onVisibilityChanged(true)
        } else if (!isVisible && isCurrentlyVisible) {
            isCurrentlyVisible = false
            onVisibilityChanged(false)
        }
    }
}
