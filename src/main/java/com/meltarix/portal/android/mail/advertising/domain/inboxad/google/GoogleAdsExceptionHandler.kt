/*
 * Logs every uncaught coroutine failure it receives as a Timber warning and does not rethrow it.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key parameter can only be CoroutineExceptionHandler.Key, so coroutines look this element up
 * as their exception handler.
 */
class GoogleAdsExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "Google Ads error")
    }
}
