/*
 * Logs each received cloud timeline feature configuration at debug level, without acting on it.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig

import timber.log.Timber

internal class SmartDriveViewModelClosure3 : suspend (CloudTimelineFeatureConfig) -> Unit {

    override suspend fun invoke(config: CloudTimelineFeatureConfig) {
        // Embeds the config's string form.
        Timber.d("Received CloudTimelineFeatureConfig update: $config")
    }
}
