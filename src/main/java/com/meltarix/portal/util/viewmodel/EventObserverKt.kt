@file:JvmName("EventObserverKt")

package com.meltarix.portal.util.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Use this with [MutableLiveData] holding an [Event] to observe the event
 * ONLY if it hasn't been handled (and will run the callback).
 *
 * This extension function can only be used if the content is not null, otherwise use [observeNullableEvent]
 *
 * @param onEventUnhandledContent Callback to be executed if the event hasn't been handled
 */
inline fun <T : Any> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, crossinline onEventUnhandledContent: (T) -> Unit) {
    observe(owner, Observer {
        // The first successful getContentIfNotHandled marks the event handled, so only one of
        // several observers receives it.
        it?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    })
}

/**
 * Like [observeEvent], but allows a nullable content type; null content is skipped.
 */
inline fun <T : Any?> LiveData<Event<T>>.observeNullableEvent(owner: LifecycleOwner, crossinline onEventUnhandledContent: (T) -> Unit) {
    observe(owner, Observer {
        // A null content cannot be told apart from an already handled event here, so the callback
        // never runs for null.
        it?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    })
}

/**
 * Use this with [LiveData] holding an [Event] to observe the event
 * ONLY if it hasn't been handled (and will run the callback).
 *
 * @param onEventUnhandledContent Callback to be executed if the event hasn't been handled
 */
inline fun <T : Any> LiveData<Event<T>>.observeForeverEvent(crossinline onEventUnhandledContent: (T) -> Unit): Observer<Event<T>> {
    val observer: Observer<Event<T>> = Observer {
        it.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }

    // observeForever has no lifecycle owner, so the caller must later pass the returned observer
    // to removeObserver or it stays registered.
    observeForever(observer)

    return observer
}
