/*
 * A suspend block that collects a flow into a callback and logs upstream errors instead of
 * rethrowing them.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class MailViewFragmentViewModelSafeCollectClosure<T>(
    private val thisSafeCollect: Flow<T>,
    private val onCollect: (T) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // catch covers upstream failures only, so exceptions thrown by onCollect still propagate.
        thisSafeCollect.catch { e ->
            Timber.e(e)
        }.collect(onCollect)
    }
}
