/*
 * Handles uncaught exceptions from the coroutine that stores a newly loaded native ad, logging
 * them as warnings instead of crashing.
 */
package com.meltarix.portal.mail.maillist.ads

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key given here must be CoroutineExceptionHandler.Key, or the handler is never found.
 */
class GoogleInboxAdLoaderNewOnUnifiedAdLoadedInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "Unable to do stuff in UnifiedAdLoaded")
    }
}
