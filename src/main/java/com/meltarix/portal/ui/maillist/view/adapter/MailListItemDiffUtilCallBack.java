/*
 * Supplies DiffUtil with the rules for matching two snapshots of mail list rows, so the
 * RecyclerView can animate only the rows that changed. Footer rows never match. Folder rows match
 * on equals, and only when the new row is a visible folder. All other rows match on getId, and
 * content equality is plain equals. Any position past the end of its list returns false and logs a
 * warning instead of throwing.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.meltarix.portal.mail.maillist.data.MailListFooterItem;
import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.ui.maillist.oneinbox.MailListFolderItem;

import java.util.List;

import timber.log.Timber;

public class MailListItemDiffUtilCallBack extends DiffUtil.Callback {
    private final List<MailListItem> oldMailFolderList;
    private final List<MailListItem> newMailFolderList;

    public MailListItemDiffUtilCallBack(List<MailListItem> oldMailFolderList, List<MailListItem> newMailFolderList) {
        this.newMailFolderList = newMailFolderList;
        this.oldMailFolderList = oldMailFolderList;
    }

    @Override
    public int getOldListSize() {
        return oldMailFolderList.size();
    }

    @Override
    public int getNewListSize() {
        return newMailFolderList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldMailFolderList.size() <= oldItemPosition) {
            Timber.w("areItemsTheSame: Returning false to prevent IndexOutOfBounds of oldMailFolderList");
            return false;
        }

        if (newMailFolderList.size() <= newItemPosition) {
            Timber.w("areItemsTheSame: Returning false to prevent IndexOutOfBounds of newMailFolderList");
            return false;
        }

        // Neither branch ever pairs a footer with a footer. An old footer and a new footer always
        // count as different items.
        if (oldMailFolderList.get(oldItemPosition) instanceof MailListFooterItem || newMailFolderList.get(newItemPosition) instanceof MailListFooterItem) {
            return false;
        }

        // When either side is a folder row, identity needs equals plus a visible new folder. For
        // example, an old folder equal to a new folder whose isVisible() is false is reported as a
        // different item.
        if (oldMailFolderList.get(oldItemPosition) instanceof MailListFolderItem || newMailFolderList.get(newItemPosition) instanceof MailListFolderItem) {
            return oldMailFolderList.get(oldItemPosition).equals(newMailFolderList.get(newItemPosition))
                    && newMailFolderList.get(newItemPosition) instanceof MailListFolderItem
                    && ((MailListFolderItem) newMailFolderList.get(newItemPosition)).isVisible();
        }

        return oldMailFolderList.get(oldItemPosition).getId() == newMailFolderList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldMailFolderList.size() <= oldItemPosition) {
            Timber.w("areContentsTheSame: Returning false to prevent IndexOutOfBounds of oldMailFolderList");
            return false;
        }

        if (newMailFolderList.size() <= newItemPosition) {
            Timber.w("areContentsTheSame: Returning false to prevent IndexOutOfBounds of newMailFolderList");
            return false;
        }

        // DiffUtil asks this only for pairs that areItemsTheSame accepted. A false result here
        // makes it rebind the row in place rather than move it.
        return oldMailFolderList.get(oldItemPosition).equals(newMailFolderList.get(newItemPosition));
    }
}
