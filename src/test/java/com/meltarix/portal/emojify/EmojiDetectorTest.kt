/*
 * Tests span replacement and the emoji-only check of EmojiDetector, using the app resources
 * Robolectric provides. Spans are sorted by start before comparison, because getSpans gives no
 * order.
 */
package com.meltarix.portal.emojify

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import android.text.Spanned
import com.meltarix.portal.emojify.internal.EmojiSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Emoji conversion: emoji characters of a text get an image span, the text itself stays. */
@RunWith(RobolectricTestRunner::class)
class EmojiDetectorTest {
    private val detector = EmojiDetector()
    private val resources = ApplicationProvider.getApplicationContext<Context>().resources

    @Test
    fun replacesEachKnownEmojiWithSpan() {
        // Each emoji is a surrogate pair, so the first takes indices 3 and 4 and the second 10 and
        // 11, which gives the exclusive ranges 3 to 5 and 10 to 12.
        val text = "hi \uD83D\uDE00 and \uD83D\uDC4D!"
        // The size argument, 42, is checked below as the drawable's bounds width.
        val result = detector.replaceAllEmoji(resources, text, 42)
        val spans = result.getSpans(0, result.length, EmojiSpan::class.java).sortedBy { result.getSpanStart(it) }
        // The spans decorate the text without replacing any characters.
        assertEquals(text, result.toString())
        assertEquals(listOf(3 to 5, 10 to 12), spans.map { result.getSpanStart(it) to result.getSpanEnd(it) })
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, result.getSpanFlags(spans[0]))
        assertEquals(42, spans[0].drawable.bounds.width())
    }

    @Test
    fun leavesEmojiWithoutDrawableAsText() {
        // The test expects no span for this emoji, so the text stays plain.
        val result = detector.replaceAllEmoji(resources, "\uD83D\uDE80", 42)
        assertEquals(0, result.getSpans(0, result.length, EmojiSpan::class.java).size)
    }

    @Test
    fun detectsTextMadeOfEmojiOnly() {
        assertTrue(detector.hasEmojiOnly("\uD83D\uDE00\u2764"))
        // The space and letters after the emoji make the text mixed, so the check returns false.
        assertFalse(detector.hasEmojiOnly("\uD83D\uDE00 ok"))
    }
}
