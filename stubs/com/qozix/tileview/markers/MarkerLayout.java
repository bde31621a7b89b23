// Stand-in for TileView 2.x (com.qozix:tileview, not served): the layer of markers over a TileView's content.
package com.qozix.tileview.markers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds marker views at positions of the content at scale 1, laid out at the current scale and shifted by their
 * anchor (a fraction of their own size); a tap at a marker clicks it.
 */
public class MarkerLayout extends ViewGroup {

    private float scale = 1f;

    public MarkerLayout(Context context) {
        super(context);
    }

    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
    }

    public View addMarker(View view, int x, int y, float anchorX, float anchorY) {
        addView(view, new MarkerLayoutParams(x, y, anchorX, anchorY));
        return view;
    }

    /** Clicks the topmost marker at x, y (pixels of the content at the current scale). */
    public void processHit(int x, int y) {
        Rect hit = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(hit);
            if (hit.contains(x, y)) {
                child.performClick();
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarkerLayoutParams params = (MarkerLayoutParams) child.getLayoutParams();
            int left = (int) (params.x * scale + params.anchorX * child.getMeasuredWidth());
            int top = (int) (params.y * scale + params.anchorY * child.getMeasuredHeight());
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private static class MarkerLayoutParams extends ViewGroup.LayoutParams {
        final int x;
        final int y;
        final float anchorX;
        final float anchorY;

        MarkerLayoutParams(int x, int y, float anchorX, float anchorY) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.x = x;
            this.y = y;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
        }
    }
}
