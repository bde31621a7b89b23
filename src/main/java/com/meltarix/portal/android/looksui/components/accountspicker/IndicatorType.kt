/*
 * Describes which indicator an account entry shows and turns it into a Compose color: a flexible
 * update uses its own color resource, an alert center uses the theme's error color, and None gives
 * no color.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.meltarix.portal.android.looksui.LooksTheme

sealed class IndicatorType {
    object None : IndicatorType()

    @Composable
    fun getComposeColor(): Color? = when (this) {
        is FlexibleUpdate -> {
            colorResource(color)
        }
        is AlertCenter -> LooksTheme.colors.error
        is None -> null
    }

    /**
     * The color is a resource id, resolved only during composition by getComposeColor; being a
     * data class, two instances with the same id are equal.
     */
    data class FlexibleUpdate(@ColorRes val color: Int) : IndicatorType()
    object AlertCenter : IndicatorType()
}
