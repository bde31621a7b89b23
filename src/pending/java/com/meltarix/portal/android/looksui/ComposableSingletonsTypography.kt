/*
 * Builds a preview that stacks one labeled sample per text style from the current LooksTheme
 * typography inside an 8 dp padded Column, then places that list on a Surface. Each TextStyleBlock
 * call pairs a display label with the matching style, so the labels are only strings and can drift
 * from the property they show. Because the lambda reads LooksTheme.typography when it runs, it
 * reflects whatever theme encloses the caller. The Surface wrapper passes the list lambda straight
 * through as its content.
 */
package com.meltarix.portal.android.looksui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Preview content listing every text style of the current [LooksTheme].
 */
internal val textStyleBlocksContent: @Composable () -> Unit = { Column(
        modifier = Modifier.padding(8.dp)
    ) {
        TextStyleBlock(
            name = "h1",
            style = LooksTheme.typography.h1
        )
        TextStyleBlock(
            name = "h2",
            style = LooksTheme.typography.h2
        )
        TextStyleBlock(
            name = "h3",
            style = LooksTheme.typography.h3
        )
        TextStyleBlock(
            name = "h4",
            style = LooksTheme.typography.h4
        )
        TextStyleBlock(
            name = "h5",
            style = LooksTheme.typography.h5
        )
        // The asterisk in this label ties it to the footnote text rendered at the end of the
        // column.
        TextStyleBlock(
            name = "h6*",
            style = LooksTheme.typography.h6
        )
        // h7 is not among the standard Material heading styles, so it comes from the theme's own
        // typography class.
        TextStyleBlock(
            name = "h7",
            style = LooksTheme.typography.h7
        )
        TextStyleBlock(
            name = "subtitle1",
            style = LooksTheme.typography.subtitle1
        )
        TextStyleBlock(
            name = "subtitle2",
            style = LooksTheme.typography.subtitle2
        )
        TextStyleBlock(
            name = "body1",
            style = LooksTheme.typography.body1
        )
        TextStyleBlock(
            name = "body2",
            style = LooksTheme.typography.body2
        )
        TextStyleBlock(
            name = "button",
            style = LooksTheme.typography.button
        )
        TextStyleBlock(
            name = "caption",
            style = LooksTheme.typography.caption
        )
        TextStyleBlock(
            name = "overline",
            style = LooksTheme.typography.overline
        )
        // From here on the entries list styles beyond the standard Material set.
        TextStyleBlock(
            name = "subtitle3",
            style = LooksTheme.typography.subtitle3
        )
        TextStyleBlock(
            name = "body3",
            style = LooksTheme.typography.body3
        )
        TextStyleBlock(
            name = "body3Light",
            style = LooksTheme.typography.body3Light
        )
        TextStyleBlock(
            name = "buttonSmall",
            style = LooksTheme.typography.buttonSmall
        )
        TextStyleBlock(
            name = "legal",
            style = LooksTheme.typography.legal
        )
        // An 8 dp gap separates the footnote from the last style sample.
        Spacer(Modifier.height(8.dp))
        Text(
            "* h6 must be condensed in GMX ",
            style = LooksTheme.typography.caption
        )
    }
}

// The text style list above, placed on a Surface.
internal val textStyleSurfaceContent: @Composable () -> Unit = {
    Surface(content = textStyleBlocksContent)
}
