/*
 * Reports uncaught coroutine exceptions to Timber at error level with an on-demand ad retrieval
 * message.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class ShoppingListViewModelRefreshShoppingItemsInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is only logged here, so the failed coroutine's work is not retried.
        Timber.e(exception, "Error while retrieving ads for ShoppingList on demand")
    }
}
