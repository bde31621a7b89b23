/*
 * Runs a suspend body and sends any Exception to a debug log, an error callback or an error log.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class MailViewFragmentViewModelSafeLaunchClosure(
    private val launchBody: suspend (CoroutineScope) -> Unit,
    private val debugMessage: String?,
    private val errorBody: ((Throwable) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            launchBody(scope)
        } catch (e: Exception) {
            // A non-null debugMessage wins over errorBody, and Timber.e runs only when both are
            // null.
            debugMessage?.let {
                Timber.d(e, it)
            } ?: errorBody?.invoke(e) ?: Timber.e(e)
        }
    }
}
