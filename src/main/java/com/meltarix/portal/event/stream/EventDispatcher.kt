package com.meltarix.portal.event.stream

import io.reactivex.Flowable
import io.reactivex.processors.ReplayProcessor
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 *
 * Represents a publisher/subscriber streaming service.
 *
 * The class offers a single entry point to subscribe to the events
 * dispatched through this [EventDispatcher].
 *
 */

abstract class EventDispatcher<T : BaseEvent> {

    companion object {
        // A maximum number of events to be stored in the stream in case there is not a single subscriber yet
        const val MAX_CAPACITY = 50
        // A maximum amount of time we want to keep an event alive for
        val TIMEOUT_UNIT = TimeUnit.MINUTES
        /**
         * Together with the unit above, events older than three minutes are dropped from the
         * replay buffer.
         */
        const val TIMEOUT = 3L
    }

    // By using a replay processor we ensure to maintain state (at least for the given time
    //  and max capacity) even when the subscriber has not been established yet.
    private val messageStream: ReplayProcessor<T> =
            ReplayProcessor.createWithTimeAndSize(TIMEOUT, TIMEOUT_UNIT, Schedulers.newThread(), MAX_CAPACITY)

    /**
     * This is our single entry point for the [Flowable] instances,
     * which broadcasting a stream of items to one or more [Subscriber]s.
     *
     * Backpressure is handled by buffering the items with [onBackpressureBuffer].
     * Already consumed events are skipped and every delivered event is marked as consumed.
     *
     * @see Observable
     */
    fun subscribe(): Flowable<T> {
        // Replay means late subscribers still get up to fifty recent events, but the consumed flag
        // makes each event reach only the first subscriber that accepts it.
        return messageStream
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .filter { item -> !item.consumed }
                .filter(this::onFilter)
                .doOnNext { item -> item.consumed = true }
                .doOnError { error -> Timber.e(error, "An error occurred in the app message stream") }
                // Also catches any exception thrown during processing the flowable sequence
                .onExceptionResumeNext(Publisher<T> { })
    }

    /**
     * Dispatches a [BaseEvent] to every subscriber.
     *
     * @param eventMessage The actual, dispatchable message.
     */
    fun dispatchEvent(eventMessage: T) {
        // Events pushed with no subscriber stay buffered until they expire or are pushed out by
        // newer ones.
        messageStream.onNext(eventMessage)
    }

    /**
     * Filtering should be specific to every service which derives from this class as a delivered BaseEvent does
     * not provide a way to retrieve given data without knowing the concrete implementation.
     *
     * @see MailSentEventDispatcher
     * @param event The event that we dispatch
     * @return `true` whether the [BaseEvent] can be dispatched; `false` otherwise
     */
    abstract fun onFilter(event: T): Boolean

}
