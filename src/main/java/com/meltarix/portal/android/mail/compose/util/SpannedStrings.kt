package com.meltarix.portal.android.mail.compose.util

import android.text.Spanned
import kotlin.ranges.IntRange

/**
 * Inline function that uses reified class parameter to return the text covered by the span. Only
 * applicable if the reified class parameter is getSpan-able, and allows only to extract one span
 * from the text. Returns an empty string if there is no such span.
 * @sample
 * val replyText: Spanned = ...
 * val quoteString: String = replyText.substring<QuoteSpan>()
 */
inline fun <reified T : Any> Spanned.substring(): String {
    // An empty range means no span of type T exists.
    val range = getSpanRange<T>()
    // The return inside the if exits the function directly with "".
    return if (range.isEmpty()) return ""
    else {
        // The range end is the span end, which substring treats as exclusive. Example: a span at
        // 4..9 yields characters 4 through 8.
        this.toString().substring(range.first, range.last)
    }
}

/**
 * Inline function that uses reified class parameter to return the text before the span. Only
 * applicable if the reified class parameter is getSpan-able, and allows only to extract one span
 * from the text. Returns the whole text if there is no such span or it is at 0..0.
 * @sample
 * val replyText: Spanned = ...
 * val textBeforeQuote: String = replyText.substringBefore<QuoteSpan>()
 */
inline fun <reified T : Any> Spanned.substringBefore(): String {
    val range = this.getSpanRange<T>()
    // The range 0..0 counts as non-empty, so it is checked on its own. It returns the whole text
    // rather than "".
    return if (range.isEmpty() || range == 0..0) return this.toString()
    else {
        // A span starting at 0 with a later end gives "".
        this.toString().substring(0, range.first)
    }
}

/**
 * Inline function that uses reified class parameter to return the span. Only applicable if the
 * reified class parameter is getSpan-able.
 * @sample
 * val replyText: Spanned = ...
 * val quoteSpan: QuoteSpan? = replyText.getSpan<QuoteSpan>()
 */
inline fun <reified T : Any> Spanned.getSpan(): T? =
    this.getSpans(0, this.length, T::class.java).firstOrNull()

/**
 * Inline function that uses reified class parameter to return the first span range. Only applicable
 * if the reified class parameter is getSpan-able, and allows only to extract one span from the
 * text.
 * @sample
 * val replyText: Spanned = ...
 * val quoteSpan : IntRange = replyText.getSpanRange<QuoteSpan>()
 */
inline fun <reified T : Any> Spanned.getSpanRange(): IntRange {
    // Only the first span returned by getSpans is used; any further spans of type T are ignored.
    val firstSpan = this.getSpans(0, this.length, T::class.java).firstOrNull() ?: return IntRange.EMPTY
    // The end value is getSpanEnd, which is exclusive, not the last covered index.
    return this.getSpanStart(firstSpan)..this.getSpanEnd(firstSpan)
}
