/*
 * Catches uncaught coroutine failures in upsell tracking and logs each one as a warning instead of
 * rethrowing it.
 */
package com.meltarix.portal.mail.maillist.upselling

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The given key becomes this element's context key, which is how coroutines find it as their
 * exception handler.
 */
class UpsellTrackingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is only logged.
        Timber.w(exception, "An error happened while tracking IBA Upselling")
    }
}
