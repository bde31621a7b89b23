package com.meltarix.portal.mail.maillist.helper

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Forwards long presses detected by a GestureDetector to itemView's long-click handling and leaves
 * every other gesture callback unhandled.
 */
class MailListLongPressGestureDetector(private val itemView: View) : GestureDetector.OnGestureListener {

    // This is necessary to avoid calling onLongClick twice on the same item
    private var lastLongClickMillis: Long = 0L

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        // A press fires only if more than 500 ms passed since the last one, e.g. last at 1000
        // ignores 1400 but fires at 1600.
        if (lastLongClickMillis + 500 < System.currentTimeMillis()) {
            itemView.performLongClick()
            // The time is read after performLongClick returns, so the 500 ms window starts once
            // the long-click handling finishes.
            lastLongClickMillis = System.currentTimeMillis()
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }
}
