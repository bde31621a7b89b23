package com.meltarix.portal.mailview.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.meltarix.portal.android.mail.commons.ui.FocusRejecterNestedScrollView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Defers size changes: onSizeChanged only records the size, and a timer pushes it to WebView
 * periodically on the main thread.
 */
public class MessageWebView extends WebView implements MessageScrollView.Touchable, FocusRejecterNestedScrollView.FocusRejecter {

    private static final int TASK_PERIOD = 500;
    private static final int TASK_DELAY = 200;

    private boolean mTouched;

    private int mRealWidth;
    private int mRealHeight;

    /**
     * Bound to the main looper so timer callbacks, which run on the Timer's own thread, can hand
     * the size change back to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Timer timer;

    public MessageWebView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public MessageWebView(Context c) {
        this(c, null);
    }

    /**
     * Each call replaces the field with a new Timer without cancelling the old one, so only the
     * latest timer can be stopped by cancelTimer().
     */
    public void scheduleTimer() {
        timer = new Timer();

        // First run after 200 ms, then every 500 ms until cancelled, even when the size has not
        // changed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The current width and height are passed as the old size, while the new size is
                // the recorded mRealWidth and mRealHeight.
                performSizeChange(getWidth(), getHeight());
            }
        }, TASK_DELAY, TASK_PERIOD);
    }

    /**
     * Touchable Interface.
     *
     * @return Boolean value indicating touch-event occurrences since the last {@link MessageWebView#clearTouched()} was
     * called.
     */
    @Override
    public boolean wasTouched() {
        return mTouched;
    }

    /**
     * Touchable Interface.
     */
    @Override
    public void clearTouched() {
        mTouched = false;
    }

    /**
     * Touchable Interface.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set before delegating, so any touch counts, whether or not the WebView consumes the
        // event.
        mTouched = true;
        return super.onTouchEvent(event);
    }

    /**
     * Only records the new size; it is applied later by the timer through
     * {@link MessageWebView#performSizeChange(int, int)}.
     *
     * @param w    The new width
     * @param h    The new height
     * @param ow   The old width
     * @param oh   The old height
     */
    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        mRealWidth = w;
        mRealHeight = h;
    }

    /**
     * Applies the recorded size through {@link WebView#onSizeChanged(int, int, int, int)}. This method needs to run
     * on the UI thread - so we need to do it with a handler.
     *
     * @param ow  The old width
     * @param oh  The old height
     */
    private void performSizeChange(final int ow, final int oh) {
        // mRealWidth and mRealHeight are read when the posted task runs, not when it is posted, so
        // the latest recorded size is applied.
        handler.post(() -> super.onSizeChanged(mRealWidth, mRealHeight, ow, oh));
    }

    public void cancelTimer() {
        // Safe to call before scheduleTimer(); the timer field is left set after cancelling.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean shouldRejectFocus() {
        // Always rejects focus, so a FocusRejecterNestedScrollView around it will not scroll to it
        // when it gains focus.
        return true;
    }
}
