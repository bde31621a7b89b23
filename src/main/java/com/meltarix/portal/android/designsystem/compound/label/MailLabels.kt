/*
 * Draws a mail category label as small text on a rounded background. Its colors, typography, shape
 * and spacing all come from NovaTheme, and a preview wraps it in the current brand's theme.
 */
package com.meltarix.portal.android.designsystem.compound.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.provider.ProvideContentColorTextStyle

/**
 * A composable function for mail category label. Use this for categories.
 *
 * @param text Label text displayed.
 * @param modifier Modifier to apply to the component.
 */
@Composable
@ExperimentalNovaApi
fun MailCategoryLabel(text: String, modifier: Modifier = Modifier) {
    // The color and body-small style are supplied by the provider that wraps Text, not passed to
    // Text as arguments.
    ProvideContentColorTextStyle(color = NovaTheme.colorScheme.onSurfaceVariant, style = NovaTheme.typography.bodySmall) {
        // Background is applied before padding, so the fill also covers the horizontal inset. The
        // caller's modifier comes first in the chain.
        Text(
            text = text,
            modifier = modifier
                .background(color = NovaTheme.colorScheme.surfaceContainerHighest, shape = NovaTheme.shapes.extraSmall)
                .padding(horizontal = NovaTheme.spacing.xxs)
        )
    }
}

@Preview
@Composable
private fun MailCategoryLabelPreview() {
    // The brand is read from LocalNovaBrand in the surrounding composition, not fixed here.
    NovaTheme(brand = LocalNovaBrand.current) {
        MailCategoryLabel("Category")
    }
}
