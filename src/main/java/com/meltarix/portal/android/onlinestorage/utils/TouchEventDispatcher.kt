/*
 * Delivers a synthetic ACTION_UP event at the view's local origin straight to the given view
 * through dispatchTouchEvent.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

object TouchEventDispatcher {

    @JvmStatic
    fun actionUp(view: View) {
        // Down time is now, event time 10 ms later, with metaState 0.
        view.dispatchTouchEvent(
            MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis() + 10,
                MotionEvent.ACTION_UP,
                0f,
                0f,
                0
            )
        )
    }
}
