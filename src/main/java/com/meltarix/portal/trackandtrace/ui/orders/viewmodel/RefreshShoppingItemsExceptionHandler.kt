/*
 * Logs each uncaught coroutine exception with Timber at error level, marked as a failure to fetch
 * shopping-list ads on demand, and does nothing else with it.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class RefreshShoppingItemsExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error while retrieving ads for ShoppingList on demand")
    }
}
