/*
 * Holds a campaign's debug details as a domain value, built from the remote DebugInfoDTO through
 * init.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.DebugInfoDTO

data class DebugInfo(
    val brand: String,
    val platform: String,
    val templateVersion: String,
    val campaignId: Long,
    val campaignUrl: String,
    val language: String,
    val targetingId: Int
) {
    companion object {
        internal fun init(source: DebugInfoDTO): DebugInfo =
            with(source) {
                // Positional arguments must keep the constructor's order, or adjacent String
                // fields would swap silently.
                DebugInfo(brand, platform, templateVersion, campaignId, campaignUrl, language, targetingId)
            }
    }
}
