package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

// Keeps the sharing experience state flow collected while the activity is at least created.
internal class MediaBrowserActivityOnCreateClosure1x8(
    private val viewModel: MediaBrowserViewModel,
    private val activity: MediaBrowserActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect() discards values; the flow is only kept hot while the lifecycle is at least
        // CREATED and cancelled after destruction.
        viewModel.sharingExperience2026EnabledState.flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED).collect()
    }
}
