/*
 * Multi-preview annotation that renders a composable twice, in day and night UI mode, each with a
 * background and system UI.
 */
package com.meltarix.portal.android.looksui.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Light theme",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = true,
    showSystemUi = true)
@Preview(
    name = "Dark theme",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    showSystemUi = true)
annotation class LightDarkPreview
