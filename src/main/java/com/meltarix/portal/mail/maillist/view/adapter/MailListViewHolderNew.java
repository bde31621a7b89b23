package com.meltarix.portal.mail.maillist.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails;

/**
 * Every mail list view holder should extend this.
 */
public abstract class MailListViewHolderNew extends RecyclerView.ViewHolder {

    /**
     * Every subclass must pass the inflated row view here, because RecyclerView.ViewHolder needs
     * it.
     */
    public MailListViewHolderNew(final View itemView) {
        super(itemView);
    }

    /**
     * Empty by default. Override it in subclasses that keep resources which need releasing.
     */
    public void disposeResources() {
        //Does nothing by default; derived classes override it to release their resources.
    }

    /**
     * Called to fill this holder with one list item, along with the folder update and contact
     * badge animation details.
     */
    public abstract void bind(MailListItem mailListItem, MailListAdapterFolderUpdate folderUpdate, ContactBadgeAnimationDetails contactBadgeAnimationDetails);
}
