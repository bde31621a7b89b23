package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collect

// Collects only to keep the state flow active while the lifecycle is at least CREATED.
suspend fun observeShareV2Enabled(model: TimelineViewModel, fragment: TimelineFragment) {
    // Values are discarded; collection suspends until the lifecycle is destroyed or the caller is
    // cancelled.
    model.shareV2EnabledState
        .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.CREATED)
        .collect()
}
