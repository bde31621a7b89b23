/*
 * Lays out a full-width themed row: optional leading content, a title with an optional subtitle
 * stacked in a column, and optional trailing content, all centered vertically inside a Surface.
 * Each slot is wrapped by one of two private style helpers, which supply content color and alpha
 * through composition locals. The title and subtitle also get a typography style. The enabled flag
 * only changes those alphas and does not block input.
 */
package com.meltarix.portal.android.onlinestorage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.looksContentColorFor

/**
 * Applied as end padding on the Box around the leading slot, separating it from the text column.
 */
val LeadingContentEndPadding = 16.dp
val TrailingContentStartPadding = 16.dp

@Composable
fun AmxBaseRow(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable (() -> Unit)? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    shape: Shape = LooksTheme.shapes.small,
    enabled: Boolean = true,
    backgroundColor: Color = LooksTheme.colors.surface,
    contentColor: Color = looksContentColorFor(backgroundColor),
    contentPadding: PaddingValues = PaddingValues(16.dp)
) {
    // The merge-descendants semantics node comes first, so the whole row is read as one
    // accessibility element. The caller's modifier follows it, with fillMaxWidth appended.
    Surface(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .then(modifier.fillMaxWidth()),
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor
    ) {
        Row(
            modifier = Modifier
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {

            leadingContent?.let {
                Box(modifier = Modifier.padding(end = LeadingContentEndPadding), contentAlignment = Alignment.TopStart) {
                    style(contentColor, if (enabled) ContentAlpha.high else ContentAlpha.disabled) {
                        leadingContent()
                    }
                }
            }

            // Weight 1f gives the column all the width left over after the leading and trailing
            // slots, which keeps trailing content at the end edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                style(
                    LooksTheme.typography.subtitle1,
                    contentColor,
                    if (enabled) ContentAlpha.high else ContentAlpha.disabled
                ) {
                    title()
                }

                subtitle?.let {
                    // When enabled, the subtitle gets medium alpha, so it reads dimmer than the
                    // title's high alpha. When disabled, both use the same disabled alpha.
                    style(LooksTheme.typography.body2, contentColor, if (enabled) ContentAlpha.medium else ContentAlpha.disabled) {
                        subtitle()
                    }
                }
            }

            // Trailing content gets no padding Box, so any gap from the text column must come from
            // the trailing composable itself.
            trailingContent?.let {
                style(contentColor, if (enabled) ContentAlpha.high else ContentAlpha.disabled) {
                    trailingContent()
                }
            }
        }
    }
}

/** Provides content color, alpha and the given text style with proportional, trimmed line height. */
@Composable
private fun style(textStyle: TextStyle, contentColor: Color, contentAlpha: Float, content: @Composable () -> Unit) {
    // Trim.Both removes line-height space above the first line and below the last line, so the
    // 4.dp column spacing is the visible gap between title and subtitle.
    val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Proportional, LineHeightStyle.Trim.Both)
    CompositionLocalProvider(
        LocalContentAlpha provides contentAlpha,
        LocalContentColor provides contentColor
    ) {
        // The copy keeps every other property of the given typography style and replaces only its
        // line-height style.
        ProvideTextStyle(value = textStyle.copy(lineHeightStyle = lineHeightStyle), content = content)
    }
}

/** Provides content color and alpha only. */
@Composable
private fun style(contentColor: Color, contentAlpha: Float, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalContentAlpha provides contentAlpha,
        LocalContentColor provides contentColor
    ) {
        content()
    }
}
