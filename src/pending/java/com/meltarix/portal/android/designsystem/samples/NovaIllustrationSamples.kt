/*
 * Shows the design system's Lottie-based illustrations, both static and animated, as Compose
 * previews and samples. The private lambdas build illustrations straight from raw Lottie resources
 * through LottieCompositionSpec.RawRes. The preview-backed samples instead pass predefined entries
 * from NovaStaticIllustrations and NovaAnimatedIllustrations. Each @Preview wraps its sample in
 * NovaTheme with the current LocalNovaBrand, because some content reads theme values such as
 * spacing and colors.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.designsystem.R
import com.meltarix.portal.android.designsystem.component.graphics.NovaAnimatedIllustration
import com.meltarix.portal.android.designsystem.component.graphics.NovaStaticIllustration
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand

private val staticIllustrationSample: @Composable () -> Unit = {
    NovaStaticIllustration(
        illustration = LottieCompositionSpec.RawRes(R.raw.nova_sample_lottie_animation),
        contentDescription = null,
    )
}

/**
 * Plays the same raw resource as the static sample above, but through NovaAnimatedIllustration,
 * which takes an iterations count.
 */
private val animatedIllustrationSample: @Composable () -> Unit = {
    NovaAnimatedIllustration(
        illustration = LottieCompositionSpec.RawRes(R.raw.nova_sample_lottie_animation),
        contentDescription = null,
        // loop the animation indefinitely
        iterations = Int.MAX_VALUE,
    )
}

/**
 * Places two copies of the legacy-names resource side by side and top-aligned, so the normal and
 * mirrored renderings can be compared.
 */
private val legacyNamesRowSample: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        NovaStaticIllustration(
            illustration = LottieCompositionSpec.RawRes(R.raw.nova_sample_lottie_legacy_names_animation),
            contentDescription = null,
        )
        // Separates the two copies by the theme's medium spacing.
        Gap(NovaTheme.spacing.m)
        // The only call in this document that sets mirrored, and it sets it to true.
        NovaStaticIllustration(
            illustration = LottieCompositionSpec.RawRes(R.raw.nova_sample_lottie_legacy_names_animation),
            contentDescription = null,
            mirrored = true,
        )
    }
}

@Preview
@Composable
private fun NovaStaticIllustrationPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaStaticIllustrationSample()
    }
}

@Composable
private fun NovaStaticIllustrationSample() {
    // Draws a predefined hero entry at a fixed 64 dp size.
    NovaStaticIllustration(
        illustration = NovaStaticIllustrations.Hero.Hero01,
        modifier = Modifier.size(64.dp)
    )
}

@Preview
@Composable
private fun NovaAnimatedIllustrationPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaAnimatedIllustrationSample()
    }
}

@Composable
private fun NovaAnimatedIllustrationSample() {
    // Draws a predefined success animation at the same fixed 64 dp size.
    NovaAnimatedIllustration(
        illustration = NovaAnimatedIllustrations.Success.Success01,
        modifier = Modifier.size(64.dp)
    )
}

@Preview
@Composable
private fun NovaStaticIllustrationWithLegacyLottiePreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaStaticIllustrationWithLegacyLottieSample()
    }
}

/**
 * The size modifier comes before background, so the colorOnError fill covers exactly the 64 dp box
 * behind the illustration.
 */
@Composable
private fun NovaStaticIllustrationWithLegacyLottieSample() {
    NovaStaticIllustration(
        illustration = NovaStaticIllustrations.Generic.X,
        modifier = Modifier
            .size(64.dp)
            .background(NovaTheme.colors.colorOnError)
    )
}
