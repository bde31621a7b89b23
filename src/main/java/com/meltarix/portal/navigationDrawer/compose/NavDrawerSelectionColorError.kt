/*
 * Default selection color provider that always throws IllegalStateException via error, forcing
 * callers to supply a real color.
 */
package com.meltarix.portal.navigationDrawer.compose

import androidx.compose.ui.graphics.Color

@Suppress("ObjectLiteralToLambda")
internal val NavDrawerSelectionColorError = object : () -> Color {
    override fun invoke(): Color {
        error("NavDrawer selection color should be defined")
    }
}
