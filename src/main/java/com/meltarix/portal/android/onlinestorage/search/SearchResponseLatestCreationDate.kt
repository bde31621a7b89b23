/*
 * Outcomes of the latest-by-creation-date lookup: a newest resource with its hit count, nothing
 * found, or unchanged since the sent eTag, each carrying the response eTag.
 */
package com.meltarix.portal.android.onlinestorage.search

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

sealed class SearchResponseLatestCreationDate {
    abstract val eTag: String?

    class TimelineResponse(override val eTag: String?, val newestResource: Resource, val hitCount: Int) : SearchResponseLatestCreationDate()
    class EmptyResponse(override val eTag: String?) : SearchResponseLatestCreationDate()
    class NotModifiedResponse(override val eTag: String?) : SearchResponseLatestCreationDate()
}
