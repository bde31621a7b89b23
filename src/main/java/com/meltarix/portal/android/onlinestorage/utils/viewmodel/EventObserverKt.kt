/*
 * Extension helpers that attach a plain lambda to LiveData carrying Event wrappers. They pass on
 * content only when getContentIfNotHandled yields it, so an event already consumed elsewhere is
 * skipped.
 */
@file:JvmName("EventObserverKt")

package com.meltarix.portal.android.onlinestorage.utils.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Suppress("FunctionNaming")
inline fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, crossinline onEventUnhandledContent: (T) -> Unit) {
    // Bound to the owner's lifecycle, and null emissions are ignored.
    observe(owner) { event: Event<T>? ->
        event?.let {
            it.getContentIfNotHandled()?.let { content ->
                onEventUnhandledContent(content)
            }
        }
    }
}

@Suppress("FunctionNaming")
inline fun <T> LiveData<Event<T>>.observeNullableEvent(owner: LifecycleOwner, crossinline onEventUnhandledContent: (T) -> Unit) {
    observe(owner) { event: Event<T>? ->
        event?.let {
            it.getContentIfNotHandled()?.let { content ->
                onEventUnhandledContent(content)
            }
        }
    }
}

inline fun <T> LiveData<Event<T>>.observeForeverEvent(crossinline onEventUnhandledContent: (T) -> Unit): Observer<Event<T>> {
    // This observer has no lifecycle, so the caller must keep the returned observer and pass it to
    // removeObserver to stop delivery.
    val observer: Observer<Event<T>> = Observer {
        it.getContentIfNotHandled()?.let { content ->
            onEventUnhandledContent(content)
        }
    }
    observeForever(observer)
    return observer
}
