/*
 * Coroutine context element that logs uncaught coroutine exceptions as Timber warnings about an
 * IBA tracking failure.
 */
package com.meltarix.portal.mail.maillist.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key can only be the CoroutineExceptionHandler companion key, which registers this element as
 * the context's handler.
 */
class MailListFragmentViewModelTrackInboxAdDisplayedExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "An error happened while tracking IBA")
    }
}
