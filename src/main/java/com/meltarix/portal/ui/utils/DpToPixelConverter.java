/*
 * Converts a dp size to pixels for a given context by delegating to the shared device utility.
 */
package com.meltarix.portal.ui.utils;

import android.content.Context;

import com.meltarix.portal.android.lib.util.DeviceUtils;

public class DpToPixelConverter {

    public int convertDpsToPixels(Context context, int dpSize) {
        return DeviceUtils.dpToPx(context, dpSize);
    }
}
