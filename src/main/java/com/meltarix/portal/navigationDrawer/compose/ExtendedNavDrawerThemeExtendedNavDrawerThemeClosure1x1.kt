/*
 * Composable function object that draws the wrapped content inside a Surface using the theme's
 * background colour and 4 dp elevation.
 */
package com.meltarix.portal.navigationDrawer.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme

internal class ExtendedNavDrawerThemeExtendedNavDrawerThemeClosure1x1(
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The content lambda is handed to the Surface as is, so the Surface draws it as its only
        // child.
        Surface(
            color = LooksTheme.colors.background,
            elevation = 4.dp,
            content = content
        )
    }
}
