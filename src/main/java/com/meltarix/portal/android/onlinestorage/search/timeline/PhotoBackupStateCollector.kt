/*
 * Flow collector that, on every emitted photo backup state, tells the fragment's timeline adapter
 * that position 0 changed; the state value itself is not read.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState

import kotlinx.coroutines.flow.FlowCollector

class PhotoBackupStateCollector(private val fragment: TimelineFragment) : FlowCollector<PhotoBackupState> {
    override suspend fun emit(state: PhotoBackupState) {
        fragment.adapterTimeline.notifyItemChanged(0)
    }
}
