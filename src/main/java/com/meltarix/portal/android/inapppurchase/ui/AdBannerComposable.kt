/*
 * Builds a promotional banner: a full-width box painted with a vertical gradient that fades from
 * transparent into the caller's background color, holding an elevated card split into an icon pane
 * and a text column. Tapping the card forwards to the listener's onBannerClicked, so callers react
 * through OnBannerClickListener alone. The title always shows, while the description and action
 * text depend on the current font scale. Colors and typography come from LooksTheme, which the
 * preview supplies by wrapping the banner in it.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.FontScalePreview
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import timber.log.Timber

/**
 * Rendered once for each brand that BrandPreviewParameter yields, with the brand name as the title
 * so the variants can be told apart.
 */
@FontScalePreview
@LightDarkPreview
@Composable
private fun PreviewAdBanner(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand,
) {
    LooksTheme(brand) {
        AdBanner(
            iconRes = R.drawable.ic_upsell_crown,
            title = brand.toString(),
            description = "Description",
            actionText = "Click here",
            backgroundColor = Color.White.toArgb(),
            listener = object : OnBannerClickListener {
                // The preview only logs the tap, which is enough to show that the click reaches
                // the listener.
                override fun onBannerClicked() {
                    Timber.d("Clicked here")
                }
            }
        )
    }
}

@Composable
internal fun AdBanner(@DrawableRes iconRes: Int, title: String, description: String, actionText: String, @ColorInt backgroundColor: Int, listener: OnBannerClickListener) {
    // The ARGB int becomes a Compose Color so that translucent copies can be taken for the
    // gradient stops.
    val backgroundColorComposable = Color(backgroundColor)
    // Stops run from transparent at the top to 45% alpha at 8% of the height, 65% at 30%, and full
    // color from 75% onward; in a 100dp-tall box, everything below 75dp is opaque.
    val gradient = Brush.verticalGradient(
        0f to Color.Transparent,
        0.08f to backgroundColorComposable.copy(alpha = 0.45f),
        0.3f to backgroundColorComposable.copy(alpha = 0.65f),
        0.75f to backgroundColorComposable,
    )
    // The gradient covers the whole box, including the padding around the card, so the card sits
    // on the faded color rather than on a flat strip.
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().background(gradient),
        contentAlignment = Alignment.TopStart
    ) {
        // Because clickable comes after padding, only the card itself reacts to taps, not the 6dp
        // side margins or the 12dp top and bottom margins.
        Card(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 12.dp).clickable { listener.onBannerClicked() },
            elevation = 4.dp,
            shape = RoundedCornerShape(6.dp),
            contentColor = LooksTheme.colors.textColorPrimary
        ) {
            // Max intrinsic height sizes the row to its tallest child, which lets the icon pane's
            // fillMaxHeight stretch to match the text column.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max)
            ) {
                // Weights 1 and 2 split the width, so a 300dp row gives 100dp to the icon and
                // 200dp to the text.
                Box(
                    modifier = Modifier.weight(1f).fillMaxHeight().background(LooksTheme.colors.primaryVariant),
                    contentAlignment = Alignment.Center
                ) {
                    // ContentScale.None draws the drawable at its own size, centered in the pane
                    // rather than scaled to fit it.
                    Image(
                        painter = painterResource(iconRes),
                        contentScale = ContentScale.None,
                        alignment = Alignment.Center,
                        contentDescription = stringResource(R.string.iap_banner_icon_content_desc)
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = 12.dp, top = 4.dp, end = 10.dp, bottom = 4.dp)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(text = title, style = LooksTheme.typography.h7)
                    // Description and action text are hidden at large font scales
                    if (LocalDensity.current.fontScale <= 1.5f) {
                        Text(
                            text = description,
                            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 13.dp, bottom = 0.dp),
                            style = LooksTheme.typography.body2,
                            color = LooksTheme.colors.textColorSecondary,
                        )
                        // The action text is not clickable by itself, since the card's clickable
                        // handles every tap.
                        Text(
                            text = actionText,
                            style = LooksTheme.typography.body2,
                            color = LooksTheme.colors.primaryVariant
                        )
                    }
                }
            }
        }
    }
}
