/*
 * Builds a MaterialTheme for the brand and the system dark mode. It then derives the Looks colors,
 * typography and shapes from that theme and provides them to content as composition locals.
 */
@file:JvmName("LooksThemeKt")

package com.meltarix.portal.android.looksui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun LooksTheme(brand: LooksBrand = LooksBrand.brand, content: @Composable () -> Unit) {
    MaterialTheme(
        colors = MaterialColorsBuilder.buildFor(brand, isSystemInDarkTheme()),
        shapes = MaterialShapesBuilder.build(),
        typography = MaterialTypographyBuilder.buildFor(brand)
    ) {
        // These read MaterialTheme inside its own block, so the derived values match the theme
        // just configured.
        val colors = MaterialTheme.colors.createLooksColors(
            MaterialColorsBuilder.getPalette(brand, isSystemInDarkTheme())
        )
        val typography = createLooksTypography(MaterialTheme.typography)
        val shapes = createLooksShapes()
        // The content alpha provided here is always 1.0, since default passes 1.0 for both cases.
        // Body1 becomes the default Text style.
        CompositionLocalProvider(
            LocalLooksBrand provides brand,
            LocalLooksContentAlpha provides LooksContentAlpha.default,
            LocalLooksColors provides colors,
            LocalLooksTypography provides typography,
            LocalLooksShapes provides shapes,
            LocalTextStyle provides typography.body1,
        ) {
            content()
        }
    }
}
