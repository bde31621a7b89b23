/*
 * Relays rename-dialog outcomes, either a Rename or a FilenameError wrapped in Result, from
 * whoever posts them to every current subscriber. Because the class is a singleton, all injection
 * points share this one stream.
 */
package com.meltarix.portal.android.onlinestorage.search

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.search.RenameDialogFragment.FilenameError
import com.meltarix.portal.android.onlinestorage.search.RenameDialogFragment.Rename

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RenameDialogEventBus @Inject constructor() {

    /**
     * PublishSubject keeps nothing, so a subscriber gets only the results posted after it
     * subscribes.
     */
    private val bus: PublishSubject<Result<Rename, FilenameError>> = PublishSubject.create()

    fun post(event: Result<out Rename, out FilenameError>) {
        bus.onNext(event)
    }

    fun getEvents(): Observable<Result<Rename, FilenameError>> {
        return bus
    }
}
