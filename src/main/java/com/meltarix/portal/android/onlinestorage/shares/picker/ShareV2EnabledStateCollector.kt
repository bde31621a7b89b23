package com.meltarix.portal.android.onlinestorage.shares.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collect

// Keeps the state flow collected while the fragment is at least created
internal suspend fun collectShareV2EnabledState(viewModel: SharingPickerViewModel, dialogFragment: SharingPickerDialogFragment) {
    // Collecting with no action keeps the upstream active, and the collection stops when the
    // lifecycle drops below CREATED.
    viewModel.shareV2EnabledState
        .flowWithLifecycle(dialogFragment.lifecycle, Lifecycle.State.CREATED)
        .collect()
}
