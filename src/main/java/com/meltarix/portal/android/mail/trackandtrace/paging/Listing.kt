package com.meltarix.portal.android.mail.trackandtrace.paging

import androidx.lifecycle.LiveData
import com.meltarix.portal.android.mail.trackandtrace.network.Filter
import kotlinx.coroutines.flow.Flow

/**
 * Bundles what the UI needs for one paged source: the data stream, the load states, and the
 * refresh and retry actions.
 */
data class Listing<T>(
    // the Flow of paged lists for the UI to observe
    val pagedList: Flow<List<T>>,
    // represents the network request status to show to the user
    val networkState: LiveData<NetworkState>,
    // represents the refresh status to show to the user. Separate from networkState, this
    // value is importantly only when refresh is requested.
    val refreshState: LiveData<NetworkState>,
    // refreshes the whole data and fetches it from scratch.
    val refresh: (filters: Set<Filter>) -> Unit,
    // retries any failed requests.
    val retry: () -> Unit
)
