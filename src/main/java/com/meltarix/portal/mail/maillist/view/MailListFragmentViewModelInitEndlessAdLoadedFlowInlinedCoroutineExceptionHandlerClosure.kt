/*
 * Provides a coroutine exception handler for the endless ads flow; its key can only be
 * CoroutineExceptionHandler.Key, so coroutines look it up as their handler.
 */
package com.meltarix.portal.mail.maillist.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Logs failures that happen while loading endless ads.
 */
class MailListFragmentViewModelInitEndlessAdLoadedFlowInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Logs the throwable with its stack trace; the message text is the same as the inbox ad
     * handler's.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error while loading ads")
    }
}
