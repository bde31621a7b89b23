/*
 * Builds a MediaViewPager with a two-page adapter and a fixed layout. It then feeds a single
 * touch-down event with swiping off and then on, checking whether the pager consumes or intercepts
 * it.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The media browser turns swiping between files off (e.g. while zoomed) and on again. */
@RunWith(RobolectricTestRunner::class)
class MediaViewPagerTest {

    @Test
    fun touchesAreIgnoredOnlyWhileSwipingIsOff() {
        val context = RuntimeEnvironment.getApplication()
        val pager = MediaViewPager(context)
        // Two pages give the pager somewhere to swipe. Each page is a plain view added to the
        // container and matched by identity.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        // A 100x100 layout gives the pager a size, so the touch at 50,50 lands inside it.
        pager.layout(0, 0, 100, 100)
        // Builds a new down event for each call, so no handler sees an event another handler
        // already received.
        fun down() = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0)

        pager.setSwipeEnabled(false)
        assertFalse(pager.onTouchEvent(down()))
        assertFalse(pager.onInterceptTouchEvent(down()))

        // Once swiping is back on, only onTouchEvent is checked; interception of a lone down is
        // not asserted.
        pager.setSwipeEnabled(true)
        assertTrue(pager.onTouchEvent(down()))
    }
}
