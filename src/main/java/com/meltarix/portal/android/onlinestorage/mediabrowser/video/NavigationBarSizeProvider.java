/*
 * Measures the navigation bar as the gap between the display's real size and the size left to the
 * app.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class NavigationBarSizeProvider {

    public Point getNavigationBarSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point appUsableSize = getAppUsableScreenSize(display);
        Point realScreenSize = getRealScreenSize(display);

        // Both axes are subtracted when either is smaller: real 1080x2400 and usable 1080x2280
        // give (0, 120), and equal sizes give (0, 0).
        if (appUsableSize.x < realScreenSize.x || appUsableSize.y < realScreenSize.y) {
            return new Point(realScreenSize.x - appUsableSize.x, realScreenSize.y - appUsableSize.y);
        } else {
            return new Point();
        }
    }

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
