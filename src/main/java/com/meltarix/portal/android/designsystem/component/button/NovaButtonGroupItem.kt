/*
 * Describes one button-group entry that draws itself with the toggle shapes the group passes to
 * it.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.runtime.Composable

internal interface NovaButtonGroupItem {

    @Composable
    fun ButtonGroupContent(shapes: ToggleButtonShapes)
}
