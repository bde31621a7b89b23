// Stand-in for com.github.chrisbanes:PhotoView 2.x's scale listener (not served).
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
