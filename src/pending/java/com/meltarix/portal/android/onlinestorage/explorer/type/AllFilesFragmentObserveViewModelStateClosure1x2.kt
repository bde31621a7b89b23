package com.meltarix.portal.android.onlinestorage.explorer.type

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class AllFilesFragmentObserveViewModelStateClosure1x2(
    private val viewModel: AllFilesViewModel,
    private val fragment: AllFilesFragment,
) : suspend (CoroutineScope) -> Unit {
    // Collects the state without acting on it while the fragment is at least CREATED.
    override suspend fun invoke(p1: CoroutineScope) {
        // flowWithLifecycle cancels collection when the fragment drops below CREATED and restarts
        // it on re-entry, so the upstream runs only while the fragment exists.
        viewModel.sharingExperience2026EnabledState
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.CREATED)
            .collect()
    }
}
