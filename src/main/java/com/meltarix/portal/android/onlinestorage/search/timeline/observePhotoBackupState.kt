package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlinx.coroutines.flow.distinctUntilChangedBy

// Refreshes the first list item only when the kind of backup state changes.
suspend fun observePhotoBackupState(fragment: TimelineFragment) {
    fragment.photoBackupRepository.state
        .distinctUntilChangedBy { it::class }
        .collect(PhotoBackupStateCollector(fragment))
}
