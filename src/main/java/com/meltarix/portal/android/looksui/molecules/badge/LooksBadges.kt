/*
 * Draws a small padded badge, circular by default, with Jetpack Compose. LooksMailBadge picks
 * colors for a badge type and passes them to LooksBaseBadge, which puts the caller's content
 * inside a Surface. ProvideContentColorTextStyle hands the badge's text color and style down
 * through composition locals, so text in the content uses them without taking them as arguments. A
 * preview shows a centered new-mail badge inside LooksTheme.
 */
package com.meltarix.portal.android.looksui.molecules.badge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme

@Composable
fun LooksMailBadge(
    type: LooksBadgeType,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    LooksBaseBadge(
        modifier = modifier,
        colors = LooksBadgeDefaults.looksBadgeColors(type),
        content = content
    )
}

@Composable
fun LooksBaseBadge(
    modifier: Modifier = Modifier,
    colors: LooksBadgeColors = LooksBadgeDefaults.looksBadgeColors(LooksBadgeType.MAIL_NEW),
    shape: Shape = CircleShape,
    style: TextStyle = LooksTheme.typography.buttonSmall,
    content: @Composable () -> Unit = {}
) {

    // When the colors give no content color, contentColorFor supplies the color the Material theme
    // pairs with the background color.
    val contentColor = colors.contentColor ?: contentColorFor(backgroundColor = colors.backgroundColor)

    Surface(
        modifier = modifier.wrapContentSize(),
        shape = shape,
        color = colors.backgroundColor,
        contentColor = contentColor
    ) {
        Box(
            modifier = Modifier
                .layoutId("badge text")
                .padding(horizontal = 6.dp, vertical = 2.dp)
        ) {
            // The content is composed inside these locals, so they apply only within the badge.
            ProvideContentColorTextStyle(
                contentColor,
                style,
                content
            )
        }
    }
}

@Composable
fun ProvideContentColorTextStyle(
    contentColor: Color,
    style: TextStyle,
    content: @Composable () -> Unit
) {
    // The merge keeps the surrounding text style and replaces only the fields that style sets, so
    // a font family set by a parent stays unless style sets its own.
    val mergedStyle = LocalTextStyle.current.merge(style)
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalTextStyle provides mergedStyle,
        content = content
    )
}

@Preview(
    name = "Lighttheme",
    showSystemUi = true
)
@Composable
private fun LooksBaseBadgePreview() {
    LooksTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            LooksMailBadge(
                type = LooksBadgeType.MAIL_NEW,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
