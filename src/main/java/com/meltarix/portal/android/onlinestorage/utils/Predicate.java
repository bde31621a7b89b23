/*
 * Declares a single boolean test on a value, usable as a lambda target.
 */
package com.meltarix.portal.android.onlinestorage.utils;

@FunctionalInterface
public interface Predicate<T> {

    boolean test(T t);
}
