package com.meltarix.portal.android.onlinestorage.mediabrowser.image;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import timber.log.Timber;

/**
 * Turns taps on a PhotoView into two actions: a confirmed single tap on the image reports a photo
 * tap, and a double tap zooms between the attacher's minimum and maximum scale.
 */
public class ImageDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    private final PhotoViewAttacher photoViewAttacher;
    private final OnSingleTapListener onPhotoTapListener;


    public ImageDoubleTapListener(final PhotoViewAttacher photoViewAttacher, final OnSingleTapListener photoTapListener) {
        this.photoViewAttacher = photoViewAttacher;
        this.onPhotoTapListener = photoTapListener;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent ev) {
        // Taps on the letterbox area outside the drawn image are not consumed, so they reach other
        // handlers.
        if (hasTappedOnImage(ev)) {
            // The listener may be null; the tap is still consumed so nothing else reacts to it.
            if (onPhotoTapListener != null) {
                onPhotoTapListener.onPhotoTap();
            }
            return true;
        } else {
            return false;
        }
    }


    private boolean hasTappedOnImage(MotionEvent ev) {
        final RectF displayRect = photoViewAttacher.getDisplayRect();
        // A null display rect (no drawable yet) counts as a miss.
        return displayRect != null && displayRect.contains(ev.getX(), ev.getY());
    }

    @Override
    public boolean onDoubleTap(final MotionEvent ev) {
        if (photoViewAttacher == null) {
            return false;
        }

        try {
            final float minScale = photoViewAttacher.getMinimumScale();
            final float maxScale = photoViewAttacher.getMaximumScale();
            final float scale = photoViewAttacher.getScale();
            final float x = ev.getX();
            final float y = ev.getY();

            // At any scale below the maximum, a double tap goes straight to the maximum. At the
            // maximum, it resets to the minimum, so repeated double taps toggle between the two.
            if (scale < maxScale) {
                // Not fully zoomed in yet, so zoom in to the maximum scale
                photoViewAttacher.setScale(maxScale, x, y, true);
            } else {
                // Was zoomed all the way in, so return back to the minimum scale
                photoViewAttacher.setScale(minScale, x, y, true);
            }

        } catch (final ArrayIndexOutOfBoundsException e) {
            // The exception is only logged, and the double tap is still reported as handled.
            Timber.e(e, "Error during double tab");
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent e) {
        // Returning false leaves the down, move and up events of the double tap to the default
        // handling.
        return false;
    }

    /**
     * Callback interface for the {@link GestureDetector.OnDoubleTapListener}, to be invoked when a single tap is detected.
     */
    public interface OnSingleTapListener {

        /**
         * A callback to receive single taps. When this method is called, the MotionEvent was confirmed as not being a double tab.
         */
        void onPhotoTap();

    }
}
