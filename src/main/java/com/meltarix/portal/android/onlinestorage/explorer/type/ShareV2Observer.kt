package com.meltarix.portal.android.onlinestorage.explorer.type

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.flow.collect

/**
 * Suspends until the lifecycle drops below CREATED; the caller's coroutine stays busy for that
 * whole time.
 */
internal suspend fun AllFilesViewModel.observeShareV2Enabled(fragment: AllFilesFragment) {
    // Collected only to keep the flow active while the fragment is created; values are not used here
    shareV2EnabledState
        .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.CREATED)
        .collect()
}
