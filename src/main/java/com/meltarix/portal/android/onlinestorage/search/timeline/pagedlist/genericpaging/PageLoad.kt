/*
 * A page load either yields a new list or reports no change.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging

sealed class PageLoad {
    data class Result<T>(val list: List<T>) : PageLoad()
    object NoDataChange : PageLoad()
}
