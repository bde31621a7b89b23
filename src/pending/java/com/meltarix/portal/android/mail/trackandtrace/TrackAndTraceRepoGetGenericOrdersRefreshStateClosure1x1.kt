/*
 * Restarts synchronisation for one account: it clears the boundary callback's paging state, then
 * makes the LiveData scope mirror the source returned by synchroniseGenericOrders.
 */
package com.meltarix.portal.android.mail.trackandtrace

import androidx.lifecycle.LiveDataScope
import com.meltarix.portal.android.mail.trackandtrace.network.Filter
import com.meltarix.portal.android.mail.trackandtrace.paging.NetworkState

internal class TrackAndTraceRepoGetGenericOrdersRefreshStateClosure1x1(
    private val repo: TrackAndTraceRepo,
    private val accountUid: String,
    private val filters: Set<Filter>?,
) : suspend LiveDataScope<NetworkState>.() -> Unit {

    override suspend fun invoke(scope: LiveDataScope<NetworkState>) {
        // Resetting first lets paging load again from the start rather than treating the list as
        // exhausted.
        repo.boundaryCallback.endReached = false
        repo.boundaryCallback.currentOffset = 0

        // filters must be non-null here; a null set throws NullPointerException.
        val trackingListSource = repo.synchroniseGenericOrders(accountUid, filters!!)
        scope.emitSource(trackingListSource)
    }
}
