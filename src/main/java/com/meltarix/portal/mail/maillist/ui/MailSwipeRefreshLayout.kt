package com.meltarix.portal.mail.maillist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.meltarix.portal.android.ui.ThemedSwipeRefreshLayout

/**
 * Swipe-to-refresh that can be blocked until a specific touch action arrives.
 */
class MailSwipeRefreshLayout : ThemedSwipeRefreshLayout {

    private var isLocked = false

    private var motionEventAction: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The matching event is intercepted and consumed once, re-enabling refresh without
        // starting a gesture from that event.
        return if (isLocked && ev.action == motionEventAction) {
            setEnabled(true)
            isLocked = false
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Marks the SwipeRefreshLayout as disabled until the next motion event of the given type.
     *
     * @param motionEventAction the motion event type to wait for before enabling the view again
     */
    fun lockSwipeToRefreshUntilNextTouchEvent(motionEventAction: Int) {
        // Disabled first so no refresh can start before the lock flag is in place.
        isEnabled = false
        this.motionEventAction = motionEventAction
        isLocked = true
    }

    /**
     * Release the [lockSwipeToRefreshUntilNextTouchEvent]
     */
    fun releaseLock() {
        isEnabled = true
        isLocked = false
    }
}
