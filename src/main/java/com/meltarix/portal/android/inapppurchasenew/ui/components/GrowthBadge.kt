/*
 * Draws a short text label as a colored badge with one rounded corner, and previews it inside the
 * theme. The badge reads its spacing, typography and text color from NovaTheme and converts the
 * given IapColors with toColor.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchasenew.ui.model.IapColors
import com.meltarix.portal.android.inapppurchasenew.ui.util.toColor

@Deprecated("GrowthBadge is deprecated")
@Composable
fun GrowthBadge(
    text: String,
    accentColors: IapColors,
    modifier: Modifier = Modifier,
) {
    // Order matters. The caller's modifier comes first, so any size or padding it adds sits
    // outside the clip. Clip comes before background, so the fill takes the rounded bottom-end
    // shape. Background comes before padding, so the padded area is filled too. The text color is
    // always the theme's onSuccessContainer, whatever accentColors holds.
    Text(
        text = text,
        modifier =
            modifier
                .clip(RoundedCornerShape(bottomEnd = NovaTheme.spacing.m))
                .background(toColor(accentColors))
                .padding(
                    horizontal = NovaTheme.spacing.m,
                    vertical = NovaTheme.spacing.xxs,
                ).wrapContentHeight(
                    Alignment.CenterVertically,
                ),
        style = NovaTheme.typography.bodySmall.copy(color = NovaTheme.colorScheme.onSuccessContainer),
    )
}

@Preview
@Composable
private fun GrowthBadgePreview() {
    // GrowthBadge reads NovaTheme's spacing, typography and colorScheme, so the preview wraps it
    // in NovaTheme.
    NovaTheme {
        GrowthBadge(
            text = "Angebot endet bald!",
            accentColors = IapColors.EVENT,
        )
    }
}
