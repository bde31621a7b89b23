package com.meltarix.portal.android.chips;

/**
 * Interface to be implemented by objects which can handle details of retrieving
 * contact photos. The implementation should manage any thread required to make
 * photo retrievals not block the UI on the main thread.
 */
public interface PhotoManager {
    /**
     * Interface for callback to be invoked by PhotoManager when finished loading photo.
     * All methods defined here are executed on the main thread.
     */
    public interface PhotoManagerCallback {
        /** Called when all the requested photo are loaded synchronously */
        public void onPhotoBytesPopulated();

        /**
         * Called when all the requested photo are loaded asynchronously.
         * onPhotoBytesAsyncLoadFailed() will be called instead if async load failed.
         */
        public void onPhotoBytesAsynchronouslyPopulated();

        /** Called when
         * - Asynchronous loading failed.
         * - The executor is too busy and the request was rejected.
         */
        public void onPhotoBytesAsyncLoadFailed();
    }

    /**
     * Upper bound on how many contact photos an implementation keeps cached.
     */
    public static final int PHOTO_CACHE_SIZE = 20;

    /**
     * Finishes by calling exactly one of the callback methods on the main thread, either the async
     * success or the failure callback.
     */
    public void populatePhotoBytesAsync(RecipientEntry entry,
            PhotoManagerCallback callback);
}
