/*
 * Wraps the ViewPager for the media viewer so that an IllegalArgumentException thrown while
 * intercepting a touch event is logged at debug level and not passed on, which keeps the pager
 * running.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

/**
 * View Pager for the media files.
 */
public class MediaViewPager extends ViewPager {

    public MediaViewPager(final Context context) {
        super(context);
    }

    public MediaViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Timber.d(e, "this is a framework bug in combination with PhotoView and we don't care about that");
            // Returning false leaves the gesture to the child view, as if the pager had chosen not
            // to intercept it.
            return false;
        }
    }
}
