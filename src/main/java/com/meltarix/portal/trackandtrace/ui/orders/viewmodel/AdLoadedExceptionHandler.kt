/*
 * Installed in a coroutine context, it catches exceptions that escape the coroutines there and
 * logs each one with Timber at error level, tagged as an ad-loading failure.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key must be the CoroutineExceptionHandler key, which lets the coroutine context find this
 * element as its handler.
 */
class AdLoadedExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error while loading ads")
    }
}
