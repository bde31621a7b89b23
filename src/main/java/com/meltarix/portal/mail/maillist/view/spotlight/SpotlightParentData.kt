/*
 * Attaches the target rectangle, screen width and hollow shape to a layout child by returning
 * itself as parent data, for the measure policy to read.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class SpotlightParentData(
    val target: Rect,
    val screenWidth: Dp,
    val spotlightShape: HollowShape,
) : ParentDataModifier {

    override fun Density.modifyParentData(parentData: Any?): SpotlightParentData {
        return this@SpotlightParentData
    }
}
