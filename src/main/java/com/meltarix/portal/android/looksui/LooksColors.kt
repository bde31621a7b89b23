package com.meltarix.portal.android.looksui

import androidx.compose.ui.graphics.Color

/**
 * The Material colors of the theme plus the Looks extensions, built by [createLooksColors].
 */
class LooksColors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onBackground: Color,
    val onSurface: Color,
    val onError: Color,
    val onPrimaryVariant: Color,
    val onSecondaryVariant: Color,
    val textColorPrimary: Color,
    val textColorSecondary: Color,
    val textColorLight: Color,
    val urlTextColor: Color,
    val urlTextColorSecondary: Color,
    val isLight: Boolean,
    val illustrationColors: IllustrationColors,
    val primaryLight: Color,
    val avatar: Color,
    val onAvatar: Color,
    val warning: Color = Color(0xFFF5A623),
    val onWarning: Color = Color.White,
    val success: Color = Color(0xFF2E7D32),
    val onSuccess: Color = Color.White,
    val textColorTertiary: Color = textColorSecondary.copy(alpha = 0.6f),
)
