package com.meltarix.portal.mobilemessenger.library.ui.misc;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the chat: a message whose status view only changes is updated in place rather
 * than cross-faded.
 */
public class MessageStatusViewVisibilityChangingItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
