/*
 * Inflates a VectorDrawableCompat from a VectorDrawableType's resource id and stores the result
 * back on that object. Each VectorDrawableType is therefore inflated once, and later loads return
 * the same Drawable instance.
 */
package com.meltarix.portal.androidmediakeyboard.loaders;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.meltarix.portal.androidmediakeyboard.VectorDrawableType;

class VectorDrawableImageLoader implements ImageLoader<VectorDrawableType> {

    private final Resources resources;

    VectorDrawableImageLoader(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Drawable load(VectorDrawableType vectorDrawableType) {
        Drawable drawable = vectorDrawableType.getVectorDrawable();

        // If inflation returns null, null is stored as well, so the next load tries again.
        if (drawable == null) {
            drawable = loadVectorFromResources(vectorDrawableType);
            vectorDrawableType.setVectorDrawable(drawable);
        }

        return drawable;
    }

    @Override
    public void load(VectorDrawableType vectorDrawableType, Callback callback) {
        callback.onLoaded(load(vectorDrawableType));
    }

    VectorDrawableCompat loadVectorFromResources(VectorDrawableType vectorDrawableType) {
        return VectorDrawableCompat.create(resources, vectorDrawableType.resId, null);
    }
}
