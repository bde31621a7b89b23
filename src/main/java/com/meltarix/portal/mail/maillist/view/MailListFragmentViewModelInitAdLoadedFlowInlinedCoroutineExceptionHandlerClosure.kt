/*
 * Provides a coroutine context element that handles uncaught coroutine exceptions by logging them
 * with Timber at error level.
 */
package com.meltarix.portal.mail.maillist.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Logs failures that happen while loading ads.
 */
class MailListFragmentViewModelInitAdLoadedFlowInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The context argument is ignored, so every exception is logged with its stack trace under the
     * same ads message.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error while loading ads")
    }
}
