package com.meltarix.davsync.syncservice.utils;

public interface ServiceOperation<T> {

    /**
     * Execute the operation on the given service.
     */
    void executeOn(T service);
}
