/*
 * Coroutine exception handler for ad coroutines that only logs uncaught failures, under the key
 * the caller passes in.
 */
package com.meltarix.portal.mail.maillist.ads

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * [CoroutineExceptionHandler] that logs errors of the Google ads coroutines.
 */
class GoogleInboxAdLoaderSpecialInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Logged as a warning with the throwable; nothing is rethrown from here.
        Timber.w(exception, "Google Ads error")
    }
}
