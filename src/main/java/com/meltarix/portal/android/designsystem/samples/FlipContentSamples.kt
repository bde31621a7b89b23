/*
 * FlipContentSample turns a flipped flag into FlipContent's showFront argument and uses full-size
 * boxes as faces: blue for the front and red for the back. The colour then shows which face is
 * visible, and the private preview renders the unflipped state inside NovaTheme.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.compound.common.FlipContent
import com.meltarix.portal.android.designsystem.preview.ScreenSizePreviews
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Composable
@ScreenSizePreviews
private fun FlipContentPreview() {
    NovaTheme(LocalNovaBrand.current) {
        // Passing false sets showFront to true, so the preview shows the blue front face.
        FlipContentSample(false)
    }
}

@Sampled
@Composable
fun FlipContentSample(flipped: Boolean, modifier: Modifier = Modifier) {
    FlipContent(
        showFront = !flipped,
        front = { Box(Modifier.fillMaxSize().background(Color.Blue)) },
        modifier = modifier,
        back = { Box(Modifier.fillMaxSize().background(Color.Red)) },
    )
}
