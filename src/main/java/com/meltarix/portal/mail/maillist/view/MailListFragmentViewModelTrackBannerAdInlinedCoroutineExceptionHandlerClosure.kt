/*
 * Logs any uncaught exception from a coroutine whose context holds this handler as a Timber
 * warning with its stack trace, tagged as a banner display tracking failure.
 */
package com.meltarix.portal.mail.maillist.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class MailListFragmentViewModelTrackBannerAdInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The context argument is not used, so every failure gets the same message.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "An error happened while tracking Banner displaying")
    }
}
