/*
 * A RelativeLayout that reports the soft keyboard opening or closing to a listener by comparing
 * each new height it is offered with the height it last measured. A shrinking height counts as the
 * keyboard appearing, and a growing one counts as it disappearing.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardAwareRelativeLayout extends RelativeLayout {

    public interface OnSoftKeyboardVisibilityListener {
        void onSoftKeyboardVisible();
        void onSoftKeyboardHidden();
    }

    private OnSoftKeyboardVisibilityListener listener;

    public KeyboardAwareRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardAwareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardAwareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KeyboardAwareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (listener != null) {
            final int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
            // This is still the previous measurement, because super.onMeasure has not run yet. For
            // example, a previous 1800 and a proposed 1100 means the keyboard is visible. Equal
            // heights report nothing, and the first measure starts from 0, so it reports hidden.
            final int actualHeight = getMeasuredHeight();

            if (actualHeight > proposedheight) {
                listener.onSoftKeyboardVisible();
            } else if (actualHeight < proposedheight) {
                listener.onSoftKeyboardHidden();
            }
        }

        // Measuring only after the comparison keeps getMeasuredHeight pointing at the old height
        // during the check above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnSoftKeyboardVisibilityListener(final OnSoftKeyboardVisibilityListener listener) {
        this.listener = listener;
    }
}
