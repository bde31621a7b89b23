package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The media browser's pager: the viewer's pager whose swiping can be turned off, e.g. while a
 * detail panel is open.
 */
class MediaViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.meltarix.portal.android.onlinestorage.mediaviewer.MediaViewPager(context, attrs) {

    private var swipeEnabled = true

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = swipeEnabled && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = swipeEnabled && super.onTouchEvent(event)
}
