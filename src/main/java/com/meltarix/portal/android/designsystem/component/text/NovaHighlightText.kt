/*
 * Turns a string with paired markers such as <hl>...</hl> into an AnnotatedString whose marked
 * spans get the theme's warning color as background. The composable entry point remembers a
 * SpanStyle keyed on that color, then remembers the built string keyed on text, tag and style, so
 * it is rebuilt only when one of them changes. Building walks the text recursively and handles one
 * tag pair per call.
 */
package com.meltarix.portal.android.designsystem.component.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle

import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Creates an instance of [AnnotatedString] from our [text] which contains opening and closing
 * [tag] pairs.
 * Text inside of pairs will be highlighted with the theme's warning color as background.
 * Note: Tags *must* not overlap.
 * Input example: foobar <hl>foobaz</hl> booze. Here "foobaz" will be highlighted.
 */
@Composable
fun rememberHighlightedText(
    text: String,
    tag: String,
): AnnotatedString {
    val style = rememberHighlightTextStyle()
    return remember(text, tag, style) {
        createTextWithHighlightStyle(
            text = text,
            tag = tag,
            style = style,
        )
    }
}

@Composable
private fun rememberHighlightTextStyle() = NovaTheme.colorScheme.warning.let { overrideColor ->
    remember(overrideColor) {
        SpanStyle(
            background = overrideColor,
        )
    }
}

private fun createTextWithHighlightStyle(
    text: String,
    tag: String,
    style: SpanStyle,
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.appendTextWithTagHighlights(
        text = AnnotatedString(text),
        tag = tag,
        style = style,
    )
    return builder.toAnnotatedString()
}

private fun AnnotatedString.Builder.appendTextWithTagHighlights(
    text: AnnotatedString,
    tag: String,
    style: SpanStyle,
) {
    val openingTag = "<$tag>"
    val closingTag = "</$tag>"
    val openingTagPosition = text.indexOf(openingTag)
    // With no opening tag the rest is appended as plain text, and this is also where the recursion
    // stops.
    if (openingTagPosition < 0) {
        append(text)
        return
    }

    val highlightStart = openingTagPosition + openingTag.length
    val highlightEnd = text.indexOf(closingTag, highlightStart)
    // An opening tag without a matching closing tag is not highlighted: the whole remainder, tags
    // included, is kept as plain text.
    if (highlightEnd < 0) {
        append(text)
        return
    }

    val head = text.subSequence(startIndex = 0, endIndex = openingTagPosition).toString()
    val highlighted = text.subSequence(startIndex = highlightStart, endIndex = highlightEnd).toString()
    val tail = AnnotatedString(
        text.subSequence(startIndex = highlightEnd + closingTag.length, endIndex = text.length).toString()
    )

    // For tag hl and "a <hl>b</hl> c <hl>d</hl>", this appends "a ", then a highlighted "b", then
    // recurses on " c <hl>d</hl>", which yields " c " and a highlighted "d".
    append(head)
    withStyle(style = style) { append(highlighted) }
    appendTextWithTagHighlights(
        text = tail,
        tag = tag,
        style = style,
    )
}
