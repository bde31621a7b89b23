package com.meltarix.portal.mobilemessenger.library.ui.misc;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells when the list has been scrolled to its newest end (the bottom), where the "new message"
 * button is no longer needed.
 */
public abstract class NewMessageButtonScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            onPageEndReached();
        }
    }

    protected abstract void onPageEndReached();
}
