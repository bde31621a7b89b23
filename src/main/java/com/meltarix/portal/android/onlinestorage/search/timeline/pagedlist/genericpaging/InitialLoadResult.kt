package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging

/**
 * The data class encapsulating the result from loading initial data, to get all
 * necessary metadata.
 *
 * @param list to load.
 * @param totalCount, has an effect to the total scroll range.
 * @param placeholders, is the list of placeholder items.
 */
data class InitialLoadResult<K>(
        val list: List<K>,
        val totalCount: Int,
        val placeholders: List<K>)
