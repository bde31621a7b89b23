/*
 * Draws each GIF frame as a chat bubble: a rounded rectangle with one square bottom corner, the
 * bottom-right one when bubbleSelf is true and the bottom-left one otherwise. onBoundsChange
 * stores the target rectangle and drops the cached shader. The next onDraw rebuilds a BitmapShader
 * scaled to that rectangle, fills the rounded shape with it, and then paints over the one corner
 * that should be square. getOuterRadii gives the same shape as an array of eight radii.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.meltarix.portal.mobilemessenger.library.R;

import pl.droidsonroids.gif.transforms.Transform;

public class BubbleOverlayTransform implements Transform {

    private final boolean bubbleSelf;

    private final float radius;

    private final RectF dstRectF = new RectF();

    private Shader shader;

    public BubbleOverlayTransform(final Context context, final boolean bubble) {
        bubbleSelf = bubble;
        radius = context.getResources().getDimensionPixelSize(R.dimen.real_emotion_bubble_rounded_corner_radius);
    }

    /**
     * Pairs run top-left, top-right, bottom-right, bottom-left, so self bubbles zero the
     * bottom-right corner and others zero the bottom-left corner, matching onDraw.
     */
    public float[] getOuterRadii() {
        if (bubbleSelf) {
            return new float[]{radius, radius, radius, radius, 0, 0, radius, radius};
        } else {
            return new float[]{radius, radius, radius, radius, radius, radius, 0, 0};
        }
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        dstRectF.set(bounds);
        // Dropping the shader forces onDraw to rebuild it with the scale for the new bounds.
        shader = null;
    }

    @Override
    public void onDraw(final Canvas canvas, final Paint paint, final Bitmap bitmap) {
        if (shader == null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            final Matrix m = new Matrix();
            m.setTranslate(dstRectF.left, dstRectF.top);
            // Scale is applied before the translation, so bitmap pixels map into the rectangle; a
            // 100x50 bitmap in a 200x100 rectangle gets scale 2 on both axes.
            m.preScale(dstRectF.width() / bitmap.getWidth(), dstRectF.height() / bitmap.getHeight());
            shader.setLocalMatrix(m);
        }

        paint.setShader(shader);
        canvas.drawRoundRect(dstRectF, radius, radius, paint);

        // A radius-sized square filled with the same shader covers the rounded arc and leaves that
        // corner square.
        if (bubbleSelf) {
            canvas.drawRect(dstRectF.right - radius, dstRectF.bottom - radius, dstRectF.right, dstRectF.bottom, paint);
        } else {
            canvas.drawRect(dstRectF.left, dstRectF.bottom - radius, dstRectF.left + radius, dstRectF.bottom, paint);
        }
    }

}
