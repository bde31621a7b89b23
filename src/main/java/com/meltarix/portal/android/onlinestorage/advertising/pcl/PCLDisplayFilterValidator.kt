/*
 * Decides whether a PCL message may appear at this validator's location. The filter's location
 * list must contain that location, and the display count must be below any maximum set. Validators
 * are equal by location alone.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import com.meltarix.android.pcl.validation.DisplayFilterValidator

class PCLDisplayFilterValidator(private val pclLocation: PclLocation) : DisplayFilterValidator<PCLDisplayFilter>(PCLDisplayFilter::class.java) {
    suspend override fun isValid(filter: PCLDisplayFilter, displayCount: Int, tag: String?): Boolean {
        if (!isLocationMatching(filter)) {
            return false
        }

        // With maxDisplayCount 3, a displayCount of 2 passes and a count of 3 fails; a null
        // maximum never limits.
        if (filter.maxDisplayCount != null && (displayCount >= filter.maxDisplayCount)) {
            return false
        }

        return true
    }

    private fun isLocationMatching(displayFilter: PCLDisplayFilter): Boolean {
        displayFilter.location?.let {
            // "timeline, resource_list" is split and trimmed, so it matches both locations; a null
            // location matches only RESOURCE_LIST.
            val list = it.split(",").map { it.trim() }
            return list.contains(pclLocation.locationName)
        } ?: return (pclLocation == PclLocation.RESOURCE_LIST)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((PCLDisplayFilterValidator::class.java != other?.javaClass)) return false

        val that = other as PCLDisplayFilterValidator

        if (pclLocation != that.pclLocation) return false

        return true
    }

    override fun hashCode(): Int {
        return pclLocation.hashCode()
    }

}
