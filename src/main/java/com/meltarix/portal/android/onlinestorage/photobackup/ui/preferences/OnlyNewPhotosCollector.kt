/*
 * Converts each photo backup config it receives into one Boolean for the downstream collector,
 * saying whether the only-new-photos option should be shown as enabled.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import com.meltarix.portal.android.remoteconfig.models.PhotoBackupFeatureConfig
import kotlinx.coroutines.flow.FlowCollector

internal class OnlyNewPhotosCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val viewModel: PhotoBackupPreferencesViewModel,
) : FlowCollector<PhotoBackupFeatureConfig> {
    // Enabled by the remote config or by the developer preference override
    override suspend fun emit(value: PhotoBackupFeatureConfig) {
        // Short-circuit evaluation means the developer setting is read only when the config flag
        // is false, and it is read again on each emission.
        downstream.emit(value.isOnlyNewPhotosOptionEnabled || viewModel.developerPreferences.isOnlyNewPhotosOptionEnabled())
    }
}
