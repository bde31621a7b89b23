/*
 * Converts density-independent pixels to pixels using the context's display metrics, dropping the
 * fraction. For example, 10 dp at density 2.625 gives 26.
 */
package com.meltarix.portal.android.lib.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * device measurement helpers
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
