/*
 * Turns each rebranding config into one Boolean that is true only when the config or a developer
 * preference enables it and the detected brand is allowed.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import kotlinx.coroutines.flow.FlowCollector

class RebrandingMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val hostApi: HostApi,
    private val developerPreferences: DeveloperPreferences
) : FlowCollector<RebrandingConfig> {
    override suspend fun emit(value: RebrandingConfig) {
        // The brand is detected again on every emission and is not cached.
        val brand = BrandHelper.detectBrand(hostApi.application.packageName)
        // brand ids for which the rebranding can be shown
        val rebrandingAvailable = (brand in setOf(0, 5, 6))
        // Example: config disabled and developer flag on with brand 5 gives true, while brand 1
        // always gives false.
        val rebrandingEnabled =
            (value.isRebrandingEnabled || developerPreferences.getGmxRebrandingEnabled()) && rebrandingAvailable
        collector.emit(rebrandingEnabled)
    }
}
