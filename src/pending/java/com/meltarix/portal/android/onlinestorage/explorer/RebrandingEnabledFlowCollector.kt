/*
 * Maps each RebrandingConfig to one boolean for the wrapped collector. The flag is true only when
 * the app's package name maps to an allowed brand id and either the remote config or the developer
 * preference turns rebranding on.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import kotlinx.coroutines.flow.FlowCollector

class RebrandingEnabledFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: ExplorerViewModel,
    private val developerPreferences: DeveloperPreferences
) : FlowCollector<RebrandingConfig> {

    override suspend fun emit(value: RebrandingConfig) {
        // The brand is worked out again on every emission from the package name of the view
        // model's application context; it does not depend on the incoming config.
        val detectBrand = BrandHelper.detectBrand(viewModel.applicationContext.packageName)
        // brand ids for which the rebranding may be shown
        val allowedBrands = setOf(
            0,
            5,
            6
        )
        val isAllowedBrand = allowedBrands.contains(detectBrand)
        // A config of false with the developer flag true and brand 5 gives true. A config of true
        // with brand 1 gives false, because the brand check must always hold.
        val isRebrandingEnabled = (value.isRebrandingEnabled || developerPreferences.gmxRebrandingEnabled)
                && isAllowedBrand

        // Exactly one value goes downstream for each upstream config, with no filtering of
        // repeats.
        collector.emit(isRebrandingEnabled)
    }
}
