/*
 * Applies the given font to spanned text for both measuring and drawing, so layout widths match
 * what is rendered.
 */
package com.meltarix.portal.trackandtrace.views

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(val font: Typeface) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        update(textPaint)
    }

    private fun update(tp: TextPaint) {
        // A missing typeface counts as style 0; an existing bold or italic style carries over to
        // the new font.
        val style = tp.typeface?.style ?: 0
        tp.typeface = Typeface.create(font, style)
    }
}
