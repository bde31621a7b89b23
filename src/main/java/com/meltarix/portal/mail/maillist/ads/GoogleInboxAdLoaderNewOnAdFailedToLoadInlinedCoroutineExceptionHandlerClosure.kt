/*
 * Catches uncaught exceptions from no-fill handling after a failed ad load, logs them as Timber
 * warnings, and swallows them.
 */
package com.meltarix.portal.mail.maillist.ads

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key must be CoroutineExceptionHandler.Key for the coroutine to use this handler.
 */
class GoogleInboxAdLoaderNewOnAdFailedToLoadInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "Error during no fill handling")
    }
}
