package com.meltarix.portal.android.onlinestorage.upselling

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

/**
 * Upselling entry point with a freely given IAP identifier and campaign.
 */
@ExcludeFromJacocoGeneratedReport
data class DebugEntryPoint(
    override val iapIdentifier: String,
    override val campaign: String,
) : UpsellingEntryPoint()
