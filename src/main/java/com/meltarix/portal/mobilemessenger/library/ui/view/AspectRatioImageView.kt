/*
 * Sizes the image so its height follows its width. With no drawable, the height is the width
 * divided by a ratio read from a dimension resource. Otherwise it keeps the drawable's intrinsic
 * proportions. Both branches take the width from the width spec's size, whatever its mode.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.meltarix.portal.mobilemessenger.library.R

class AspectRatioImageView : AppCompatImageView {

    /**
     * This holder is reused and refilled with the ratio resource on every measure pass that has no
     * drawable.
     */
    private val ratio = TypedValue()

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        if (drawable == null) {
            resources.getValue(R.dimen.fileImageAspectRatiodDimen, ratio, true)
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Float division truncated by toInt: a width of 300 with a ratio of 1.5 gives a height
            // of 200.
            setMeasuredDimension(width, (width / ratio.float).toInt())
        } else {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Multiplying before dividing keeps integer precision: width 300 with an 800x600
            // drawable gives 300*600/800 = 225.
            val height = width * drawable.intrinsicHeight / drawable.intrinsicWidth
            setMeasuredDimension(width, height)
        }
    }
}
