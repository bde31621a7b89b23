/*
 * Logs any uncaught exception from the ad-loading coroutine as a Timber warning and swallows it.
 */
package com.meltarix.portal.mail.maillist.ads

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Pass CoroutineExceptionHandler.Key so context lookup finds this element as the handler.
 */
class GoogleInboxAdLoaderNewLoadAdInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "Unable to load Google ads")
    }
}
