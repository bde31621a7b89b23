/*
 * Defines a clickable row built on AmxBaseRow, plus a light and dark preview of it. The caller's
 * modifier is clipped to the shape before the click handler is added, so the press ripple follows
 * the row's outline. The slots are then handed on under AmxBaseRow's names: content becomes the
 * title, middleContent the subtitle, startContent the leading slot and endContent the trailing
 * slot.
 */
package com.meltarix.portal.android.onlinestorage.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

/**
 * contentColor defaults from backgroundColor, so passing only a new backgroundColor also changes
 * the default text and icon color. The shape and color defaults read LooksTheme, so callers need
 * to sit inside a LooksTheme.
 */
@Composable
fun AmxClickableRow(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    startContent: (@Composable () -> Unit)? = null,
    middleContent: (@Composable () -> Unit)? = null,
    endContent: (@Composable () -> Unit)? = null,
    shape: Shape = LooksTheme.shapes.small,
    enabled: Boolean = true,
    backgroundColor: Color = LooksTheme.colors.surface,
    contentColor: Color = looksContentColorFor(backgroundColor),
    contentPadding: PaddingValues = PaddingValues(16.dp)
) {
    // The same enabled flag goes to clickable and to AmxBaseRow, so a disabled row ignores taps
    // and is also drawn disabled. The shape is used both for the clip and by AmxBaseRow.
    AmxBaseRow(
        modifier = modifier
            .clip(shape)
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        title = content,
        subtitle = middleContent,
        leadingContent = startContent,
        trailingContent = endContent,
        shape = shape,
        enabled = enabled,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        contentPadding = contentPadding
    )
}

/**
 * The preview wraps the row in LooksTheme with preview_brand because the row's defaults read
 * colors and shapes from that theme.
 */
@LightDarkPreview
@Composable
fun AmxClickableRowPreview() = LooksTheme(
    brand = preview_brand
) {
    // The two-line text goes in middleContent, the subtitle slot, while the arrow icon fills
    // content, the title slot. At 0.8 of the width, the clip to the small shape stays visible in
    // the preview.
    AmxClickableRow(
        modifier = Modifier.fillMaxWidth(fraction = 0.8f),
        onClick = { println("Onboarding started!") },
        shape = LooksTheme.shapes.small,
        startContent = {
            Icon(
                modifier = Modifier.size(32.dp),
                tint = LooksTheme.colors.primary,
                imageVector = Icons.Default.Person,
                contentDescription = "running person"
            )
        },
        middleContent = {
            Column {
                // maxLines = 1 keeps the headline on a single line, so long text is cut off
                // instead of wrapping.
                Text(
                    text = "Get started",
                    style = LooksTheme.typography.h5,
                    maxLines = 1
                )
                // This second line is also held to one line, so the middle column stays two lines
                // tall.
                Text(
                    text = "Unlimited additional cloud storage",
                    maxLines = 1
                )
            }
        },
        content = {
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                tint = LooksTheme.colors.primary,
                contentDescription = "go your way"
            )
        }
    )
}
