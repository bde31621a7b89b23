/*
 * Collects a flow, passing each item to onCollect and logging upstream errors instead of failing.
 */
package com.meltarix.portal.ui.maildetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

internal class MailViewFragmentViewModelSafeCollectClosure<T>(
    private val flow: Flow<T>,
    private val onCollect: (T) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // catch sits before collect, so an exception thrown by onCollect still propagates.
        flow
            .catch { throwable -> Timber.e(throwable) }
            .collect { onCollect(it) }
    }
}
