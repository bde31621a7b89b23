/*
 * A lazy Boolean flow built on the upstream config flow. Nothing runs until collect is called, and
 * each collect subscribes to the upstream again, wrapping the caller's collector in a new
 * OnlyNewPhotosCollector.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import com.meltarix.portal.android.remoteconfig.models.PhotoBackupFeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class OnlyNewPhotosFlow(
    private val upstream: Flow<PhotoBackupFeatureConfig>,
    private val viewModel: PhotoBackupPreferencesViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = 
        upstream.collect(OnlyNewPhotosCollector(collector, viewModel))
}
