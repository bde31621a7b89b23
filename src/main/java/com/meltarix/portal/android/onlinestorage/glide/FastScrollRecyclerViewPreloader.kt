/*
 * Adapts Glide's list preloading to a RecyclerView. The init block wraps a FastScrollListPreloader
 * in a RecyclerToListViewScrollListener, and each scroll delta is handed to that wrapper, which
 * turns it into the list-view style callbacks the preloader uses.
 */
package com.meltarix.portal.android.onlinestorage.glide

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerToListViewScrollListener

/**
 * Forwards RecyclerView scroll events to a [FastScrollListPreloader].
 */
class FastScrollRecyclerViewPreloader<T> (
    requestManager: RequestManager,
    preloadModelProvider: ListPreloader.PreloadModelProvider<T>,
    maxPreload: Int
) : RecyclerView.OnScrollListener() {

    private var recyclerScrollListener: RecyclerToListViewScrollListener

    init {
        val listPreloader = FastScrollListPreloader(requestManager, preloadModelProvider, maxPreload)
        recyclerScrollListener = RecyclerToListViewScrollListener(listPreloader)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only scroll deltas are forwarded, because scroll-state changes are not overridden here.
        recyclerScrollListener.onScrolled(recyclerView, dx, dy)
    }
}
