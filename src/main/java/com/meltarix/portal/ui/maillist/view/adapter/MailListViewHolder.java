/*
 * Abstract base for every mail list row holder. The adapter pushes each row through bind with the
 * item, the folder state and the contact badge animation details. disposeResources is a hook that
 * does nothing unless a subclass overrides it.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate;

public abstract class MailListViewHolder extends RecyclerView.ViewHolder {

    public MailListViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses cast mailListItem to the item type they render, and they may ignore any argument
     * they do not need.
     */
    public abstract void bind(MailListItem mailListItem,
                              MailListAdapterFolderUpdate folderUpdate,
                              final ContactBadgeAnimationDetails contactBadgeAnimationDetails);

    public void disposeResources() {
        //noop by default, subclasses may override to release resources
    }

}
