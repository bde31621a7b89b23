/*
 * Defines one purple-to-blue gradient brush and a text style that draws text with it.
 */
package com.meltarix.portal.android.mail.maildrop.ui.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object PremiumTheme {

    private val PurpleGradient = Color(0xFFC308FF)
    private val BlueGradient = Color(0xFF137DFF)

    val linearBrush = Brush.linearGradient(listOf(PurpleGradient, BlueGradient))

    val textStyle: TextStyle
        /**
         * Needs a composition: copies the ambient LocalTextStyle, keeping its size and font, and
         * only swaps in the gradient brush.
         */
        @Composable get() = LocalTextStyle.current.copy(brush = linearBrush)
}
