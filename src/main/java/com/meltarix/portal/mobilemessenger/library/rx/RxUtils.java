package com.meltarix.portal.mobilemessenger.library.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class RxUtils {
    private RxUtils() {

    }

    /**
     * Throttles the stream for the UI.
     *
     * Currently, it removes all messages that arrived within 300ms of the last message and it backpressures
     * so that the newest available message will be pushed.
     * @param source the observable source
     * @param <T> element type
     * @return backpressured and throttled stream
     */
    public static <T> Observable<T> throttleForUi(final Observable<T> source) {
        // An item is emitted only after 300 ms with no newer item. For example, items at 0, 100
        // and 200 ms yield only the third, at 500 ms.
        return source.debounce(300, TimeUnit.MILLISECONDS)
                .onBackpressureLatest();
    }
}
