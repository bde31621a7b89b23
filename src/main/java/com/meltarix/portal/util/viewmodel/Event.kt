package com.meltarix.portal.util.viewmodel

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
@Suppress("unused")
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    @Deprecated(
        "Do not use this method to filter out handled events, instead please use observeEvent extension function",
        ReplaceWith("liveData.observeEvent() { .... }")
    )
    /**
     * The first call returns content and marks it handled; every later call returns null.
     */
    fun getContentIfNotHandled(): T? {
        return when {
            hasBeenHandled -> {
                null
            }
            else -> {
                hasBeenHandled = true
                content
            }
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
