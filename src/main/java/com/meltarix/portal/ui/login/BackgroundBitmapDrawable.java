package com.meltarix.portal.ui.login;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

/**
 * Draws the bitmap scaled to cover the bounds, keeping its aspect ratio and centering it, over a
 * translucent dark fill.
 */
public class BackgroundBitmapDrawable extends BitmapDrawable {
    private Matrix matrix;
    private int moldHeight;

    public BackgroundBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);

        matrix = new Matrix();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The matrix is recomputed only when the height grows, so shrinking bounds or width-only
        // changes keep the old transform.
        if (bounds.height() <= moldHeight) {
            //only recompute the matrix when the height grows
            return;
        }

        moldHeight = bounds.height();

        final Bitmap bitmap = getBitmap();
        if (null != bitmap) {

            final RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

            float sx, sy, dx, dy, x0, y0;
            sx = src.width();
            sy = src.height();
            dx = bounds.width();
            dy = bounds.height();

            // Cross-multiplying compares the aspect ratios without dividing. For example, a 100x50
            // bitmap in 200x200 bounds gives wx=10000 and wy=20000, so it is scaled by 4 to
            // 400x200 and shifted by x0=-100.
            float wx = sy * dx;
            float wy = sx * dy;

            // If wy > wx, the original aspect is too wide, otherwise it is too high
            if (wy > wx) {
                //scale to the height, center horizontally
                float scale = dy / sy;
                dx = scale;
                dy = scale;
                x0 = (bounds.width() - sx * dx) * 0.5f;
                y0 = 0f;
            } else {
                //scale to the width, center vertically
                float scale = dx / sx;
                dx = scale;
                dy = scale;
                x0 = 0f;
                y0 = (bounds.height() - sy * dy) * 0.5f;
            }
            // The scale is applied before the translation, so x0 and y0 are in bounds pixels.
            matrix.setScale(dx, dy);
            matrix.postTranslate(x0, y0);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        //fill the background under the bitmap
        canvas.drawColor(0xaa000000);
        // The matrix stays the identity until the first bounds growth, so the bitmap is drawn
        // unscaled until then.
        final Bitmap bitmap = getBitmap();
        if (null != bitmap) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }
}
