/*
 * Builds a square thumbnail URL for an item on a background thread and hands it to a callback on
 * the Android main thread. resolveThumbnailUrl wraps the id in a one-item Observable, maps it
 * through the private URL builder on the IO scheduler and delivers the result to onSuccess; errors
 * only go to the logging action.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.text.TextUtils;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.smartdrive.utils.ThumbnailUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

class UiReadyThumbnailUrlResolver {

    void resolveThumbnailUrl(String itemId, String sessionId, int thumbnailSizeInPixel, Consumer<? super String> onSuccess) {
        // A null or empty itemId skips the whole chain, so onSuccess is never called for it.
        if (!TextUtils.isEmpty(itemId)) {
            Observable.just(itemId)
                    .map(id -> calculateUiReadyThumbnailUrl(itemId, sessionId, thumbnailSizeInPixel))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, new RxCommandExecutor.LogErrorAction(this));
        }
    }

    private String calculateUiReadyThumbnailUrl(String itemId, String sessionId, int thumbnailSizeInPixel) {
        // The single size is passed as both width and height, so the requested thumbnail is
        // square.
        return ThumbnailUtils.buildThumbnailUrl(itemId, thumbnailSizeInPixel, thumbnailSizeInPixel, sessionId);
    }
}
