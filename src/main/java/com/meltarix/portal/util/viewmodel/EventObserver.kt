package com.meltarix.portal.util.viewmodel

import androidx.lifecycle.Observer

/**
 * Use this with [MutableLiveData] holding an [Event] to observe the event
 * ONLY if it hasn't been handled (and will run the callback).
 *
 * @param onEventUnhandledContent Callback to be executed if the event hasn't been handled
 */
class EventObserver<T>(private val onEventUnhandledContent: EventLambda<T>) : Observer<Event<T>> {

    /**
     * getContentIfNotHandled lets only the first observer of an event see its content; later calls
     * and redelivery after reconfiguration get null and skip the callback.
     */
    override fun onChanged(event: Event<T>) {
        event.getContentIfNotHandled()?.let { onEventUnhandledContent.execute(it) }
    }

    /**
     * Callback receiving the unhandled content of an event.
     *
     * @param <T> the type of the event content
     */
    fun interface EventLambda<T> {
        /**
         * A named interface rather than a Kotlin function type, so Java callers can pass a lambda.
         */
        fun execute(t: T)
    }
}
