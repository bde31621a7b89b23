package com.meltarix.portal.android.onlinestorage.fragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Delivers the results of the resource name dialog to the subscribers of the dialog's event tag.
 */
class ResourceNameDialogEventBus {

    private val bus: PublishSubject<Pair<String, ResourceNameDialogResult>> = PublishSubject.create()

    fun post(eventTag: String, result: ResourceNameDialogResult) {
        bus.onNext(eventTag to result)
    }

    fun getEvents(eventTag: String): Observable<ResourceNameDialogResult> {
        return bus.filter { it.first == eventTag }.map { it.second }
    }
}
