package com.meltarix.portal.android.designsystem.component.tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.theme.color.value
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

/**
 * Contains the default values used by the Nova tab rows.
 */
object NovaTabRowDefaults {

    /**
     * A scrollable tab is never narrower than this.
     */
    val ScrollableTabRowMinTabWidth = 90.dp
    /**
     * Space before the first tab when the row scrolls.
     */
    val ScrollableTabRowEdgeStartPadding = 52.dp

    /**
     * Default container color for primary tabs.
     */
    val primaryContainerColor: Color
        /**
         * Read from the current theme, so this getter only works inside composition.
         */
        @Composable get() = NovaColorSchemeTokens.Surface.value

    /**
     * Default content color for primary tabs.
     */
    val primaryContentColor: Color
        @Composable get() = NovaColorSchemeTokens.Primary.value
}
