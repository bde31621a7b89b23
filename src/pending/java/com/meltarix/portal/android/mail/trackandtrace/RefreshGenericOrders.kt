/*
 * Resets the repository's paging boundary state, then feeds the synchronisation's network state
 * into the calling LiveData.
 */
package com.meltarix.portal.android.mail.trackandtrace

import androidx.lifecycle.LiveDataScope
import com.meltarix.portal.android.mail.trackandtrace.network.Filter
import com.meltarix.portal.android.mail.trackandtrace.paging.NetworkState

internal suspend fun LiveDataScope<NetworkState>.refreshGenericOrders(
    repo: TrackAndTraceRepo,
    accountUid: String,
    filters: Set<Filter>
) {
    // Restart paging from the beginning before synchronising again
    repo.boundaryCallback.endReached = false
    repo.boundaryCallback.currentOffset = 0
    // emitSource drops any source emitted earlier in this scope, so a previous synchronisation's
    // state stops reaching observers.
    emitSource(repo.synchroniseGenericOrders(accountUid, filters))
}
