/*
 * Builds an emoji detector off the main thread and delivers it to the caller on the main thread.
 * The returned subscription lets the caller unsubscribe.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import javax.annotation.Nullable;
import javax.inject.Provider;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads heavy objects such as the {@link EmojiDetector} on a background thread and delivers them
 * on the main thread.
 */
public final class HeavyObjectsLoader {
    private HeavyObjectsLoader() {}

    private static final String LOG_TAG = "HeavyObjectsLoader";
    private static final Action1<Throwable> DEFAULT_ERROR_ACTION = e -> LogUtils
            .w(LOG_TAG, "Failed to initialize object: " + e.getMessage());

    public static Subscription loadEmojiDetector(Provider<EmojiDetector> emojiDetectorProvider, Action1<EmojiDetector> onSuccess,
                                                 @Nullable Action1<Throwable> errorAction) {
        // A null error action falls back to logging a warning with the exception message.
        if (errorAction == null) {
            errorAction = DEFAULT_ERROR_ACTION;
        }

        // defer postpones provider.get() until subscription, so construction runs on the io
        // scheduler. Single.just alone would call get() on the calling thread.
        return Single.defer(() -> {
            return Single.just(emojiDetectorProvider.get());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, errorAction);
    }
}
