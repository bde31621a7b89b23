/*
 * Maps a brand id to brand-specific string resource ids for the smart inbox settings links, and to
 * a brand label. Every getter uses the same branching, and any id other than 0, 1 or 5 yields -1,
 * or "UNKNOWN" for the label.
 */
package com.meltarix.portal.ui.smartinbox

import com.meltarix.portal.mail.R

// Brand ids 0 and 5 map to GMX, 1 maps to WEB.DE
class SmartInboxSettingsHelper(private val brand: Int) {

    /**
     * Passing -1 to a resource lookup such as getString throws Resources.NotFoundException, so
     * callers must handle the unknown-brand case before resolving the id.
     */
    fun getSmartAdUrl(): Int {
        return when (brand) {
            0, 5 -> R.string.smart_inbox_settings_ads_GMX
            1 -> R.string.smart_inbox_settings_ads_WEBDE
            else -> -1
        }
    }

    fun getSmartInboxUrl(): Int {
        return when (brand) {
            0, 5 -> R.string.smart_inbox_settings_smart_inbox_GMX
            1 -> R.string.smart_inbox_settings_smart_inbox_WEBDE
            else -> -1
        }
    }

    fun getQualityUrl(): Int {
        return when (brand) {
            0, 5 -> R.string.smart_inbox_settings_quality_GMX
            1 -> R.string.smart_inbox_settings_quality_WEBDE
            else -> -1
        }
    }

    fun getPrivacyUrl(): Int {
        return when (brand) {
            0, 5 -> R.string.smart_inbox_track_and_trace_privacy_url_GMX
            1 -> R.string.smart_inbox_track_and_trace_privacy_url_WEBDE
            else -> -1
        }
    }

    fun getInformationUrl(): Int {
        return when (brand) {
            0, 5 -> R.string.smart_inbox_info_url_GMX
            1 -> R.string.smart_inbox_info_url_WEBDE
            else -> -1
        }
    }

    fun getBrandString(): String {
        return when (brand) {
            0, 5 -> "GMX"
            1 -> "WEB.DE"
            else -> "UNKNOWN"
        }
    }

    companion object {
        const val SI_PERMISSION_VERSION_INT = 102000
        const val SI_MANUAL_PERMISSION_VERSION_INT = 100030
        const val SI_TRACK_AND_TRACE_VERSION_INT = 100030
        const val SI_INTEREST_BASED_ADS = 101000
    }
}
