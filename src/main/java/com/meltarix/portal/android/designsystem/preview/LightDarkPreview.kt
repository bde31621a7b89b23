package com.meltarix.portal.android.designsystem.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * A multipreview of two previews a light and a dark theme
 */
@Preview(
    name = "light theme",
    group = "theme",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
/**
 * Both previews share one group, so the tooling lists them together; only uiMode differs.
 */
@Preview(
    name = "dark theme",
    group = "theme",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
annotation class LightDarkPreview
