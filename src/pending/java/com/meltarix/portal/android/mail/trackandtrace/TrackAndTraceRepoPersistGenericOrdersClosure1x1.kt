/*
 * Runs the module adapter's order-ad handling for one account; the coroutine scope it receives is
 * unused.
 */
package com.meltarix.portal.android.mail.trackandtrace

import kotlinx.coroutines.CoroutineScope

internal class TrackAndTraceRepoPersistGenericOrdersClosure1x1(
    private val repo: TrackAndTraceRepo,
    private val accountUid: String,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repo.moduleAdapter.handleOrderAds(accountUid)
    }
}
