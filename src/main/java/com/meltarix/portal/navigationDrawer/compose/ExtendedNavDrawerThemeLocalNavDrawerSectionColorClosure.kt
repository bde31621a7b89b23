package com.meltarix.portal.navigationDrawer.compose

import androidx.compose.ui.graphics.Color

internal object ExtendedNavDrawerThemeLocalNavDrawerSectionColorClosure : () -> Color {

    /**
     * Default for the section colour local; reading it without a provided value throws at
     * composition.
     */
    override fun invoke(): Color {
        // Section colour should always be defined and not use the default colour
        error("NavDrawer icon color should be defined")
    }
}
