/*
 * Describes the result of a first load as pages of items with a total count, coming either from
 * local data or from the network, or marking local data unavailable.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging

sealed class InitialLoad<T> {
    abstract val pages: List<List<T>>
    abstract val totalCount: Int

    data class LocalResult<T>(
        override val pages: List<List<T>>,
        override val totalCount: Int,
    ) : InitialLoad<T>()

    /**
     * Carries no pages and a total count of zero.
     */
    class LocalResultUnavailable<T>() : InitialLoad<T>() {
        override val pages: List<List<T>> = emptyList()
        override val totalCount: Int = 0
    }

    data class NetworkResult<T>(
        override val pages: List<List<T>>,
        override val totalCount: Int,
        val placeholderPages: List<List<T>>,
    ) : InitialLoad<T>()
}
