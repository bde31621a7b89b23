/*
 * Draws a discount label as a single line of text on a rounded pill in the theme's success colour,
 * with the text in the background colour. A preview renders it for each brand in light and dark
 * mode. Colours and type are read from LooksTheme, which the preview sets up with
 * LooksTheme(brand).
 */
package com.meltarix.portal.android.inapppurchase.ui.one_pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

@LightDarkPreview
@Composable
fun DiscountComposablePreview(
    @PreviewParameter(BrandPreviewParameter::class)
    brand: LooksBrand
) {
    LooksTheme(brand) {
        DiscountComposable("-48%")
    }
}

@Composable
internal fun DiscountComposable(discount: String, modifier: Modifier = Modifier) {
    // Clip comes before background so the fill follows the 4dp corners. Padding comes after
    // background so the padded area is filled too.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(LooksTheme.colors.success)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The text is cut to its first 40 characters and to one line, so a short value such as
        // "-48%" shows in full.
        Text(
            text = discount.take(40),
            color = LooksTheme.colors.background,
            maxLines = 1,
            style = LooksTheme.typography.subtitle1,
        )
    }
}
