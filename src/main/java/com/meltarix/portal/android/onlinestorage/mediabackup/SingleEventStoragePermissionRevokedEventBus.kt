package com.meltarix.portal.android.onlinestorage.mediabackup

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * An event bus that:
 * - Only lets one event post pass.
 * - Only posts events if permission is revoked.
 */
class SingleEventStoragePermissionRevokedEventBus {

    /**
     * BehaviorSubject replays the latest value, so a subscriber arriving after a revoked post
     * still receives it.
     */
    private var bus: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun post(isStoragePermissionGranted: Boolean) {
        // Inverted on purpose: the bus carries "revoked", so a granted permission posts false and
        // is filtered out.
        bus.onNext(!isStoragePermissionGranted)
    }

    fun getEvents(): Observable<Boolean> {
        return bus.filter { isPermissionRevoked -> isPermissionRevoked }
            .doOnNext {
                // Completing the subject after the first revoked event ends the stream, so every
                // later post is dropped.
                bus.onComplete()
            }
    }
}
