/*
 * Draws one emoji as a drawable resource in place of its characters, sized as a textSize by
 * textSize square. getDrawable loads the resource anew on each call. draw reuses the loaded
 * drawable through a weak reference, so it is reloaded only after the garbage collector frees it.
 */
package com.meltarix.portal.emojify.internal;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class EmojiSpan extends DynamicDrawableSpan {

    private final Resources resources;
    private final int emojiDrawableId;
    private final int textSize;
    private WeakReference<Drawable> drawableWeakReference;

    public EmojiSpan(Resources resources, int emojiDrawableId, int textSize) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        this.resources = resources;
        this.emojiDrawableId = emojiDrawableId;
        this.textSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable;
        // Below API 21 the one-argument getDrawable is used; from 21 the overload taking a theme
        // is called with a null theme.
        if (Build.VERSION.SDK_INT < 21) {
            drawable = resources.getDrawable(emojiDrawableId);
        } else {
            drawable = resources.getDrawable(emojiDrawableId, null);
        }

        drawable.setBounds(0, 0, textSize, textSize);

        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getCachedDrawable();
        canvas.save();

        // The default puts the drawable's bottom at the line bottom. The constructor always passes
        // ALIGN_BASELINE, so the branch below replaces it by centring: top 0, bottom 60 and height
        // 40 give transY 0+30-20=10.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {

            //center the drawable vertically between top and bottom
            transY = top + (bottom - top) / 2 - (b.getBounds().bottom - b.getBounds().top) / 2;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        if (drawableWeakReference == null || drawableWeakReference.get() == null) {
            drawableWeakReference = new WeakReference<>(getDrawable());
        }
        return drawableWeakReference.get();
    }
}
