/*
 * Logs each exception that escapes the coroutines it is installed in with Timber at error level,
 * marked as an ad preloading failure for the shopping list.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class PreloadAdsExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable): Unit =
        Timber.e(exception, "Error while preloading ads for ShoppingList")
}
