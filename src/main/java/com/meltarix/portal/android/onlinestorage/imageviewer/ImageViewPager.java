/*
 * Wraps the support ViewPager so that an IllegalArgumentException thrown while deciding whether to
 * intercept a touch is logged at debug level and does not crash the app.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import timber.log.Timber;

public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Timber.d(e, "this is a framework bug in combination with PhotoView and we don't care about that");
            // Returning false means the pager does not take the gesture, so the touch goes on to
            // the child view.
            return false;
        }
    }
}
