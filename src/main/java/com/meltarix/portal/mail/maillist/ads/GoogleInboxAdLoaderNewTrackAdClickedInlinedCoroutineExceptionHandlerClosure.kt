/*
 * Logs any uncaught exception from the ad-click tracking coroutine as a Timber warning, keeping
 * the failure from propagating further.
 */
package com.meltarix.portal.mail.maillist.ads

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The supplied key must be CoroutineExceptionHandler.Key for context lookup to pick this up.
 */
class GoogleInboxAdLoaderNewTrackAdClickedInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "An error happened while marking IBA as read")
    }
}
