/*
 * Holds theme preview content as lambda values in two nested objects, one for colors and one for
 * typography. The colors lambda has a ColumnScope receiver, so whoever invokes it must supply the
 * enclosing Column. The typography pair is self-contained: the second lambda hosts the first
 * inside a Surface. Every value reads LooksTheme when it composes, so it shows whichever theme is
 * active where it is invoked.
 */
package com.meltarix.portal.android.looksui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Callers reach each lambda by path, as in ComposableSingletons.TypographyKt.`lambda-2`, so
 * renaming a nested object or value breaks those references.
 */
internal object ComposableSingletons {
    /**
     * The lambda below adds no layout of its own, so its sixteen ColorBlock calls stack only
     * because they run inside a caller's Column.
     */
    internal object ColorsKt {
        // Preview content showing every theme color
        val `lambda-1`: @Composable() (ColumnScope.() -> Unit) = {
            ColorBlock("primary", LooksTheme.colors.primary)
            ColorBlock("primaryVariant", LooksTheme.colors.primaryVariant)
            ColorBlock("secondary", LooksTheme.colors.secondary)
            ColorBlock("secondaryVariant", LooksTheme.colors.secondaryVariant)
            ColorBlock("background", LooksTheme.colors.background)
            ColorBlock("surface", LooksTheme.colors.surface)
            ColorBlock("error", LooksTheme.colors.error)
            ColorBlock("onPrimary", LooksTheme.colors.onPrimary)
            ColorBlock("onSecondary", LooksTheme.colors.onSecondary)
            ColorBlock("onBackground", LooksTheme.colors.onBackground)
            ColorBlock("onSurface", LooksTheme.colors.onSurface)
            ColorBlock("onError", LooksTheme.colors.onError)
            ColorBlock("warning", LooksTheme.colors.warning)
            ColorBlock("onWarning", LooksTheme.colors.onWarning)
            ColorBlock("success", LooksTheme.colors.success)
            ColorBlock("onSuccess", LooksTheme.colors.onSuccess)
        }
    }

    /**
     * Unlike the color preview, this lambda builds its own padded Column, so it can be passed
     * anywhere a plain composable is expected.
     */
    internal object TypographyKt {
        // Preview content showing every theme text style
        val `lambda-1`: @Composable() (() -> Unit) = {
            Column(modifier = Modifier.padding(8.dp)) {
                TextStyleBlock("h1", LooksTheme.typography.h1)
                TextStyleBlock("h2", LooksTheme.typography.h2)
                TextStyleBlock("h3", LooksTheme.typography.h3)
                TextStyleBlock("h4", LooksTheme.typography.h4)
                TextStyleBlock("h5", LooksTheme.typography.h5)
                // The asterisk in this label points to the footnote Text at the end of the column,
                // so keep the two together.
                TextStyleBlock("h6*", LooksTheme.typography.h6)
                TextStyleBlock("h7", LooksTheme.typography.h7)
                TextStyleBlock("subtitle1", LooksTheme.typography.subtitle1)
                TextStyleBlock("subtitle2", LooksTheme.typography.subtitle2)
                TextStyleBlock("body1", LooksTheme.typography.body1)
                TextStyleBlock("body2", LooksTheme.typography.body2)
                TextStyleBlock("button", LooksTheme.typography.button)
                TextStyleBlock("caption", LooksTheme.typography.caption)
                TextStyleBlock("overline", LooksTheme.typography.overline)
                TextStyleBlock("subtitle3", LooksTheme.typography.subtitle3)
                TextStyleBlock("body3", LooksTheme.typography.body3)
                TextStyleBlock("body3Light", LooksTheme.typography.body3Light)
                TextStyleBlock("buttonSmall", LooksTheme.typography.buttonSmall)
                TextStyleBlock("legal", LooksTheme.typography.legal)
                // The spacer separates the footnote from the last style sample.
                Spacer(Modifier.height(8.dp))
                Text("* h6 must be condensed in GMX ", style = LooksTheme.typography.caption)
            }
        }
        /**
         * Surface with default parameters gives the samples a background and content color, which
         * plain composition would not.
         */
        val `lambda-2`: @Composable() (() -> Unit) = {
            Surface(content = `lambda-1`)
        }
    }
}
