package com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist.genericpaging

/**
 * Result of the initial loading phase: the first page, the total count and optional placeholder pages.
 */
data class InitialLoadResult<K : Any>(
    val list: List<K>,
    val totalCount: Int,
    val placeholderPages: List<List<K>>
)
