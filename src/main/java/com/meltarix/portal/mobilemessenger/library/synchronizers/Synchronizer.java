package com.meltarix.portal.mobilemessenger.library.synchronizers;

import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;

import rx.Completable;

/**
 * Each implementation returns a Completable that does its work only when subscribed; an
 * implementation with nothing to do may return one that is already complete.
 */
public interface Synchronizer {

    /**
     * Sync returns when all synchronization logic is added.
     * It does not wait until network operations are done
     * @param serverCommunication server communication with plugins to obtain data
     */
    Completable sync(ServerCommunication serverCommunication);
}
