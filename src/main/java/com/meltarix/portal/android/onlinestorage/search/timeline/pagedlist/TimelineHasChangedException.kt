/*
 * Unchecked exception signalling that the timeline changed, with a message.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

internal class TimelineHasChangedException(message: String) : RuntimeException(message)
