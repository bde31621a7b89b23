/*
 * Emits true for each RebrandingConfig only when rebranding is enabled remotely or by developer
 * preference, and the brand detected from the app's package name is one of the listed ids.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import kotlinx.coroutines.flow.FlowCollector

class InternalSharesViewModelMapCollector3(
    private val collector: FlowCollector<Boolean>,
    private val model: InternalSharesViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as RebrandingConfig
        val brand = BrandHelper.detectBrand(model.hostApi.application.packageName)
        // brand ids for which the rebranding may be shown
        val isBrandSupported = brand in setOf(0, 5, 6)
        // For example, a false remote flag, the preference on and brand 5 give true, while any
        // brand outside the set gives false whatever the flags.
        collector.emit((value.isRebrandingEnabled || model.developerPreferences.gmxRebrandingEnabled) && isBrandSupported)
    }
}
