package com.meltarix.portal.android.mail.netid.ui.theming

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Opaque black background, so both preview variants are drawn on the same dark backdrop.
 */
private const val BLACK = 0xFF000000

// Renders every annotated composable once in a light and once in a dark variant
@Preview(showSystemUi = false, showBackground = true, backgroundColor = BLACK, name = "Light")
@Preview(
    showSystemUi = false,
    showBackground = true,
    backgroundColor = BLACK,
    name = "Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * Only the second preview sets a night uiMode, so the first renders with the default (light)
 * configuration.
 */
annotation class LightDarkPreview
