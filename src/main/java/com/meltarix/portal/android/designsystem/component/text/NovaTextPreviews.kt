package com.meltarix.portal.android.designsystem.component.text

import android.content.res.Configuration
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Previews a composable in the light and the dark theme.
 */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
internal annotation class ThemeColorPreviews

/**
 * Shows preview content on the theme's surface colour.
 */
@Composable
internal fun DefaultNovaPreviews(content: @Composable () -> Unit) {
    Surface(color = NovaTheme.colorScheme.surface, contentColor = NovaTheme.colorScheme.onSurface, content = content)
}
