/*
 * Lets a caller switch pull-to-refresh off until a chosen touch action arrives.
 * lockSwipeToRefreshUntilNextTouchEvent disables the layout and stores that action, and either
 * releaseLock or the first intercepted event with that action re-enables it.
 */
package com.meltarix.portal.ui.maillist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meltarix.portal.android.ui.ThemedSwipeRefreshLayout;

public class MailSwipeRefreshLayout extends ThemedSwipeRefreshLayout {

    private boolean isLocked;

    private int motionEventAction;

    public MailSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MailSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void lockSwipeToRefreshUntilNextTouchEvent(int motionEventAction) {
        setEnabled(false);
        this.motionEventAction = motionEventAction;
        this.isLocked = true;
    }

    public void releaseLock() {
        setEnabled(true);
        this.isLocked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The matching event is intercepted (true), so children never see it; events with other
        // actions go to the superclass while the layout stays disabled.
        if (isLocked && ev.getAction() == motionEventAction) {
            setEnabled(true);
            isLocked = false;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
