/*
 * Accepts a message only if every filter from the provider accepts it; with no filters, all
 * returns true, so any message, even null, passes.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.onlinestorage.advertising.pcl.filter.PclFiltersProvider

class LocalPclValidator(
    private val filtersProvider: PclFiltersProvider
) {
    suspend fun isValid(pcl: PCLMessage?): Boolean {
        return filtersProvider.getAllFilters().all {
            it.isValid(pcl)
        }
    }
}
