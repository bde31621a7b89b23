package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaButtonSize
import com.meltarix.portal.android.designsystem.component.button.NovaButtonVariant
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Each preview wraps its sample in NovaTheme with the brand read from LocalNovaBrand, so colours,
 * spacing and typography resolve the same way they do in the app instead of falling back to
 * defaults.
 */
@Preview
@Composable
private fun ButtonPreview() {
    // Brand is passed positionally as the first argument; the empty onClick keeps the button
    // enabled-looking without wiring any action.
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaButton(
                onClick = {
                },
                modifier = Modifier,
                content = {
                    Text(
                        text = "Button",
                    )
                },
            )
        },
    )
}

/**
 * Differs from the default preview only by variant, so the two render side by side for comparing
 * the Outline style against the default.
 */
@Preview
@Composable
private fun OutlinedButtonPreview() {
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaButton(
                variant = NovaButtonVariant.Outline,
                onClick = {
                },
                modifier = Modifier,
                content = {
                    Text(
                        text = "Outlined Button",
                    )
                },
            )
        },
    )
}

/**
 * Only the variant changes here, to Tonal; label text names the variant so previews are told apart
 * in the tooling pane.
 */
@Preview
@Composable
private fun TonalButtonPreview() {
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaButton(
                variant = NovaButtonVariant.Tonal,
                onClick = {
                },
                modifier = Modifier,
                content = {
                    Text(
                        text = "Tonal Button",
                    )
                },
            )
        },
    )
}

/**
 * Text variant sample; same structure as the others so any visual difference comes from the
 * variant alone.
 */
@Preview
@Composable
private fun TextButtonPreview() {
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaButton(
                variant = NovaButtonVariant.Text,
                onClick = {
                },
                modifier = Modifier,
                content = {
                    Text(
                        text = "Text Button",
                    )
                },
            )
        },
    )
}

/**
 * Shows startAddon placed before the label; the icon has a contentDescription so accessibility
 * checks in preview do not flag it.
 */
@Preview
@Composable
private fun ButtonWithIconPreview() {
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaButton(
                onClick = {
                },
                modifier = Modifier,
                startAddon = {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "Icon",
                    )
                },
                content = {
                    Text(
                        text = "Button",
                    )
                },
            )
        },
    )
}

/**
 * Combines the smallest size with an icon addon to check that the icon and label still fit at Xs.
 */
@Preview
@Composable
private fun XsButtonWithIconPreview() {
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaButton(
                size = NovaButtonSize.Xs,
                onClick = {
                },
                modifier = Modifier,
                startAddon = {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "Icon",
                    )
                },
                content = {
                    Text(
                        text = "Button",
                    )
                },
            )
        },
    )
}
