package com.meltarix.portal.android.mail.compose.helper

import androidx.lifecycle.Observer

/**
 * An Observer for Events, simplifying the pattern of checking if the event's content has already
 * been handled.
 * 
 * [onEventUnhandledContent] is *only* called if the event's contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: EventLambda<T>) : Observer<Event<T>> {

    /**
     * Null events and events already consumed are ignored, so each event's content reaches the
     * callback at most once.
     */
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent.execute(it)
        }
    }

    fun interface EventLambda<T> {
        fun execute(param: T)
    }
}
