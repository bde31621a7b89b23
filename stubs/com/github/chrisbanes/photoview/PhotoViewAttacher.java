// Stand-in for com.github.chrisbanes:PhotoView 2.x's PhotoViewAttacher (not served): keeps the scale
// the callers set, without zooming the image, and tells the scale listener about each change.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView imageView;
    private float scale = 1f;
    private OnScaleChangedListener onScaleChangeListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public RectF getDisplayRect() {
        return imageView.getDrawable() == null ? null : new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
    }

    public float getMinimumScale() {
        return 1f;
    }

    public float getMaximumScale() {
        return 3f;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        float factor = scale / this.scale;
        this.scale = scale;
        if (onScaleChangeListener != null) {
            onScaleChangeListener.onScaleChange(factor, focalX, focalY);
        }
    }

    public void setOnScaleChangeListener(OnScaleChangedListener onScaleChangeListener) {
        this.onScaleChangeListener = onScaleChangeListener;
    }
}
