/*
 * Draws a row of four fixed-size dots that mirror how many pin digits have been typed, and shakes
 * the row on request. Dot backgrounds, spacing and diameter come from the PinLockView styled
 * attributes, with drawable and dimension defaults. updateDot works step by step from the last
 * length it saw. It therefore expects lengths that move by one at a time, as PinPadView sends
 * them.
 */
package com.meltarix.portal.ui.pinlock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import com.meltarix.portal.mail.R

class ScreenLockIndicatorDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Fixed at 4 and never changed here, so it must match the pin length PinPadView accepts.
     */
    private var pinLength = 4
    /**
     * The last length passed to updateDot; comparing against it tells filling from emptying.
     */
    private var previousPinLength = 0
    private var dotEmptyBackground = -1
    private var dotFillBackground = -1
    private var dotSpacing = 0
    private var dotDiameter = 0

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PinLockView, 0, 0)

        try {
            dotEmptyBackground = typedArray.getResourceId(
                R.styleable.PinLockView_pinLockDotEmptyBackground,
                R.drawable.dot_empty
            )
            dotFillBackground = typedArray.getResourceId(
                R.styleable.PinLockView_pinLockDotFilledBackground,
                R.drawable.dot_filled
            )
            dotSpacing = typedArray.getDimension(
                R.styleable.PinLockView_pinLockDotSpacing,
                context.resources.getDimension(R.dimen.default_dot_spacing)
            ).toInt()
            dotDiameter = typedArray.getDimension(
                R.styleable.PinLockView_pinLockDotDiameter,
                context.resources.getDimension(R.dimen.default_dot_diameter)
            ).toInt()
        } finally {
            typedArray.recycle()
        }
        initView(context)
    }

    private fun initView(context: Context) {
        // force layout direction to ensure that the dots are placed from left to right regardless of the app layout direction(Arabic/RTL).
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        for (i in 0 until pinLength) {
            val dotView = View(context)
            emptyDot(dotView)
            val params: MarginLayoutParams =
                LayoutParams(dotDiameter, dotDiameter)
            // Spacing is applied on both sides, so neighbouring dots end up twice dotSpacing
            // apart.
            params.setMargins(dotSpacing, 0, dotSpacing, 0)
            dotView.layoutParams = params
            addView(dotView)
        }
    }

    private fun emptyDot(dot: View) {
        dot.setBackgroundResource(dotEmptyBackground)
    }

    private fun fillDot(dot: View) {
        dot.setBackgroundResource(dotFillBackground)
    }

    fun updateDot(length: Int) {
        if (length > 0) {
            // Example: going from 2 to 3 fills child 2, the third dot; going from 3 to 2 empties
            // child 2. A length of 0 clears every dot.
            if (length > previousPinLength) {
                val view = getChildAt(length - 1)
                fillDot(view)
            } else {
                val view = getChildAt(length)
                emptyDot(view)
            }
            previousPinLength = length
        } else {
            reset()
        }
    }

    fun reset() {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            emptyDot(view)
        }
        previousPinLength = 0
    }

    fun shakeIndicators() {
        // Moves from -5 to +5 pixels horizontally in 20 ms passes, reversing each time. Four
        // repeats give five passes, about 100 ms in all.
        val shakeAnimation: Animation = TranslateAnimation(-5f, 5f, 0f, 0f).apply {
            duration = 20
            repeatMode = Animation.REVERSE
            repeatCount = 4
        }
        startAnimation(shakeAnimation)
    }
}
