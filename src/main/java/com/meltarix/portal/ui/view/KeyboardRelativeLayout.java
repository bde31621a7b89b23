/*
 * Infers keyboard visibility from height changes during measurement and reports them to an
 * optional listener set through setKeyboardStateChangedListener. Each onMeasure pass keeps the
 * tallest height it has been offered and compares the newly offered height with the last laid-out
 * height. It fires a callback before the normal RelativeLayout measuring runs.
 */
package com.meltarix.portal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * for detecting if keyboard was shown or hidden
 */
public final class KeyboardRelativeLayout extends RelativeLayout {
    /**
     * Largest measured height seen so far; zero until the first onMeasure.
     */
    private int fullDisplayHeight;
    private KeyboardChangeListener keyboardListener;

    public KeyboardRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardStateChangedListener(KeyboardChangeListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int actualDisplayHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int currentDisplayHeight = this.getHeight();

        if (fullDisplayHeight == 0 || fullDisplayHeight < actualDisplayHeight) {
            fullDisplayHeight = actualDisplayHeight;
        }

        // Example: with a full height of 1920 and the view laid out at 1920, an offered height of
        // 1120 reports shown. A later offer of 1920 equals the maximum and reports hidden, which
        // also happens on the first pass because getHeight() is still zero then.
        if (currentDisplayHeight > actualDisplayHeight) {
            //keyboard is way up
            notifyKeyboardShown();
        } else if (actualDisplayHeight == fullDisplayHeight) {
            //keyboard is closed
            notifyKeyboardHidden();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void notifyKeyboardHidden() {
        if (keyboardListener != null) {
            keyboardListener.onKeyboardHidden();
        }
    }

    private void notifyKeyboardShown() {
        if (keyboardListener != null) {
            keyboardListener.onKeyboardShown();
        }
    }

    public interface KeyboardChangeListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
