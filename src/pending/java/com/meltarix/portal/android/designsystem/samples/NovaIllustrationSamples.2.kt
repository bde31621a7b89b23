package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Preview
@Composable
private fun NovaStaticIllustrationPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaStaticIllustrationSample()
    }
}

@Composable
private fun NovaStaticIllustrationSample() {
    // Static and animated illustrations are both constrained to 64 dp.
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
 * This sample draws an illustration from the Generic group at 64 dp.
 */
@Composable
private fun NovaStaticIllustrationWithLegacyLottieSample() {
    // The colorOnError background fills the whole 64 dp box, which makes the illustration's drawn
    // bounds visible against it.
    NovaStaticIllustration(
        illustration = NovaStaticIllustrations.Generic.X,
        modifier = Modifier
            .size(64.dp)
            .background(NovaTheme.colors.colorOnError)
    )
}
