/*
 * Supplies IapColors and IapAlphas to a Compose subtree through static composition locals, which
 * the IapTheme object reads back. IapTheme resolves the primary text color from the Android theme
 * of the given context. IapThemePreview takes that color from the Material theme instead, so
 * previews need no themed context. The other colors pick a light or dark variant from the system
 * setting.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.color.MaterialColors

/**
 * Static locals suit values that rarely change; if no provider sits above the reader, the default
 * lambda throws.
 */
internal val localIapColors = staticCompositionLocalOf<IapColors> { error("No IapColors provided") }
internal val localIapAlphas = staticCompositionLocalOf<IapAlphas> { error("No IapAlphas provided") }

@Composable
fun IapTheme(context: Context = LocalContext.current, content: @Composable () -> Unit) {
    val colors = constructIapColors(textColorPrimary = context.themeColor(android.R.attr.textColorPrimary))
    val alphas = IapAlphas()
    CompositionLocalProvider(localIapColors provides colors, localIapAlphas provides alphas, content = content)
}

@Composable
private fun constructIapColors(textColorPrimary: Color): IapColors = IapColors(
    textColorPrimary = textColorPrimary,
    h1 = dayOrNight(Color(0xFFF0BC00), Color(0xFFFFEE4D)),
    indicator = Color(0xFF979797),
    lottieGray = dayOrNight(Color(0xFF8F8F8F), Color(0xFF696969)),
    lottieLightGray = dayOrNight(Color(0xFFF3F3F3), Color(0xFF1F1F1F)),
    lottieFill = dayOrNight(Color(0xFFFFFFFF), Color(0xFF121212))
)

/**
 * Reads the system dark-mode setting during composition, so each color is chosen again when that
 * setting changes.
 */
@Composable
private fun dayOrNight(lightModeColor: Color, darkModeColor: Color) =
    if (isSystemInDarkTheme()) darkModeColor else lightModeColor

/**
 * MaterialColors.getColor throws with the given message when the attribute cannot be resolved.
 */
private fun Context.themeColor(attrId: Int): Color =
    Color(MaterialColors.getColor(this, attrId, "Couldn't resolve color for attribute"))

@Composable
fun IapThemePreview(content: @Composable () -> Unit) {
    // Uses onSurface at 80% alpha as the primary text color.
    val colors = constructIapColors(textColorPrimary = MaterialTheme.colors.onSurface.copy(alpha = 0.8f))
    val alphas = IapAlphas()
    CompositionLocalProvider(localIapColors provides colors, localIapAlphas provides alphas, content = content)
}
