/*
 * Passes an already built Drawable straight through, both as the return value and synchronously to
 * the callback's onLoaded.
 */
package com.meltarix.portal.androidmediakeyboard.loaders;

import android.graphics.drawable.Drawable;

public class DrawableImageLoader implements ImageLoader<Drawable> {
    @Override
    public void load(Drawable drawable, Callback callback) {
        callback.onLoaded(drawable);
    }

    @Override
    public Drawable load(Drawable drawable) {
        return drawable;
    }
}
