/*
 * Tints drawables taken from image views, view backgrounds and menu items. The three view-based
 * helpers skip null targets and take the drawable and context from their target. They treat the
 * color as a resource id, resolve it through the context and set it as a SRC_IN color filter on
 * the existing drawable. The public two-argument tintDrawable instead takes a color value and
 * returns a wrapped drawable carrying that tint.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTintUtils {
    private DrawableTintUtils() {
    }

    public static void tintDrawable(ImageView imageView, int color) {
        if (imageView != null) {
            tintDrawable(imageView.getDrawable(), color, imageView.getContext());
        }
    }

    public static void tintBackground(View v, int color) {
        if (v != null) {
            tintDrawable(v.getBackground(), color, v.getContext());
        }
    }

    public static void tintIcon(Context context, MenuItem item, int color) {
        if (item != null && context != null) {
            tintDrawable(item.getIcon(), color, context);
        }
    }

    // Applies the color resource as a color filter
    private static void tintDrawable(Drawable drawable, int color, Context context) {
        if (drawable != null) {
            // SRC_IN keeps the drawable's alpha shape and replaces its visible pixels with the
            // resolved color.
            drawable.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
        }
    }

    // Wraps the drawable and sets the given color value as its tint
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            // Callers should use the returned drawable, since the tint is set on the wrapper,
            // which need not be the passed instance.
            Drawable tintDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(tintDrawable, color);
            return tintDrawable;
        } else {
            return null;
        }
    }
}
