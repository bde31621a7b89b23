/*
 * Draws a Material 3 switch whose colours and ripple come from NovaSwitchDefaults, and keeps the
 * ripple colour in step with the checked state.
 */
package com.meltarix.portal.android.designsystem.component.toggle

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun NovaSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // Switch shares this source, so the unchecked thumb colour in primaryColors follows this
    // switch's own presses, focus and hover.
    val interactionSource = remember { MutableInteractionSource() }

    val colors = NovaSwitchDefaults.primaryColors(interactionSource = interactionSource)
    val rippleConfiguration = NovaSwitchDefaults.primaryRippleConfiguration(checked)

    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            thumbContent = null,
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource,
        )
    }
}
