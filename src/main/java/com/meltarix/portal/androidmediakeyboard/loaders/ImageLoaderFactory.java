/*
 * Picks a loader for an image by the image's runtime type, and keeps one loader per loader class
 * in a static map. forImage maps the image's type to a loader class, getImageLoader looks that
 * class up in the map, and createForClass builds a loader only on a miss. Later calls for the same
 * kind of image therefore reuse the first loader and whatever Context it was built with.
 */
package com.meltarix.portal.androidmediakeyboard.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.meltarix.portal.androidmediakeyboard.VectorDrawableType;

import java.util.HashMap;
import java.util.Map;

public final class ImageLoaderFactory {

    /**
     * Keyed by loader class rather than image type; filled on first use and never cleared by this
     * class.
     */
    private static final Map<Class, ImageLoader> CACHE = new HashMap<>();

    private ImageLoaderFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> ImageLoader<T> forImage(T image, Context context) {
        // Checks run in order and a null image matches none of them, so null reaches the
        // exception; an Integer is treated as a drawable resource id.
        if (image instanceof Integer) {
            return getImageLoader(ResourcesImageLoader.class, context);
        } else if (image instanceof Bitmap) {
            return getImageLoader(BitmapImageLoader.class, context);
        } else if (image instanceof Drawable) {
            return getImageLoader(DrawableImageLoader.class, context);
        } else if (image instanceof VectorDrawableType) {
            return getImageLoader(VectorDrawableImageLoader.class, context);
        } else {
            throw new IllegalArgumentException("Couldn't find an ImageLoader for image " + image);
        }
    }

    private static ImageLoader getImageLoader(Class clazz, Context context) {
        // Once a loader is cached, the Context passed on later calls is ignored.
        ImageLoader loader = CACHE.get(clazz);
        if (loader == null) {
            loader = createForClass(clazz, context);
            CACHE.put(clazz, loader);
        }
        return loader;
    }

    private static ImageLoader createForClass(Class clazz, Context context) {
        if (ResourcesImageLoader.class.equals(clazz)) {
            return new ResourcesImageLoader(context);
        } else if (BitmapImageLoader.class.equals(clazz)) {
            return new BitmapImageLoader(context);
        } else if (DrawableImageLoader.class.equals(clazz)) {
            return new DrawableImageLoader();
        } else if (VectorDrawableImageLoader.class.equals(clazz)) {
            return new VectorDrawableImageLoader(context.getResources());
        } else {
            throw new IllegalArgumentException("Can't find an ImageLoader for class: " + clazz.getName());
        }
    }
}
