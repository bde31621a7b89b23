package com.meltarix.portal.android.onlinestorage.shares.link

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * This is a single feed that communicates changes from any external share.
 * Here are the possible events that are posted to it:
 * FILE_UPLOADED, CONNECTED_SHARE_ADDED, CONNECTED_SHARE_MODIFIED.
 */
class ExternalShareAlteredEventBus() {
    /**
     * PublishSubject keeps no history, so a subscriber receives only events posted after it
     * subscribes; nothing is replayed.
     */
    private val bus: PublishSubject<Event> = PublishSubject.create()

    fun post(event: Event) {
        bus.onNext(event)
    }

    val events: Observable<Event>
        get() = bus

    enum class EventType {
        /**
         * use this when the file upload operation toward an external share ends with success.
         */
        FILE_UPLOADED,

        /**
         * use this when an external share has been added as a connected share.
         */
        CONNECTED_SHARE_ADDED,

        /**
         * use this when the sharing settings of a connected share have been modified.
         */
        CONNECTED_SHARE_MODIFIED,
    }

    /**
     * Payload is untyped and optional, so receivers must cast it and handle null.
     */
    data class Event(val eventType: EventType, val payload: Any? = null)
}
