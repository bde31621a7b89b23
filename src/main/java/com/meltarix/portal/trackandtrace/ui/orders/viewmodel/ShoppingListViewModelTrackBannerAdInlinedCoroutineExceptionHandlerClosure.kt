/*
 * Exception handler for coroutines that track banner display: an uncaught failure is only logged
 * as a warning and is not rethrown.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * Keyed by the handler key, so it replaces any other exception handler in a context it is added
 * to.
 */
class ShoppingListViewModelTrackBannerAdInlinedCoroutineExceptionHandlerClosure(handler: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(handler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "An error happened while tracking Banner displaying")
    }
}
