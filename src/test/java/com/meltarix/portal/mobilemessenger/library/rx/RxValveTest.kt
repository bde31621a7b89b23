package com.meltarix.portal.mobilemessenger.library.rx

import org.junit.Test
import rx.Observable
import rx.observers.TestSubscriber
import rx.subjects.BehaviorSubject

/** The valve that holds the chat list's other adapter updates back while a diff is applied. */
class RxValveTest {

    @Test
    fun anUpdateHeldWhileTheValveIsClosedIsDeliveredWhenItOpensEvenIfTheSourceHasEnded() {
        val valve = BehaviorSubject.create(false)
        val updates = TestSubscriber<String>()
        Observable.just("update").lift(RxValve<String>(valve, 1, true)).subscribe(updates)
        updates.assertNoValues()

        valve.onNext(true)
        updates.assertValue("update")
        updates.assertCompleted()
    }
}
