/*
 * Generic listener receiving either a result of type R or an error of type E.
 */
package com.meltarix.portal.mobilemessenger;

public interface Callback <R, E> {

    void onSuccess(R response);
    void onError(E error);
}
