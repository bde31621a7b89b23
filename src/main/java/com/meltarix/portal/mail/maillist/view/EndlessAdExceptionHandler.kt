/*
 * Logs uncaught coroutine exceptions through Timber as ad loading errors; installed in a coroutine
 * context under the given key, it does nothing beyond logging.
 */
package com.meltarix.portal.mail.maillist.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class EndlessAdExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error while loading ads")
    }
}
