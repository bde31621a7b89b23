/*
 * Footer row of the mail list that asks for more messages. A tap on the row or on its text goes to
 * loadMoreClicked, which forwards to MailListItemActions only while no load is running. The
 * adapter drives updateLoadingProgress to set that flag and to swap the text for a progress bar.
 * bind is empty because the footer shows no item data.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate;
import com.meltarix.portal.ui.MailListItemActions;

import de.alritor.mobile.android.mail.R;

class MailListFooterViewHolder extends MailListViewHolder {

    private final MailListItemActions mailListItemActions;
    private final TextView txtLoadMoreMessages;
    private final ProgressBar progressLoadingMoreMessages;
    /**
     * Starts false, so taps go through until the adapter calls updateLoadingProgress(true).
     */
    private boolean isLoading;

    MailListFooterViewHolder(final View itemView, final MailListItemActions mailListItemActions) {
        super(itemView);

        this.mailListItemActions = mailListItemActions;

        txtLoadMoreMessages = itemView.findViewById(R.id.txtLoadMoreMessages);
        progressLoadingMoreMessages = itemView.findViewById(R.id.progressLoadingMoreMessages);

        itemView.setOnClickListener(view -> loadMoreClicked());
        // Both the row and its text route to the same guarded method, so a tap on either behaves
        // the same.
        txtLoadMoreMessages.setOnClickListener(view -> loadMoreClicked());
    }


    @Override
    public void bind(
            final MailListItem mailListItem,
            final MailListAdapterFolderUpdate folderUpdate,
            final ContactBadgeAnimationDetails contactBadgeAnimationDetails) {
        //noop for FooterViewHolder
    }

    private void loadMoreClicked() {
        // Ignoring taps while loading keeps repeated taps from asking for the same page again.
        if (!isLoading) {
            mailListItemActions.loadMoreClicked();
        }
    }

    void updateLoadingProgress(boolean isLoading) {
        this.isLoading = isLoading;
        // The text and the progress bar are always swapped together, so exactly one of the two is
        // visible.
        txtLoadMoreMessages.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        progressLoadingMoreMessages.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
