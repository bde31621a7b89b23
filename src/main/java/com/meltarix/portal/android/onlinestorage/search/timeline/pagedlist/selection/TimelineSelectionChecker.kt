/*
 * Lets a caller ask whether a given timeline item counts as selected.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection

import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem

interface TimelineSelectionChecker {

    fun isSelected(item: TimelineItem): Boolean
}
