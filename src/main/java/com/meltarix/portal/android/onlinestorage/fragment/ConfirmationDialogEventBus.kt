package com.meltarix.portal.android.onlinestorage.fragment

import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment.ConfirmationDialogEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Delivers the answers of the confirmation dialog to the subscribers of the dialog's event tag.
 */
class ConfirmationDialogEventBus {

    private val bus: PublishSubject<Pair<String, ConfirmationDialogEvent>> = PublishSubject.create()

    fun post(eventTag: String, event: ConfirmationDialogEvent) {
        bus.onNext(eventTag to event)
    }

    fun getEvents(eventTag: String): Observable<ConfirmationDialogEvent> {
        return bus.filter { it.first == eventTag }.map { it.second }
    }
}
