/*
 * A legal notice as ordered text segments plus an optional contract URL.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

data class LegalInfoData(
    val segments: List<LegalSegmentData>,
    val contractUrl: String?,
)
