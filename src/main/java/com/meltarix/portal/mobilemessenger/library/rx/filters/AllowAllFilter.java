/*
 * Predicate that passes every item, returning true for any input, null included.
 */
package com.meltarix.portal.mobilemessenger.library.rx.filters;

import rx.functions.Func1;

public class AllowAllFilter<T> implements Func1<T, Boolean> {

    @Override
    public Boolean call(T obj) {
        return true;
    }
}
