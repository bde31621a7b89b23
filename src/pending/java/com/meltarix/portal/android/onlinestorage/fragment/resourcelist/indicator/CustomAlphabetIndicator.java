/*
 * Shrinks the library's alphabet scrollbar indicator by dividing its text size, width and height
 * by 1.4. Each result is truncated to an int.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.indicator;

import android.content.Context;

import com.turingtechnologies.materialscrollbar.AlphabetIndicator;

public class CustomAlphabetIndicator extends AlphabetIndicator {

    private static final double SIZE_DEVISION_RATIO = 1.4;

    public CustomAlphabetIndicator(Context context) {
        super(context);
    }

    @Override
    protected int getTextSize() {
        // Example: a base text size of 50 gives 50 / 1.4 = 35.7, which is truncated to 35.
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
