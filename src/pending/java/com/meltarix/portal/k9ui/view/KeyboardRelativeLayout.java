/*
 * Guesses whether the soft keyboard is open from the heights seen while measuring, and reports it
 * to one listener. The largest proposed height so far is taken as the full height. A proposal
 * smaller than the current height counts as shown, and one equal to the full height counts as
 * hidden.
 */
package com.meltarix.portal.k9ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public final class KeyboardRelativeLayout extends RelativeLayout {

    public interface KeyboardChangeListener {

        void onKeyboardShown();

        void onKeyboardHidden();

    }

    private KeyboardChangeListener keyboardListener;

    private int fullDisplayHeight;

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public KeyboardRelativeLayout(Context context) {

        super(context);

    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeyboardStateChangedListener(KeyboardChangeListener listener) {
        this.keyboardListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int proposedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();

        // Example: a first pass proposes 1800, which is stored as full; a later 1000 while the
        // view is still 1800 tall reports shown, and a return to 1800 reports hidden.
        if (fullDisplayHeight == 0 || fullDisplayHeight < proposedHeight) {
            fullDisplayHeight = proposedHeight;
        }

        // No last state is kept, so any measure pass that meets a condition calls the listener
        // again, even when the state is unchanged.
        if (actualHeight > proposedHeight) {
            notifyKeyboardShown();
        } else if (proposedHeight == fullDisplayHeight) {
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

}
