/*
 * Maps each emitted list of backup folders to the count of enabled ones; collecting this flow
 * collects the upstream through a wrapper collector.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhotoBackupActivationViewModelSpecialInlinedMapClosure3(
    private val upstream: Flow<List<BackupFolderModel>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect(EnabledFolderCountCollector(collector))

    private class EnabledFolderCountCollector<T>(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<T> {
        // A list of three folders with two enabled emits 2, and an empty list emits 0.
        override suspend fun emit(value: T) = collector.emit((value as List<BackupFolderModel>).count { it.isEnabled })
    }
}
