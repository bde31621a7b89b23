/*
 * Runs launchBody with the scope as receiver and swallows any Exception it throws.
 */
package com.meltarix.portal.ui.maildetails

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class MailViewFragmentViewModelSafeLaunchClosure(
    private val launchBody: suspend CoroutineScope.() -> Unit,
    private val debugMessage: String?,
    private val errorBody: ((Throwable) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            scope.launchBody()
        } catch (e: Exception) {
            // debugMessage takes precedence, so errorBody never runs when both are set; with
            // neither set, the exception is logged as an error.
            if (debugMessage != null) {
                Timber.d(e, debugMessage)
            } else if (errorBody != null) {
                errorBody.invoke(e)
            } else {
                Timber.e(e)
            }
        }
    }
}
