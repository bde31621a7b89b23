/*
 * An image view that is always measured square, with its height taken from its width.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Method used to make ImageView width and Height will the same
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is ignored, and ImageView's own measuring is skipped. An exact or at-most width
        // spec gives its size, and an unspecified spec gives the suggested minimum. Example:
        // EXACTLY 200 measures 200 by 200.
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the width as the height, so size-change handling sees a square.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
