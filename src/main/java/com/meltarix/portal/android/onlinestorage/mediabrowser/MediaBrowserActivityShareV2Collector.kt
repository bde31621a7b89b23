/*
 * Keeps the view model's shareV2EnabledState flow collected while the activity's lifecycle is at
 * least CREATED.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * Collector for the shareV2EnabledState flow.
 */
@Suppress("Class Naming")
internal class MediaBrowserActivityShareV2Collector(
    private val viewModel: MediaBrowserViewModel,
    private val activity: MediaBrowserActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowWithLifecycle restarts collection when the lifecycle reaches CREATED again and
        // cancels it when the lifecycle drops below; collect takes no action, so emitted values
        // are only consumed.
        viewModel.shareV2EnabledState.flowWithLifecycle(
            activity.lifecycle,
            Lifecycle.State.CREATED
        ).collect()
    }

}
