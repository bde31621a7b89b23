package com.meltarix.portal.android.looksui.components

import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.looksui.LooksTheme

/** A radio button in the brand colour; with a null onClick it only shows the state (the row around it selects). */
@Composable
fun LooksRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = RadioButtonDefaults.colors(selectedColor = LooksTheme.colors.primary),
    )
}
