/*
 * Supplies the default elevation, window insets and colour set for the Looks top app bars.
 * topAppBarColors chains its defaults: the container falls back to the theme's primary colour, and
 * the navigation icon and title take the content colour computed for that container. The subtitle
 * follows the title and the actions follow the navigation icon, so overriding an earlier argument
 * also changes the later ones that default from it.
 */
package com.meltarix.portal.android.looksui.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.looksContentColorFor

/** The colours of a [LooksTopAppBar2], one per slot. */
@Immutable
data class LooksTopAppBarColor(
    val containerColor: Color,
    val navigationIconContentColor: Color,
    val titleContentColor: Color,
    val subtitleContentColor: Color,
    val actionsContentColor: Color,
)

/** Defaults of the Looks top app bars: the brand colour as background, the matching content colour on it. */
object LooksTopAppBarDefaults {
    val TopAppBarElevation: Dp = AppBarDefaults.TopAppBarElevation

    val windowInsets: WindowInsets
        @Composable get() = AppBarDefaults.topAppBarWindowInsets

    @Composable
    fun containerBrandedColor(): Color = LooksTheme.colors.primary

    @Composable
    fun iconBrandedColor(backgroundColor: Color): Color = looksContentColorFor(backgroundColor)

    /**
     * Defaults are evaluated left to right. Passing only containerColor = Color.White recolours
     * all four content slots from looksContentColorFor(Color.White), while an explicit
     * subtitleContentColor changes that slot alone.
     */
    @Composable
    fun topAppBarColors(
        containerColor: Color = containerBrandedColor(),
        navigationIconContentColor: Color = iconBrandedColor(containerColor),
        titleContentColor: Color = looksContentColorFor(containerColor),
        subtitleContentColor: Color = titleContentColor,
        actionsContentColor: Color = navigationIconContentColor,
    ): LooksTopAppBarColor = LooksTopAppBarColor(
        containerColor, navigationIconContentColor, titleContentColor, subtitleContentColor, actionsContentColor,
    )
}
