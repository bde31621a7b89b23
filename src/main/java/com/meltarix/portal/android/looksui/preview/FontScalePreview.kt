/*
 * Bundles five Compose previews at font scales from 0.85 up to 2.0, so one annotation shows a
 * composable at each text size.
 */
package com.meltarix.portal.android.looksui.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    showSystemUi = false,
    name = "Small font ",
    fontScale = 0.85f,
)
@Preview(
    showSystemUi = false,
    name = "Default font",
    fontScale = 1.0f,
)
@Preview(
    name = "Large font ",
    fontScale = 1.15f,
)
@Preview(
    name = "Largest font ",
    fontScale = 1.3f,
)
@Preview(
    name = "Largest accessibility font ",
    fontScale = 2.0f,
)
internal annotation class FontScalePreview
