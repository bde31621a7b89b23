package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Delivers a signal to its subscribers once the backup folder list has finished.
 */
class BackupFolderListFinishedEventBus {

    /**
     * PublishSubject does not replay, so subscribers only see posts made after they subscribe.
     */
    private var bus: PublishSubject<Boolean> = PublishSubject.create()

    fun post() {
        bus.onNext(true)
    }

    val events: Observable<Boolean>
        get() = bus
}
