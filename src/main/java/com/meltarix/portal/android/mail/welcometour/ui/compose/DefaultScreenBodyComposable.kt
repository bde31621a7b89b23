/*
 * Lays out the body of a default welcome tour screen, choosing a stacked portrait layout or a
 * side-by-side landscape row from the current device configuration. Both layouts show the same
 * three pieces from ScreenUiDefinition.Default: a Lottie animation loaded from the raw resource id
 * in animation, the title, and the body text. The portrait variant emits its children without a
 * container of its own. Their vertical stacking and horizontal placement therefore come from
 * whatever column the caller places it in.
 */
package com.meltarix.portal.android.mail.welcometour.ui.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.designsystem.component.graphics.NovaAnimatedIllustration
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.welcometour.ui.ScreenUiDefinition

@Composable
fun DefaultScreenBody(screenUiDefinition: ScreenUiDefinition.Default) {
    // Reading LocalConfiguration makes this recompose on rotation, which swaps the layouts. Every
    // orientation other than landscape, including an undefined one, falls through to portrait.
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        ScreenBodyLandscape(screenUiDefinition)
    } else {
        ScreenBodyPortrait(screenUiDefinition)
    }
}

@Composable
private fun ScreenBodyPortrait(screenUiDefinition: ScreenUiDefinition.Default) {
    Spacer(Modifier.height(NovaTheme.spacing.xxl))
    NovaAnimatedIllustration(
        spec = LottieCompositionSpec.RawRes(screenUiDefinition.animation),
        contentDescription = null,
    )
    Spacer(Modifier.height(NovaTheme.spacing.xs))

    Text(
        text = screenUiDefinition.title,
        style = NovaTheme.typography.headlineMediumEmphasized,
        textAlign = TextAlign.Center,
    )

    Spacer(Modifier.height(NovaTheme.spacing.s))

    Text(
        text = screenUiDefinition.body,
        style = NovaTheme.typography.bodyLarge,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun ScreenBodyLandscape(screenUiDefinition: ScreenUiDefinition.Default) {
    // The row fills the width with side and top padding but no bottom padding, and centers the
    // animation and text column vertically against each other.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = NovaTheme.spacing.m,
                end = NovaTheme.spacing.m,
                top = NovaTheme.spacing.s,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NovaAnimatedIllustration(
            spec = LottieCompositionSpec.RawRes(screenUiDefinition.animation),
            contentDescription = null,
        )

        // weight(1f) measures this column after the animation and gives it all the width that
        // remains, so long titles and bodies wrap inside that remainder.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = NovaTheme.spacing.xs,
                    top = NovaTheme.spacing.l,
                    bottom = NovaTheme.spacing.l,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = screenUiDefinition.title,
                style = NovaTheme.typography.headlineMediumEmphasized,
            )

            // Landscape puts a larger gap between title and body than portrait does, and leaves
            // the text start-aligned instead of centered.
            Spacer(Modifier.height(NovaTheme.spacing.l))

            Text(
                text = screenUiDefinition.body,
                style = NovaTheme.typography.bodyLarge,
            )
        }
    }
}
