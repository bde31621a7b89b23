/*
 * Display locations, each carrying the name that display filters list.
 */
package com.meltarix.portal.android.onlinestorage.pcl

enum class PclLocation(val locationName: String) {
    RESOURCE_LIST("resource_list"),
    TIMELINE("timeline")
}
