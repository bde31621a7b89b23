package com.meltarix.portal.mail.maillist.view.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.BackgroundColorSpan

class FTSHighlightHelper(
    private val highlightColor: Int,
) {
    companion object {
        const val HIGHLIGHT_START_TAG = "<ftsHighlight>"
        const val HIGHLIGHT_END_TAG = "</ftsHighlight>"

        private const val MAX_CHARS_BEFORE_HIGHLIGHT = 15
    }

    fun formatSearchResult(result: String): SpannedString =
        highlightSearchResults(bringHighlightToStart(result))

    internal fun bringHighlightToStart(result: String): String {
        var adjustedResult = result
        // Each pass drops the first word and the whitespace after it until the start tag sits
        // within 15 characters of the start. Nothing is cut when there is no start tag, since
        // indexOf returns -1.
        while (adjustedResult.indexOf(HIGHLIGHT_START_TAG) > MAX_CHARS_BEFORE_HIGHLIGHT) {
            adjustedResult =
                adjustedResult.dropWhile { !it.isWhitespace() }.drop(1)
        }

        // The length only shrinks when leading text was dropped, so the ellipsis marks exactly
        // that case.
        val ellipsesAdjustedResult =
            if (adjustedResult.length < result.length) "…$adjustedResult"
            else null

        // only add ellipses if leading text was cut off
        return ellipsesAdjustedResult ?: adjustedResult
    }

    /**
     * Strips the highlight tags and puts a background span on each tagged run. It expects every
     * start tag to be followed by an end tag.
     */
    private fun highlightSearchResults(result: String): SpannedString {
        val spannableResult = SpannableStringBuilder()
        var previousEndIndex = 0
        var highlightStartIndex = result.indexOf(HIGHLIGHT_START_TAG)
        while (highlightStartIndex >= 0) {
            // append normal text before highlight tag
            spannableResult.append(result.substring(previousEndIndex, highlightStartIndex))

            // next to start is after highlight tag
            highlightStartIndex += HIGHLIGHT_START_TAG.length

            // set the span for the highlighted text
            val highlightEndIndex = result.indexOf(HIGHLIGHT_END_TAG, highlightStartIndex)
            val highlightSpan = BackgroundColorSpan(highlightColor)
            // The span has to start where the highlighted text will begin in the builder, not at
            // its index in the tagged string.
            val highlightResultStartIndex = spannableResult.length

            // append highlighted text
            spannableResult.append(result.substring(highlightStartIndex, highlightEndIndex))
            // An inclusive start and exclusive end let text inserted at the span's start take the
            // highlight, while text appended after its end does not.
            spannableResult.setSpan(
                highlightSpan,
                highlightResultStartIndex,
                spannableResult.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            // next to start is after highlight end tag, which could be the end of the string
            previousEndIndex = highlightEndIndex + HIGHLIGHT_END_TAG.length
            // The next search starts after the end tag, so text already copied is never scanned
            // again.
            highlightStartIndex = result.indexOf(HIGHLIGHT_START_TAG, previousEndIndex)
        }

        // append remaining text
        spannableResult.append(result.substring(previousEndIndex))
        return SpannedString(spannableResult)
    }
}
