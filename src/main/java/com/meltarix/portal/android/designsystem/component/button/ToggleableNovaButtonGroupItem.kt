package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Text
import androidx.compose.material3.ToggleButton
import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.foundation.layout.Gap

/**
 * Nova toggle [NovaButtonGroup] item.
 *
 * @property checked This property defines how the button reacts to toggle events. It indicates whether the button is currently in an on or off state, allowing the button to change its state accordingly.
 * @property onCheckedChange is triggered when the button is clicked, allowing interested callbacks to be notified for this event.
 * @property label The text to display in the button.
 * @property modifier The modifier to apply to this layout.
 * @property icon The icon to display in the button.
 * @property enabled Determines whether or not button can be interacted with.
 */
@ExperimentalMaterial3ExpressiveApi
internal class ToggleableNovaButtonGroupItem(
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val icon: @Composable (() -> Unit)?,
    private val enabled: Boolean,
    private val label: String,
    private val modifier: Modifier,
) : NovaButtonGroupItem {

    /**
     * [ToggleButton] implementation.
     */
    @Composable
    override fun ButtonGroupContent(shapes: ToggleButtonShapes) {
        // Colors and elevation come from shared toggle defaults so every item in a group looks the
        // same; only the shapes vary by position.
        val colors = NovaToggleButtonDefaults.colors
        val elevation = NovaToggleButtonDefaults.elevation
        // A fresh source is remembered per item because the item exposes none to callers.
        val interactionSource = remember { MutableInteractionSource() }
        ToggleButton(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
            shapes = shapes,
            colors = colors,
            elevation = elevation,
            border = null,
            interactionSource = interactionSource,
            content = {
                icon?.let {
                    // The gap is added only when an icon exists, so a label-only button has no
                    // leading space.
                    it()
                    Gap(size = NovaToggleButtonDefaults.IconSpacing)
                }
                Text(
                    text = label,
                )
            },
        )
    }
}
