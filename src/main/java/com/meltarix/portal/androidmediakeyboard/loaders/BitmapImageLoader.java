/*
 * Wraps a Bitmap in a BitmapDrawable built with the context's Resources, so the drawable uses that
 * display's density; the callback form builds the same drawable synchronously and hands it to
 * onLoaded.
 */
package com.meltarix.portal.androidmediakeyboard.loaders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapImageLoader implements ImageLoader<Bitmap> {

    private final Resources resources;

    public BitmapImageLoader(Context context) {
        this.resources = context.getResources();
    }

    @Override
    public Drawable load(Bitmap bitmap) {
        return new BitmapDrawable(resources, bitmap);
    }

    @Override
    public void load(Bitmap bitmap, Callback callback) {
        callback.onLoaded(load(bitmap));
    }
}
