/*
 * Previews a composable at 320 by 700 and at 700 by 320 dp, in portrait and landscape proportions.
 */
package com.meltarix.portal.android.looksui.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    showSystemUi = true,
    name = "Portrait",
    widthDp = 320,
    heightDp = 700,
)
@Preview(
    name = "Landscape ",
    widthDp = 700,
    heightDp = 320,
)
annotation class PortraitLandscapePreview
