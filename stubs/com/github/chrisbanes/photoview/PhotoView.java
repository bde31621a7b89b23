// Stand-in for com.github.chrisbanes:PhotoView 2.x (not served): a plain ImageView without pinch zoom;
// taps go to the double-tap and photo-tap listeners, the scale is kept by the attacher.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private final PhotoViewAttacher attacher = new PhotoViewAttacher(this);
    private GestureDetector gestureDetector;
    private GestureDetector photoTapDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setOnScaleChangeListener(OnScaleChangedListener onScaleChangedListener) {
        attacher.setOnScaleChangeListener(onScaleChangedListener);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(onDoubleTapListener);
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        photoTapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This stub reports the tap as a fraction of the view's own width and height, so a
                // tap anywhere in the view counts; the library's PhotoView measures it against the
                // displayed drawable's bounds and reports only taps inside the photo.
                listener.onPhotoTap(PhotoView.this, e.getX() / Math.max(1, getWidth()), e.getY() / Math.max(1, getHeight()));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (photoTapDetector == null) {
            return gestureDetector != null ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
        }
        boolean handled = photoTapDetector.onTouchEvent(event);
        if (gestureDetector != null) handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }
}
