/*
 * Handle to a queued service operation that lets a caller block until it has run.
 */
package com.meltarix.davsync.syncservice.utils;

public interface ServiceOperationJob<T> {

    void waitForCompletion() throws InterruptedException;
}
