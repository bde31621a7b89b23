/*
 * Holds one page's items and whether they came from the network.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging

data class Page<T>(
    val list: List<T>,
    var isLoadedFromNetwork: Boolean,
) {
    val size = list.size

    fun isEmpty() = list.isEmpty()
}
