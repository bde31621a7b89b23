/*
 * Broadcasts a payload-less signal to current subscribers; PublishSubject replays nothing to later
 * subscribers.
 */
package com.meltarix.portal.android.onlinestorage.search

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TimelineAlteredEventBus {
    private val bus = PublishSubject.create<Any>()
    val events: Observable<Any>
        get() = bus

    fun post() {
        bus.onNext(Any())
    }
}
