/*
 * Builds the tracking strings for the energy smart header and sends them to Tracker under the
 * "mail_view" page. The shown event also increments the shared energy-header counter. The fragment
 * sets energyProviderClass, and it affects only the optional energy-type suffix.
 */
package com.meltarix.portal.smartinbox.energy

import androidx.lifecycle.ViewModel

import com.meltarix.portal.smartinbox.SmartInboxViewCounter
import com.meltarix.portal.tracking.Tracker
import com.meltarix.portal.tracking.TrackerSection

class EnergySmartViewFragmentViewModel(
        private val tracker: Tracker,
        private val smartInboxViewCounter: SmartInboxViewCounter
) : ViewModel(){

    var energyProviderClass: String? = null

    /**
     * Case-insensitive: "GV" gives "base", "nongv" gives "non_base", and null or any other value
     * gives null.
     */
    private fun getSmartEnergyType(): String? {
        return when (energyProviderClass?.toLowerCase()) {
            "gv" -> "base"
            "nongv" -> "non_base"
            else -> null
        }
    }

    fun sendTrackingForSmartCategoryClick() {
        tracker.callEnhancedTracker(
                "mail_view",
                TrackerSection.SMART_SERVICE_CATEGORY_CLICK,
                "smartcategory=energy")
    }

    fun sendTrackingForLinkClick() {
        val trackingString = "smartcategory=energy${generateEnergyType()}"
        tracker.callEnhancedTracker(
                "mail_view",
                TrackerSection.SMART_SERVICE_LINK_CLICK,
                trackingString)
    }

    fun sendTrackingForShowingSmartHeader() {
        // With provider "gv" this sends
        // "smartcategory=energy&smartdisplaytype=category_link&smartlogo=0&smartenergytype=base".
        val trackingString = "smartcategory=energy&smartdisplaytype=category_link&smartlogo=0${generateEnergyType()}"
        tracker.callEnhancedTracker(
                "mail_view",
                TrackerSection.SMART_SERVICE_SHOWN,
                trackingString
        )
        smartInboxViewCounter.incrementEnergyHeaderShown()
    }

    /**
     * Returns "" when the type is unknown, so the tracking string ends at the parameter before it.
     */
    private fun generateEnergyType(): String {
        return if (getSmartEnergyType() != null) {
            "&smartenergytype=${getSmartEnergyType()}"
        } else ""
    }

}

private const val ENERGY_TYPE_BASE = "base"
private const val ENERGY_TYPE_NON_BASE = "non_base"
private const val SERVER_ENERGY_TYPE_BASE = "gv"
private const val SERVER_ENERGY_TYPE_NON_BASE = "nongv"
