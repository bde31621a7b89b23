/*
 * Holds four composable lambdas as singletons. Two are identical logo contents that fill their box
 * and center the logo image at a 5.5 width-to-height ratio; with no content description,
 * accessibility services skip the image. The other two wrap a logo content in a full-size
 * NovaGradientBackground and differ only in the boolean they pass first.
 */
package com.meltarix.portal.android.designsystem.foundation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ComposableSingletonsNovaGradientBackgroundKt {
    // Centered logo filling the available space
    internal val logoContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                logo,
                contentDescription = null,
                modifier = Modifier.aspectRatio(5.5f),
            )
        }
    }

    internal val backgroundWithFlagSet: @Composable () -> Unit = {
        NovaGradientBackground(
            true,
            Modifier.fillMaxSize(),
            content = logoContent,
        )
    }

    internal val secondLogoContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                logo,
                contentDescription = null,
                modifier = Modifier.aspectRatio(5.5f),
            )
        }
    }

    /**
     * This is backgroundWithFlagSet with false in place of true, and it takes secondLogoContent as
     * its content.
     */
    internal val backgroundWithFlagUnset: @Composable () -> Unit = {
        NovaGradientBackground(
            false,
            Modifier.fillMaxSize(),
            content = secondLogoContent,
        )
    }
}
