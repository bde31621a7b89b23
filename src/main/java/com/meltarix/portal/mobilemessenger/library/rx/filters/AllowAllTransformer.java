package com.meltarix.portal.mobilemessenger.library.rx.filters;

import rx.Observable;

/**
 * A filter that lets every item through.
 */
public class AllowAllTransformer<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> source) {
        return source;
    }
}
