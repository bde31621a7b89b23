/*
 * Display locations a PCL can target; locationName is matched against filters.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

enum class PclLocation(val locationName: String) {
    RESOURCE_LIST("resource_list"), TIMELINE("timeline");
}
