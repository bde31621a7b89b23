/*
 * Holds composable lambda singletons that show Lottie illustrations loaded from raw resources,
 * each built by composableLambdaInstance and cast to a Function2 of Composer and Int. lambda_1
 * draws a still illustration and lambda_2 an animated one from the same file. lambda_3 puts a
 * legacy-transparency asset in a row twice, once without and once with the isLegacyTransparency
 * flag, for a side-by-side comparison.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.designsystem.R
import com.meltarix.portal.android.designsystem.component.graphics.NovaAnimatedIllustration
import com.meltarix.portal.android.designsystem.component.graphics.NovaStaticIllustration
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Casting each composableLambdaInstance result to Function2 is unchecked, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsNovaIllustrationSamplesKt {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        596255300,
        false,
    ) @Composable {
        // contentDescription is null here, so no description text is passed.
        NovaStaticIllustration(
            composition = LottieCompositionSpec.RawRes(R.raw.nova_sample_lottie_animation),
            contentDescription = null,
        )
    } as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -165636551,
        false,
    ) @Composable {
        // Runs at speed 2.0f with Int.MAX_VALUE iterations, the same number that Lottie's
        // LottieConstants.IterateForever uses.
        NovaAnimatedIllustration(
            composition = LottieCompositionSpec.RawRes(R.raw.nova_sample_lottie_animation),
            contentDescription = null,
            speed = 2.0f,
            iterations = Int.MAX_VALUE,
        )
    } as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2087477486,
        false,
    ) @Composable {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The resource id is kept in one local so both illustrations below load the same file
            // and differ only in the flag.
            val nova_sample_lottie_legacy_transparency_animation =
                R.raw.nova_sample_lottie_legacy_transparency_animation
            NovaStaticIllustration(
                composition = LottieCompositionSpec.RawRes(
                    nova_sample_lottie_legacy_transparency_animation,
                ),
                contentDescription = null,
            )
            // Gap separates the two illustrations in the row by the theme's medium spacing.
            Gap(size = NovaTheme.spacing.m)
            NovaStaticIllustration(
                composition = LottieCompositionSpec.RawRes(
                    nova_sample_lottie_legacy_transparency_animation,
                ),
                contentDescription = null,
                isLegacyTransparency = true,
            )
        }
    } as Function2<Composer, Int, Unit>
}
