package com.meltarix.portal.mobilemessenger.library.ui.misc;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page (1, 2, ...) when the list is scrolled to its last item and the pages
 * loaded so far were full.
 */
public abstract class PagedLoadingScrollListener extends RecyclerView.OnScrollListener {

    private final int pageSize;
    private int loadedPages;

    public PagedLoadingScrollListener(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        if (layoutManager.findLastVisibleItemPosition() >= itemCount - 1 && itemCount >= (loadedPages + 1) * pageSize) {
            loadedPages++;
            onLoadPage(loadedPages);
        }
    }

    protected abstract void onLoadPage(int page);
}
