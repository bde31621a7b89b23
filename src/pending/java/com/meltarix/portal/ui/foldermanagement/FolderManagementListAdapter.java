/*
 * Feeds the folder management RecyclerView with a fixed header at position 0 followed by one row
 * per MailFolder, so each list index is the adapter position minus one. Click callbacks are handed
 * to view holders when the holders are created. A new folder list is applied through DiffUtil so
 * only changed rows are redrawn. Drag moves reorder the backing list in place, and callers can
 * read the result through getFolderList.
 */
package com.meltarix.portal.ui.foldermanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.database.orm.MailFolder;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the folder management recycler view.
 *
 */
public class FolderManagementListAdapter extends RecyclerView.Adapter<FolderManagementListAdapter.FolderManagementViewHolder> {

    public abstract static class FolderManagementViewHolder extends RecyclerView.ViewHolder {
        public FolderManagementViewHolder(final View itemView) {
            super(itemView);
        }

        abstract void bind(MailFolder mailFolder);
    }

    public interface ListItemCallback {
        void itemClicked(MailFolder folder);

        void syncClicked(MailFolder folder, boolean isChecked);

        void deleteClicked(MailFolder folder);

        void renameClicked(MailFolder folder);

        void startDrag(RecyclerView.ViewHolder viewHolder);
    }

    public interface ListHeaderCallback {
        void headerClicked();
    }

    /**
     * Position 0 is always the header type, and every other position is a folder row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private List<MailFolder> folderList = new ArrayList<>();

    /**
     * These are passed to holders in onCreateViewHolder, so they must be set before the first
     * holders are created; holders created earlier keep the old value.
     */
    private ListItemCallback callbacks = null;
    private ListHeaderCallback headerCallback;

    /**
     * Compares the current folderList with a new list, adding one to both sizes for the header. It
     * must run before folderList is replaced, because it reads the old contents.
     */
    private class DiffUtilCallBack extends DiffUtil.Callback {

        private final List<MailFolder> newMailFolderList;

        public DiffUtilCallBack(final List<MailFolder> newMailFolderList) {
            this.newMailFolderList = newMailFolderList;
        }

        @Override
        public int getOldListSize() {
            return 1 + folderList.size();
        }

        @Override
        public int getNewListSize() {
            return 1 + newMailFolderList.size();
        }

        @Override
        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {

            // the header always stays the same
            if (oldItemPosition == 0 || newItemPosition == 0) {
                // The header matches only itself, so position 0 is never paired with a folder row.
                return oldItemPosition == newItemPosition;
            }
            // Rows count as the same item when their folder ids match; for example, old position 2
            // and new position 1 compare folderList[1] with the new list's [0].
            return folderList.get(oldItemPosition - 1).getId() == newMailFolderList.get(newItemPosition - 1).getId();
        }

        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {

            // the header always stays the same
            if (oldItemPosition == 0 || newItemPosition == 0) {
                return true;
            }
            // A row with the same id but an unequal MailFolder object makes DiffUtil rebind that
            // row.
            return folderList.get(oldItemPosition - 1).equals(newMailFolderList.get(newItemPosition - 1));
        }
    }

    public FolderManagementListAdapter() {
    }

    @Override
    public FolderManagementViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType) {

        final LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == TYPE_HEADER) {
            final View view = inflater.inflate(R.layout.folder_management_list_header, parent, false);
            return new FolderManagementListHeaderViewHolder(view, headerCallback);
        }

        final View view = inflater.inflate(R.layout.folder_management_item, parent, false);

        return new FolderManagementListItemViewHolder(view, callbacks);
    }

    @Override
    public void onBindViewHolder(final FolderManagementViewHolder holder, final int position) {
        // Header holders get no bind call, and folder rows use the position minus one.
        final int viewType = getItemViewType(position);

        if (viewType == TYPE_NORMAL) {
            holder.bind(folderList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return 1 + folderList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    public void setNewFolderList(final List<MailFolder> newFolderList) {
        // An empty input skips DiffUtil: every folder row from position 1 on is reported removed,
        // using the size before the clear, and the header stays.
        if (newFolderList.isEmpty()) {
            notifyItemRangeRemoved(1, folderList.size());
            folderList.clear();
        } else {
            // The diff is computed against the old list first, then the list is swapped, then
            // updates are dispatched. For old [A, B] and new [B], A's row at position 1 is removed
            // and B moves up to position 1.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtilCallBack(newFolderList));

            folderList.clear();
            folderList.addAll(newFolderList);

            diffResult.dispatchUpdatesTo(this);
        }
    }

    public void onItemMove(final int fromPosition, final int toPosition) {
        // Position 0 is the header, which never moves and cannot be displaced.
        if (toPosition == 0 || fromPosition == 0) {
            return;
        }
        // A drag step may span several rows, so the row is removed and reinserted at the target,
        // matching the move notification.
        folderList.add(toPosition - 1, folderList.remove(fromPosition - 1));
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setCallbacks(final ListItemCallback callbacks) {
        this.callbacks = callbacks;
    }

    public void setHeaderCallback(final ListHeaderCallback headerCallback) {
        this.headerCallback = headerCallback;
    }

    /**
     * Returns the adapter's own list, not a copy, so it shows drag reordering, and changes made
     * through it skip the change notifications.
     */
    public List<MailFolder> getFolderList() {
        return folderList;
    }
}
