/*
 * A single-method interface that defers getting a value until get is called.
 */
package com.meltarix.portal.helper;

public interface Lazy<T> {
    T get();
}
