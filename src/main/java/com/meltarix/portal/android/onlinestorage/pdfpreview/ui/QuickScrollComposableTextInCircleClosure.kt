/*
 * Draws the given string centred in a Box, using the theme's button text style.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.looksui.LooksTheme

internal class QuickScrollComposableTextInCircleClosure(
    private val value: String,
    private val contentColor: Color
) : @Composable () -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke() {
        // Center alignment only matters when the incoming minimum constraints make the Box larger
        // than the text.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The explicit color takes precedence over any color in the theme's button style.
            Text(
                text = value,
                color = contentColor,
                style = LooksTheme.typography.button
            )
        }
    }
}
