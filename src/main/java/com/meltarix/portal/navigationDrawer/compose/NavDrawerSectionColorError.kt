/*
 * Default color provider that throws IllegalStateException through error whenever invoked, so a
 * missing icon color fails immediately.
 */
package com.meltarix.portal.navigationDrawer.compose

import androidx.compose.ui.graphics.Color

@Suppress("ObjectLiteralToLambda")
internal val NavDrawerSectionColorError = object : () -> Color {
    override fun invoke(): Color {
        error("NavDrawer icon color should be defined")
    }
}
