/*
 * Decides whether a message's display filter allows showing it at this validator's location. A
 * filter passes when its location list names this location and the display count is still below
 * the cap, if there is one. Validators compare equal by location alone.
 */
package com.meltarix.portal.android.onlinestorage.pcl

import com.meltarix.android.pcl.validation.DisplayFilterValidator

class PCLDisplayFilterValidator(private val pclLocation: PclLocation) :
    DisplayFilterValidator<PCLDisplayFilter>(PCLDisplayFilter::class.java) {
    override fun isValid(filter: PCLDisplayFilter, displayCount: Int): Boolean {
        if (isLocationMatching(filter)) {
            val max = filter.maxDisplayCount
            // With max 3, counts 0 to 2 pass and 3 fails; a null max never limits.
            if (max == null || displayCount < max) {
                return true
            }
        }
        return false
    }

    private fun isLocationMatching(displayFilter: PCLDisplayFilter): Boolean {
        if (displayFilter.location != null) {
            // Entries are trimmed before matching, so " resource_list , timeline" matches both
            // locations.
            val locations = displayFilter.location
                .split(",")

            return locations
                .map { it.trim() }
                .contains(pclLocation.locationName)
        }
        // A filter whose location is null only applies to RESOURCE_LIST.
        return pclLocation === PclLocation.RESOURCE_LIST
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as PCLDisplayFilterValidator
        return pclLocation == that
            .pclLocation
    }

    override fun hashCode(): Int {
        return pclLocation.hashCode()
    }
}
