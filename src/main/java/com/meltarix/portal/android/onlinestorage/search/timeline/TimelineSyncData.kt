/*
 * Immutable record of timeline sync state: a sync point, an optional eTag and a hit count, stored
 * and restored as one unit.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

data class TimelineSyncData(val syncPoint: Long, val eTag: String?, val hitCount: Int)
