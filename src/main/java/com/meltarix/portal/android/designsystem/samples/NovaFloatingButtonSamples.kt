/*
 * Shows the design system's floating action button and its extended variant as Compose previews
 * and samples. Each @Preview function wraps its sample in NovaTheme, using the brand read from
 * LocalNovaBrand, so the button renders with that theme's values. The private composable lambdas
 * hold reusable slot content: icons, a text label and a padded, centred box around a button. Every
 * onClick handler is empty, so these samples only render and react to nothing.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.component.button.NovaExtendedFloatingButton
import com.meltarix.portal.android.designsystem.component.button.NovaFloatingButton
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Pencil
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand

private val floatingButtonIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = NovaIcons.Outlined.Pencil,
        contentDescription = "",
    )
}

/**
 * Wraps the plain button in a Box that is padded by the theme's medium spacing and centres it. The
 * padding is read from NovaTheme.spacing.m at composition time.
 */
private val floatingButtonInBox: @Composable (() -> Unit) = {
    Box(modifier = Modifier.padding(NovaTheme.spacing.m), contentAlignment = Alignment.Center) {
        NovaFloatingButton(
            onClick = {},
            content = floatingButtonIcon,
        )
    }
}

private val writeText: @Composable (() -> Unit) = { Text("Write") }

private val extendedButtonIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = NovaIcons.Outlined.Pencil,
        contentDescription = "",
    )
}

/**
 * Builds the extended variant the same way, with writeText as its label slot and
 * extendedButtonIcon as its icon slot.
 */
private val extendedButtonInBox: @Composable (() -> Unit) = {
    Box(modifier = Modifier.padding(NovaTheme.spacing.m), contentAlignment = Alignment.Center) {
        NovaExtendedFloatingButton(
            text = writeText,
            icon = extendedButtonIcon,
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun NovaFloatingButtonPreview() {
    // Reads the current value of the LocalNovaBrand composition local, so the preview uses
    // whichever brand is provided above it, or that local's default when nothing provides one.
    NovaTheme(LocalNovaBrand.current) {
        NovaFloatingButtonSample()
    }
}

/**
 * Uses the Material Add icon in the content slot, instead of the design system's Pencil icon used
 * by the lambdas above.
 */
@Composable
private fun NovaFloatingButtonSample() {
    // The size modifier fixes the button at 64 dp.
    NovaFloatingButton(
        modifier = Modifier.size(64.dp),
        content = {
            Icon(Icons.Default.Add, contentDescription = "Localized description")
        },
        onClick = {}
    )
}

@Preview
@Composable
private fun NovaExtendedFloatingButtonPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaExtendedFloatingButtonSample()
    }
}

/**
 * Fills the icon slot with the design system's NovaIcon rather than Material's Icon, and the text
 * slot with a plain Text label.
 */
@Composable
private fun NovaExtendedFloatingButtonSample() {
    // The extended button lays out an icon and a text label side by side.
    NovaExtendedFloatingButton(
        icon = { NovaIcon(Icons.Default.Add, "Description of the icon") },
        text = { Text("New Event") },
        onClick = {}
    )
}
