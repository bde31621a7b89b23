package com.meltarix.portal.android.onlinestorage.search.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collect

internal class SearchFragmentInitializeLiveDataLambda4(
    private val model: SearchViewModel,
    private val fragment: SearchFragment
) {
    /**
     * Collects the share v2 enabled state while the fragment is at least CREATED.
     */
    suspend fun collectShareV2Enabled() {
        // Collection stops when the lifecycle drops below CREATED and restarts on return; values
        // are collected but not used here.
        model.shareV2EnabledState.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.CREATED
        ).collect()
    }
}
