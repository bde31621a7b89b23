/*
 * Draws a Material 3 radio button in the design system's colours, with a ripple whose colour
 * follows the selection state, and dims it to 0.38 alpha when disabled. The labelled overload puts
 * the plain button and the caller's label in a vertically centred Row.
 */
package com.meltarix.portal.android.designsystem.component.toggle

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment

@Composable
fun NovaRadioButton(selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // The remembered source goes to both the colour lookup and RadioButton, so the colours can
    // follow this button's own presses and focus.
    val interactionSource = remember { MutableInteractionSource() }

    val colors = NovaRadioButtonDefaults.primaryColors(source = interactionSource)
    val rippleConfiguration = NovaRadioButtonDefaults.primaryRippleConfiguration(selected)

    // Dim the whole radio button when it is disabled
    val disabledAlphaModifier = if (enabled) Modifier else Modifier.alpha(0.38f)

    // The ripple setting applies only inside this block, so ripples elsewhere keep theirs.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = disabledAlphaModifier.then(modifier),
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource,
        )
    }
}

/** A radio button with its label beside it. */
@Composable
fun NovaRadioButton(selected: Boolean, onSelectedChange: () -> Unit, label: @Composable () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // Only the button gets onSelectedChange, and the Row has no click handler, so tapping the
        // label does nothing. Enabled stays at its default of true.
        NovaRadioButton(selected = selected, onClick = onSelectedChange)
        label()
    }
}
