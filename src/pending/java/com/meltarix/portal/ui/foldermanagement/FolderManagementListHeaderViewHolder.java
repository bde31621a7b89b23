/*
 * Holds the list header row, whose only behaviour is calling the header callback when the row is
 * tapped; with a null callback, taps do nothing.
 */
package com.meltarix.portal.ui.foldermanagement;

import android.view.View;

import com.meltarix.portal.database.orm.MailFolder;

/**
 * Header for the folder management list.
 *
 */
public class FolderManagementListHeaderViewHolder extends FolderManagementListAdapter.FolderManagementViewHolder {

    public FolderManagementListHeaderViewHolder(final View itemView,
                                                final FolderManagementListAdapter.ListHeaderCallback callback) {
        super(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (callback != null) {
                    callback.headerClicked();
                }
            }
        });
    }

    /**
     * The header shows no folder data, and the adapter never calls bind for it.
     */
    @Override
    public void bind(final MailFolder mailFolder) {
    }
}
