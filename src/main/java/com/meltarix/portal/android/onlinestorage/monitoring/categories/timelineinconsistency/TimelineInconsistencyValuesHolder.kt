/*
 * Process-wide mutable counters that use -1 as the unset value. @JvmStatic exposes them to Java as
 * static accessors.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.timelineinconsistency

class TimelineInconsistencyValuesHolder {
    companion object {
        @JvmStatic
        var facetValuesSum: Int = -1
        @JvmStatic
        var facetKeysCount: Int = -1
        @JvmStatic
        var searchResultsCount: Int = -1
    }
}
