/*
 * Swipe-to-refresh layout that tints its spinner with the theme's colorPrimaryVariant and sets a
 * fixed background color resource. Both constructors apply this, so instances created in code and
 * inflated from XML look alike.
 */
package com.meltarix.portal.android.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltarix.portal.android.mail.mailutils.R

open class ThemedSwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : super(context) {
        applyTheme(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyTheme(context)
    }

    private fun applyTheme(context: Context) {
        val array = context.theme.obtainStyledAttributes(
            intArrayOf(com.google.android.material.R.attr.colorPrimaryVariant)
        )
        // Falls back to black when the theme does not define the attribute.
        val primaryVariant = array.getColor(0, Color.BLACK)
        // Releases the TypedArray, which must come after the color is read from it.
        array.recycle()
        setColorSchemeColors(primaryVariant)
        setProgressBackgroundColorSchemeResource(R.color.swipe_refresh_background)
    }
}
