/*
 * Coroutine exception handler that logs any failure during banner ad setup as a warning instead of
 * crashing.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * Callers pass CoroutineExceptionHandler.Key so that coroutine contexts find this element as their
 * handler.
 */
internal class BannerAdExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        Timber.w(exception, "BannerAd: failed to initialize/load Google banner ad")
    }
}
