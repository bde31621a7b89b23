/*
 * Logs uncaught coroutine failures from clearing banner ads, for installation in a coroutine
 * context as its exception handler.
 */
package com.meltarix.portal.android.mail.advertising.domain

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * The passed key registers this element where coroutines look up their exception handler.
 */
internal class BannerAdsCleanerExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only logs at error level; the exception is not rethrown.
        Timber.e(exception, "BannerAd: uncaught error while clearing banner ads")
    }
}
