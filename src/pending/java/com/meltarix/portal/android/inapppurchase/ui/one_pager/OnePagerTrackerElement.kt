/*
 * Builds a Compose modifier element holding a key and a visibility callback; Compose creates the
 * node from it once, then on recomposition uses equals to decide whether update must push the new
 * callback and key onto the existing node.
 */
package com.meltarix.portal.android.inapppurchase.ui.one_pager

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class OnePagerTrackerElement(
    private val key: Any,
    private val onVisibilityChanged: (Boolean) -> Unit
) : ModifierNodeElement<OnePagerTrackerNode>() {

    override fun create() = OnePagerTrackerNode(key, onVisibilityChanged)

    /**
     * Both the key and the callback must match, so a change to either makes Compose call update.
     */
    override fun equals(other: Any?): Boolean {
        return other is OnePagerTrackerElement && other.key == key && other.onVisibilityChanged == onVisibilityChanged
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + onVisibilityChanged.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "OnePagerTrackerElement"
        properties["key"] = key
        properties["onVisibilityChanged"] = onVisibilityChanged
    }

    override fun update(node: OnePagerTrackerNode) {
        node.onVisibilityChanged = onVisibilityChanged
        // A new key resets the visibility state so the callback can fire again
        if (key != node.key) {
            node.onKeyChanged()
        }
        // Assigned after the comparison so the check sees the node's previous key.
        node.key = key
    }
}
