package com.meltarix.portal.android.onlinestorage.utils.viewmodel

import androidx.lifecycle.Observer

/**
 * Observer for [Event]s that passes the content to the lambda only if it has not been handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: EventLambda<T>) : Observer<Event<out T>> {

    override fun onChanged(event: Event<out T>) {
        // Content is delivered at most once per event, so a re-subscription after a configuration
        // change does not replay it.
        event.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent.execute(value)
        }
    }

    /**
     * A fun interface so Java callers and Kotlin lambdas can both supply the handler.
     */
    fun interface EventLambda<T> {
        fun execute(param: T)
    }
}
