/*
 * Logs exceptions escaping the ad preload coroutine as Timber warnings, so a failed preload is
 * recorded but not rethrown.
 */
package com.meltarix.portal.mail.maillist.ads

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Callers supply CoroutineExceptionHandler.Key, which registers this element as the context's
 * handler.
 */
class GoogleInboxAdLoaderNewPreloadGoogleAdsInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "Unable to preload Google ads")
    }
}
