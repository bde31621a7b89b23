/*
 * Coroutine exception handler that logs any exception reaching it as a Timber warning, registered
 * under whichever key the caller supplies.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class MetaInboxAdLoaderSpecialInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only logs, so the exception is never rethrown.
        Timber.w(exception, "MetaAd: Meta Ads error")
    }
}
