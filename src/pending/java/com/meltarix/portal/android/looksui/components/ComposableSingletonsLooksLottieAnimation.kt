/*
 * Builds a preview that plays one Lottie animation from a raw resource in two ways, loading the
 * composition once and sharing it between both calls.
 */
package com.meltarix.portal.android.looksui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meltarix.portal.looksui.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsLooksLottieAnimation {
    /**
     * rememberLottieComposition loads the composition asynchronously, so it is null at first.
     * animateLottieCompositionAsState runs progress from 0 to 1 once by default.
     */
    @JvmField
    val lottiePreview: @Composable ColumnScope.() -> Unit =
        {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_preview))
            val progress by animateLottieCompositionAsState(composition)
            Column {
                Text(
                    "This preview only works in interactive mode (tap the finger icon above this), Lottie won't animate without it.",
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(16.dp))
                Text("Single Iteration without manual progress")
                // Passes the progress computed above, so this call follows that shared state.
                LooksLottieAnimation(composition, progress = progress)
                Spacer(Modifier.height(16.dp))
                Text("5 Iterations automatic at half speed")
                // Passes no progress, only speed 0.5f and iterations 5, so this call plays
                // differently from the one above.
                LooksLottieAnimation(composition, speed = 0.5f, iterations = 5)
            }
        }
}
