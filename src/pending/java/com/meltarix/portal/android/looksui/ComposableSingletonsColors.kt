package com.meltarix.portal.android.looksui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Preview content listing every color of the current [LooksTheme].
 */
internal val colorBlocksContent: @Composable ColumnScope.() -> Unit = {
    ColorBlock(
        name = "primary",
        value = LooksTheme.colors.primary
    )
    ColorBlock(
        name = "primaryVariant",
        value = LooksTheme.colors.primaryVariant
    )
    ColorBlock(
        name = "secondary",
        value = LooksTheme.colors.secondary
    )
    ColorBlock(
        name = "secondaryVariant",
        value = LooksTheme.colors.secondaryVariant
    )
    ColorBlock(
        name = "background",
        value = LooksTheme.colors.background
    )
    ColorBlock(
        name = "surface",
        value = LooksTheme.colors.surface
    )
    ColorBlock(
        name = "error",
        value = LooksTheme.colors.error
    )
    ColorBlock(
        name = "onPrimary",
        value = LooksTheme.colors.onPrimary
    )
    ColorBlock(
        name = "onSecondary",
        value = LooksTheme.colors.onSecondary
    )
    ColorBlock(
        name = "onBackground",
        value = LooksTheme.colors.onBackground
    )
    ColorBlock(
        name = "onSurface",
        value = LooksTheme.colors.onSurface
    )
    ColorBlock(
        name = "onError",
        value = LooksTheme.colors.onError
    )
    ColorBlock(
        name = "warning",
        value = LooksTheme.colors.warning
    )
    ColorBlock(
        name = "onWarning",
        value = LooksTheme.colors.onWarning
    )
    ColorBlock(
        name = "success",
        value = LooksTheme.colors.success
    )
    ColorBlock(
        name = "onSuccess",
        value = LooksTheme.colors.onSuccess
    )
}
