/*
 * Provides a coroutine exception handler for the banner ads flow, logging each uncaught exception
 * that reaches it.
 */
package com.meltarix.portal.mail.maillist.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Logs failures that happen while loading banner ads.
 */
class MailListFragmentViewModelInitSmadiBannerFlowInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Uses a banner-specific message, so these log entries can be told apart from those of the
     * other ad handlers.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error while loading banner ads")
    }
}
