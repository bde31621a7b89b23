package com.meltarix.portal.androidmediakeyboard.loaders;

import android.graphics.drawable.Drawable;

/**
 * A ImageLoader turns an image of type T into a {@link Drawable}.
 */
public interface ImageLoader<T> {

    /**
     * Load the image.
     *
     * @return The loaded Drawable
     */
    Drawable load(T image);


    /**
     * Load the image and report the result to the callback.
     *
     * @param image    The image to load
     * @param callback The callback called once the image is loaded
     */
    void load(T image, Callback callback);

    /**
     * Interface definition for a callback for receiving events while loading images.
     */
    interface Callback {

        /**
         * Called when the image has been loaded.
         */
        void onLoaded(Drawable drawable);

        /**
         * Called when there was an error loading the image.
         *
         * @param e The exception
         */
        void onError(Throwable e);
    }
}
