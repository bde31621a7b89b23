/*
 * Renders a string of HTML as a Material 3 Text, with links styled from the Nova color scheme and
 * link clicks reported through a callback. The input is trimmed with trimIndent and converted by
 * AnnotatedString.fromHtml with the link styles and a listener. The result is drawn with the
 * caller's line limit, overflow and layout callback. Only URL link annotations reach onLinkClick,
 * which receives the url string, and a preview shows a paragraph that ends in a link.
 */
package com.meltarix.portal.android.designsystem.component.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Composable
fun NovaHtmlText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onLinkClick: (String) -> Unit = {},
) {
    // trimIndent removes the common leading indentation and blank first and last lines, so
    // indented multi-line raw-string literals can be passed as they are.
    val htmlText = text.trimIndent()
    // Links keep the primary color without an underline at rest and when pressed. Hovering adds an
    // underline, and focus switches to onSurface with an underline.
    val linkStyles = TextLinkStyles(
        style = SpanStyle(
            color = NovaTheme.colorScheme.primary,
            textDecoration = TextDecoration.None,
        ),
        pressedStyle = SpanStyle(
            color = NovaTheme.colorScheme.primary,
            textDecoration = TextDecoration.None,
        ),
        hoveredStyle = SpanStyle(
            color = NovaTheme.colorScheme.primary,
            textDecoration = TextDecoration.Underline,
        ),
        focusedStyle = SpanStyle(
            color = NovaTheme.colorScheme.onSurface,
            textDecoration = TextDecoration.Underline,
        ),
    )
    // Keyed on onLinkClick so that a new callback gets a new listener. Link annotations that are
    // not LinkAnnotation.Url, such as clickable ones, are ignored.
    val linkInteractionListener = remember(onLinkClick) {
        LinkInteractionListener { link ->
            (link as? LinkAnnotation.Url)?.url?.let { onLinkClick(it) }
        }
    }

    Text(
        text = AnnotatedString.fromHtml(
            htmlString = htmlText,
            linkStyles = linkStyles,
            linkInteractionListener = linkInteractionListener,
        ),
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        onTextLayout = onTextLayout,
    )
}

@ThemeColorPreviews
@Composable
private fun NovaHtmlTextPreview() {
    NovaTheme(brand = LocalNovaBrand.current) {
        DefaultNovaPreviews {
            NovaHtmlText(
                text = "Malesuada dictum nullam diam cursus dui. " +
                        "Nullam amet metus tortor aliquam. Sagittis diam leo commodo finibus. " +
                        """Ridiculus nec vestibulum primis. <a href="#">Ullamcorper lorem platea ut metus!</a>""",
            )
        }
    }
}
