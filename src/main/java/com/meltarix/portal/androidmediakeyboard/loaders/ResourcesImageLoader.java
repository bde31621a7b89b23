/*
 * Resolves an Integer drawable resource id through ContextCompat, storing the application context
 * rather than the passed one, since the factory may keep this loader for a long time; the callback
 * form loads synchronously.
 */
package com.meltarix.portal.androidmediakeyboard.loaders;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourcesImageLoader implements ImageLoader<Integer> {

    private final Context context;

    public ResourcesImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Drawable load(Integer resId) {
        return getDrawable(resId);
    }

    Drawable getDrawable(Integer resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void load(Integer resId, Callback callback) {
        callback.onLoaded(load(resId));
    }
}
