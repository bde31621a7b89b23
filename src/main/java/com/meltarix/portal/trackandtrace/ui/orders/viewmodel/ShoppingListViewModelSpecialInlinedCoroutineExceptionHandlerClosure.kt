/*
 * Catches uncaught exceptions in a coroutine whose context holds this element under the given key,
 * and logs each one with its throwable via Timber's error level.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class ShoppingListViewModelSpecialInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler  {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error while preloading ads for ShoppingList")
    }
}
