/*
 * Runs as a command that first syncs the backup folder records and then returns every folder held
 * in the sync database.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;

import java.util.List;

import javax.inject.Inject;

public class LoadBackupFolderListCommand implements Command<List<BackupFolder>> {

    @Inject SyncDatabaseHelper syncDatabaseHelper;
    protected BackupFolderHelperTools tools;
    /**
     * Injection runs inside the constructor through the application component, so
     * ComponentProvider must be ready before any instance is built. That call is what fills
     * syncDatabaseHelper.
     */
    public LoadBackupFolderListCommand() {
        ComponentProvider.getApplicationComponent().inject(this);
        tools = new BackupFolderHelperTools();
    }

    @Override
    public List<BackupFolder> doCommand() throws CommandException {
        // Syncing runs before the query so the returned list reflects its changes; an exception
        // thrown by the sync skips the query entirely.
        tools.syncBackupFolders();
        return syncDatabaseHelper.queryAllFolders();
    }

}
