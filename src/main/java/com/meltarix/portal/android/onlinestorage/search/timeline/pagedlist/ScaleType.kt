/*
 * Enumerates three scale modes; the file holds no logic beyond them.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

enum class ScaleType {
    CENTER_INSIDE,
    FILL,
    TOP_LEFT
}
