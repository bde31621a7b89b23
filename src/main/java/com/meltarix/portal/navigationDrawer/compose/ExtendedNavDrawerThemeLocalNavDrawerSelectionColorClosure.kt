package com.meltarix.portal.navigationDrawer.compose

import androidx.compose.ui.graphics.Color

internal object ExtendedNavDrawerThemeLocalNavDrawerSelectionColorClosure : () -> Color {

    /**
     * Default for the selection colour local; reading it without a provided value throws at
     * composition.
     */
    override fun invoke(): Color {
        // Selection colour should always be defined and not use the default colour
        error("NavDrawer selection color should be defined")
    }
}
