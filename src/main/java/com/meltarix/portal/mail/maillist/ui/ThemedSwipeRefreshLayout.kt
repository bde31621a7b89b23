/*
 * Both constructors apply the theme right after the SwipeRefreshLayout superclass is set up. The
 * spinner color comes from colorPrimaryVariant and the spinner background from a fixed color
 * resource.
 */
package com.meltarix.portal.mail.maillist.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.meltarix.portal.mail.maillist.R

/**
 * View that derives the [SwipeRefreshLayout]'s spinner color from a theme attribute.
 */
open class ThemedSwipeRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context) : super(context) {
        applyTheme(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyTheme(context)
    }

    private fun applyTheme(context: Context) {
        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimaryVariant))
        // Falls back to black when the theme does not define colorPrimaryVariant.
        setColorSchemeColors(array.getColor(0, Color.BLACK))
        // The TypedArray is recycled only after its color has been read.
        array.recycle()

        setProgressBackgroundColorSchemeResource(R.color.swipe_refresh_background)
    }
}
