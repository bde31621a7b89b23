/*
 * Shrinks the library's custom scrollbar indicator by dividing its text size, width and height by
 * 1.6, truncating each to an int.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.indicator;

import android.content.Context;

import com.turingtechnologies.materialscrollbar.CustomIndicator;

public class SizeIndicator extends CustomIndicator {

    private static final double SIZE_DEVISION_RATIO = 1.6;

    public SizeIndicator(Context context) {
        super(context);
    }

    @Override
    protected int getTextSize() {
        // Example: a base text size of 40 gives 40 / 1.6 = 25. A base of 41 gives 25.6, which is
        // truncated to 25.
        return (int) (super.getTextSize() / SIZE_DEVISION_RATIO);
    }

    @Override
    protected int getIndicatorWidth() {
        return (int) (super.getIndicatorWidth() / SIZE_DEVISION_RATIO);
    }

    @Override
    protected int getIndicatorHeight() {
        return (int) (super.getIndicatorHeight() / SIZE_DEVISION_RATIO);
    }

}
