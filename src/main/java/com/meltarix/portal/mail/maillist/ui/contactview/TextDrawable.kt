package com.meltarix.portal.mail.maillist.ui.contactview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import java.util.Locale

/**
 * A round badge in one colour with a short text (the sender's letter) centred on it.
 * A width or height of -1 means no intrinsic size: the drawable fills the bounds it is given.
 */
class TextDrawable private constructor(builder: Builder, text: String, color: Int) : ShapeDrawable(OvalShape()) {

    private val text: String = if (builder.toUpperCase) text.uppercase(Locale.getDefault()) else text
    private val width: Int = builder.width
    private val height: Int = builder.height
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = builder.textColor
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    }

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val rect = bounds
        val w = if (width < 0) rect.width() else width
        val h = if (height < 0) rect.height() else height
        // Half of the smaller side, as the letter badges of the mail list show it.
        textPaint.textSize = minOf(w, h) / 2f
        val count = canvas.save()
        canvas.translate(rect.left.toFloat(), rect.top.toFloat())
        canvas.drawText(text, w / 2f, h / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        canvas.restoreToCount(count)
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    /** The last step of the configuration: builds the round badge. */
    interface TextDrawableBuilderRoundRect {
        fun buildRound(text: String, color: Int): TextDrawable
    }

    class Builder internal constructor(context: Context) : TextDrawableBuilderRoundRect {
        internal var textColor: Int = android.graphics.Color.WHITE
        internal var width: Int = -1
        internal var height: Int = -1
        internal var toUpperCase: Boolean = false

        fun beginConfig(): Builder = this

        fun textColor(color: Int): Builder = apply { textColor = color }

        fun width(width: Int): Builder = apply { this.width = width }

        fun height(height: Int): Builder = apply { this.height = height }

        fun toUpperCase(): Builder = apply { toUpperCase = true }

        fun endConfig(): TextDrawableBuilderRoundRect = this

        override fun buildRound(text: String, color: Int): TextDrawable = TextDrawable(this, text, color)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)
    }
}
