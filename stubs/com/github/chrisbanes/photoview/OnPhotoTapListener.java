// Stand-in for com.github.chrisbanes:PhotoView 2.x (not served): told of a single tap inside the photo, with the tap's
// position relative to the view (0..1).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
