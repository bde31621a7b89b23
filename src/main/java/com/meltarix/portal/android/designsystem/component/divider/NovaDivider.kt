package com.meltarix.portal.android.designsystem.component.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * NovaDesign system horizontal divider.
 *
 * The `NovaHorizontalDivider` divides content horizontally.
 *
 * @param modifier The modifier to be applied to the divider.
 */
@Composable
fun NovaHorizontalDivider(modifier: Modifier = Modifier) {
    // Thickness and color come from the shared defaults so horizontal and vertical dividers always
    // look the same; callers can change only layout through the modifier.
    HorizontalDivider(
        modifier = modifier,
        thickness = NovaDividerDefaults.thickness,
        color = NovaDividerDefaults.color,
    )
}

/**
 * NovaDesign system vertical divider.
 *
 * The `NovaVerticalDivider` divides content vertically.
 *
 * @param modifier The modifier to be applied to the divider.
 */
@Composable
fun NovaVerticalDivider(modifier: Modifier = Modifier) {
    // Same defaults as the horizontal divider. The modifier has to give this divider a height,
    // because on its own it only fills the height it is offered.
    VerticalDivider(
        modifier = modifier,
        thickness = NovaDividerDefaults.thickness,
        color = NovaDividerDefaults.color,
    )
}
