/*
 * Collects the message filters into one set, which holds only the auto-upload activation filter.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl.filter

import com.meltarix.portal.android.onlinestorage.mediabackup.pcl.AutoUploadActivationPclFilter

class PclFiltersProvider(
    private val autoUploadActivationPclFilter: AutoUploadActivationPclFilter
) {

    fun getAllFilters(): Set<PclFilter> {
        return setOf(autoUploadActivationPclFilter)
    }
}
