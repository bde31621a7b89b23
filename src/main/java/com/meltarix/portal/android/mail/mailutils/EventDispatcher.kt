package com.meltarix.portal.android.mail.mailutils

import com.jakewharton.rxrelay2.ReplayRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

abstract class EventDispatcher<T : BaseEvent> {

    companion object {
        // events are replayed to new subscribers for up to TIMEOUT TIMEOUT_UNIT,
        // keeping at most MAX_CAPACITY of them
        const val MAX_CAPACITY = 50
        const val TIMEOUT = 3L
        val TIMEOUT_UNIT = TimeUnit.MINUTES
    }

    /**
     * Replays recent events to late subscribers, keeping only those younger than three minutes and
     * at most fifty of them.
     */
    private val messageStream = ReplayRelay.createWithTimeAndSize<T>(
            TIMEOUT,
            TIMEOUT_UNIT,
            Schedulers.newThread(),
            MAX_CAPACITY
    )

    fun subscribe(): Flowable<T> {
        return messageStream
                .toFlowable(BackpressureStrategy.BUFFER)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                // remove all events that have been consumed
                .filter {
                    // An event is delivered to only the first subscriber that accepts it, since
                    // doOnNext sets consumed right after this check.
                    !it.consumed
                }
                // implementation specific predicate
                .filter {
                    // An event this subscriber rejects stays unconsumed, so another subscriber can
                    // still receive it.
                    onFilter(it)
                }
                .doOnNext {
                    // mark events as consumed so later subscribers skip them
                    it.consumed = true
                }
                .doOnError { e -> Timber.e(e, "An error occurred in the app message stream") }
                .onExceptionResumeNext { }
    }

    fun dispatchEvent(eventMessage: T) {
        messageStream.accept(eventMessage)
    }

    abstract fun onFilter(event: T): Boolean
}
