package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * Coroutine context element for handling exceptions in the Meta Ad loading flow.
 */
class MetaAdExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Errors are only logged here. They are not rethrown, so a failed ad load does not crash the
     * app.
     */
    override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "MetaAd: Meta Ads error")
    }
}
