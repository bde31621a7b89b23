/*
 * Two timeline kinds: a regular timeline and a search timeline.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

enum class TimelineType {
    TIMELINE_REGULAR,
    TIMELINE_SEARCH
}
