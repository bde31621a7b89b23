/*
 * Composable lambda object that runs content with textStyle as the ambient text style, but with
 * its line height style swapped for the given one.
 */
package com.meltarix.portal.android.onlinestorage.ui

import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle

// Provides the given text style with the line height style replaced.
internal class AmxBaseRowComposableStyleClosure1x1(
    val textStyle: TextStyle,
    val lineHeightStyle: LineHeightStyle,
    val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // copy builds a new style, so the passed textStyle itself stays unchanged.
        ProvideTextStyle(
            value = textStyle.copy(lineHeightStyle = lineHeightStyle),
            content = content
        )
    }
}
