/*
 * Relays timeline search parameters from post callers to subscribers of events through a
 * PublishSubject, so a subscriber receives only parameters posted after it subscribes, and nothing
 * is replayed or buffered.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TimelineSearchEventBus {
    private val bus : PublishSubject<TimelineSearchParams> = PublishSubject.create()

    val events: Observable<TimelineSearchParams>
        get() = bus

    fun post(timelineSearchParams: TimelineSearchParams) {
        bus.onNext(timelineSearchParams)
    }
}
