/*
 * Wraps a string with a text type that defaults to SIMPLE. initOptional returns null for a null
 * source instead of building a Text.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.ui.model.Highlight
import com.meltarix.portal.android.inapppurchase.ui.model.HighlightType

internal data class Text(val text: String, val type: TextType = TextType.SIMPLE) {
    /**
     * The type is dropped, so SIMPLE and MARKDOWN text both become a checkmark highlight.
     */
    fun asHighlightText(): Highlight = Highlight(text = text, highlightType = HighlightType.CHECKMARK)

    companion object {
        fun init(source: String, type: TextType = TextType.SIMPLE): Text = Text(
            text = source,
            type = type
        )

        fun initOptional(source: String?, type: TextType = TextType.SIMPLE): Text? =
            source?.let { init(it, type) }
    }
}
