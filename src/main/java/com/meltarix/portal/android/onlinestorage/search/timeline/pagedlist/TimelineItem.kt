/*
 * Models the timeline rows (section headers, placeholders, files and a closing footer), each with
 * a timestamp.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

sealed class TimelineItem {
    abstract val timestamp: Long

    /**
     * Declaring these abstract forces every subclass to supply them, which the data classes do.
     */
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    internal data class Section(override val timestamp: Long) : TimelineItem()
    internal data class Placeholder(override val timestamp: Long) : TimelineItem()
    /**
     * The timestamp is the file's creation time.
     */
    internal data class Resource(val resource: ResourceLight) : TimelineItem() {
        override val timestamp: Long
            get() = resource.creationMillis
    }

    internal data class Footer(
        override val timestamp: Long,
        val itemsCount: Int
    ) : TimelineItem()
}
