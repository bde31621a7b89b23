package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Preview wrapper: the design theme, with a plain surface behind the content when asked.
 */
@Composable
internal fun PreviewThemes(plainBackground: Boolean = false, content: @Composable () -> Unit) {
    NovaTheme {
        if (plainBackground) Surface(content = content) else content()
    }
}
