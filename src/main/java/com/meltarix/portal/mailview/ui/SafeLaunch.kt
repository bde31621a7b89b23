/*
 * Runs a suspending block with the given scope as receiver. Cancellation passes through, and any
 * other exception is handled.
 */
package com.meltarix.portal.mailview.ui

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

private suspend fun safeLaunch(
    scope: CoroutineScope,
    launchBody: suspend CoroutineScope.() -> Unit,
    debugMessage: String?,
    errorBody: ((Throwable) -> Unit)?
) {
    try {
        launchBody(scope)
    } catch (e: CancellationException) {
        // Kotlin's coroutine `CancellationException` is this Java type, so rethrowing it keeps
        // cancellation working.
        throw e
    } catch (e: Exception) {
        // If `debugMessage` is set, `errorBody` is never invoked.
        when {
            debugMessage != null -> Timber.d(e, debugMessage)
            errorBody != null -> errorBody.invoke(e)
            else -> Timber.e(e)
        }
    }
}
