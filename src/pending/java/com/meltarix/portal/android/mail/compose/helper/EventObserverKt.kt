@file:JvmName("EventObserverKt")

package com.meltarix.portal.android.mail.compose.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Lets a plain Kotlin lambda observe LiveData events, calling it only when getContentIfNotHandled
 * returns content.
 */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEventUnhandledContent: (T) -> Unit) =
    observe(owner, Observer { event ->
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    })
