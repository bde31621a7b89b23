/*
 * Overlays a small tilted, cookie-shaped badge on the end edge of any composable, such as a
 * button. The public function stacks the content and the badge in one Box, and the private badge
 * then lifts, rotates, clips and fills itself and shrinks its text to fit.
 */
package com.meltarix.portal.android.designsystem.compound.buttonpromosticker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.Text
import androidx.compose.material3.toShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Tilt of the badge in degrees; positive values turn it clockwise.
 */
private const val PROMO_STICKER_ROTATION = 15f

@Composable
fun GrowthButtonPromoSticker(text: String, content: @Composable () -> Unit, modifier: Modifier = Modifier) {
    // The top padding matches the badge's upward offset of spacing.l, so room is reserved above
    // the content for the raised badge.
    Box(modifier = modifier.padding(top = NovaTheme.spacing.l), contentAlignment = Alignment.CenterEnd) {
        content()
        // Composed after the content, so the badge draws on top of it.
        GrowthPromoSticker(text)
    }
}

@Composable
private fun GrowthPromoSticker(text: String, modifier: Modifier = Modifier) {
    // Rotate comes before clip and background so the shape and fill turn together; the final
    // padding insets only the text, to a 34dp-wide area (54 minus 10 per side).
    Box(
        modifier = modifier
            .size(54.dp)
            .offset(x = -NovaTheme.spacing.xs, y = -NovaTheme.spacing.l)
            .rotate(PROMO_STICKER_ROTATION)
            .clip(MaterialShapes.Cookie12Sided.toShape())
            .background(NovaTheme.colorScheme.success)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Step-based auto-size lowers the font from the label size toward 5sp until the text fits
        // two lines. An unspecified line height lets lines follow the shrunken font.
        Text(
            text = text,
            autoSize = TextAutoSize.StepBased(
                minFontSize = 5.sp,
                maxFontSize = NovaTheme.typography.labelSmallEmphasized.fontSize,
            ),
            color = NovaTheme.colorScheme.onSuccessContainer,
            maxLines = 2,
            style = NovaTheme.typography.labelSmallEmphasized.copy(
                textAlign = TextAlign.Center,
                lineHeight = TextUnit.Unspecified,
            ),
        )
    }
}
