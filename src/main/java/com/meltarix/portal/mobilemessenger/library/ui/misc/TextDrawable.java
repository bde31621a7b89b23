/*
 * Drawable that paints a single line of text with one paint. Each setter changes the paint or the
 * text and then invalidates. The intrinsic size follows the measured text and the font spacing, so
 * a host that sizes by intrinsic dimensions must read them again after a change.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A drawable showing one line of text (e.g. as a compound drawable of an input field).
 */
public class TextDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setText maps null to empty; empty text measures 0 px wide.
     */
    private CharSequence text = "";

    public TextDrawable(Context context) {
        // The default size is 14 sp converted to pixels; for example, a scaled density of 2 gives
        // 28 px.
        paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 14);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /**
     * The size is in pixels, unlike the sp default set in the constructor.
     */
    public void setRawTextSize(float size) {
        paint.setTextSize(size);
        invalidateSelf();
    }

    public void setTypeface(Typeface typeface, int style) {
        paint.setTypeface(Typeface.create(typeface, style));
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounded up so that a truncated width does not clip the measured text.
        return (int) Math.ceil(paint.measureText(text, 0, text.length()));
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) Math.ceil(paint.getFontSpacing());
    }

    @Override
    public void draw(Canvas canvas) {
        // The text is left-aligned at the left edge of the bounds. The baseline sits one descent
        // above the bottom edge, so descenders end at the bounds; the top edge is not used.
        canvas.drawText(text, 0, text.length(), getBounds().left, getBounds().bottom - paint.descent(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Unlike the setters above, this does not call invalidateSelf.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
