/*
 * Draws a small filled circle sized and colored by NovaDotDefaults, plus a preview that wraps it
 * in the theme.
 */
package com.meltarix.portal.android.designsystem.component.dot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Composable
fun NovaDot(modifier: Modifier = Modifier) {
    // The color is read here because a @Composable getter cannot be called inside the
    // non-composable draw lambda, so the lambda captures a plain Color.
    val color = NovaDotDefaults.color
    val sizedModifier = modifier.size(NovaDotDefaults.size)
    // Spacer paints nothing of its own, so drawCircle with default arguments fills it with a
    // circle centered in the 8 dp box.
    Spacer(
        modifier = sizedModifier.drawBehind { drawCircle(color = color) }
    )
}

@Preview
@Composable
private fun NovaDotPreview() {
    // The theme takes whatever brand LocalNovaBrand currently provides.
    NovaTheme(LocalNovaBrand.current) {
        NovaDot()
    }
}
