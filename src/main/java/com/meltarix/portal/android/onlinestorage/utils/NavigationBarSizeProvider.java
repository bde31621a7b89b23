/*
 * Measures the navigation bar by comparing the display's full size with the part left to the app,
 * returning (0, 0) when the two match.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class NavigationBarSizeProvider {
    public Point getNavigationBarSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point appUsableSize = getAppUsableScreenSize(display);
        // For example, a real size of 1080x2340 and a usable size of 1080x2214 give (0, 126), a
        // bottom bar 126 px tall; a side bar shows up as a nonzero x instead.
        Point realScreenSize = getRealScreenSize(display);

        // navigation bar is not present
        if (appUsableSize.x >= realScreenSize.x && appUsableSize.y >= realScreenSize.y) {
            return new Point();
        }

        // navigation bar on the right or at the bottom
        return new Point(realScreenSize.x - appUsableSize.x, realScreenSize.y - appUsableSize.y);
    }

    /**
     * getSize leaves out system decorations such as the navigation bar, while getRealSize below
     * reports the whole display.
     */
    private Point getAppUsableScreenSize(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    private Point getRealScreenSize(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }
}
