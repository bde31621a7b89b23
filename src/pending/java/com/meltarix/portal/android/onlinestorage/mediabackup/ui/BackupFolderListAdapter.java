/*
 * RecyclerView adapter that shows one row per backup folder, with its name and a switch for
 * whether it is backed up. The list comes in through updateList and is read by position in
 * onBindViewHolder and getItemId. When the user flips a switch, the row holder passes the folder
 * and its new state to the presenter set through setPresenter.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.util.ArrayList;
import java.util.List;

public class BackupFolderListAdapter extends RecyclerView.Adapter<BackupFolderListAdapter.BackupFolderHolder> {

    /**
     * Starts empty, so getItemCount is zero until the first updateList call.
     */
    private List<BackupFolder> items = new ArrayList<>();
    private BackupFolderListPresenter presenter;

    BackupFolderListAdapter() {
        // Stable ids come from getItemId, which returns each folder's bucket id, so those ids must
        // be unique within the list.
        setHasStableIds(true);
    }

    @Override
    public BackupFolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cloud_backup_folder_list_row_item, parent, false);
        return new BackupFolderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BackupFolderHolder holder, int position) {
        holder.updateFromData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void updateList(List<BackupFolder> folderList) {
        // Keeps the caller's list reference instead of copying it, and then redraws every row.
        this.items = folderList;
        notifyDataSetChanged();
    }

    public class BackupFolderHolder extends RecyclerView.ViewHolder
            implements CompoundButton.OnCheckedChangeListener {

        /**
         * Stays false while updateFromData sets the switch, so that programmatic change is not
         * reported as a user toggle.
         */
        private boolean isSwitchListenerActivated = true;

        private SwitchCompat isEnabledForBackupSwitch;
        private TextView folderNameTextView;
        private BackupFolder backupFolder;

        BackupFolderHolder(View itemView) {
            super(itemView);
            bindView(itemView);
            initializeViews();
        }

        private void bindView(View itemView) {
            folderNameTextView = itemView.findViewById(R.id.backup_folder_name);
            isEnabledForBackupSwitch = itemView.findViewById(R.id.backup_folder_is_used_for_backup);
        }

        private void initializeViews() {
            isEnabledForBackupSwitch.setOnCheckedChangeListener(this);
        }

        void updateFromData(BackupFolder backupFolder) {
            // A recycled holder still has its listener attached; without this flag, rebinding a
            // row would send the presenter a status change for the new folder.
            isSwitchListenerActivated = false;
            this.backupFolder = backupFolder;

            folderNameTextView.setText(backupFolder.getBucketName());
            isEnabledForBackupSwitch.setChecked(backupFolder.isEnabled());
            isSwitchListenerActivated = true;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Until setPresenter is called, toggles change only the switch on screen and are not
            // reported anywhere.
            if (presenter != null && isSwitchListenerActivated) {
                presenter.backupFolderStatusChanged(backupFolder, isChecked);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Example: two folders with bucket ids 7 and 9 keep ids 7 and 9 whatever their positions
        // in the list.
        return items.get(position).getBucketId();
    }

    public void setPresenter(BackupFolderListPresenter presenter) {
        this.presenter = presenter;
    }
}
