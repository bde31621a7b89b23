/*
 * Hands out the storage-layer objects for the app's dependency graph: a transfer database helper,
 * a sync helper built on top of it, a PCL provider over a named database, a header provider and a
 * data cleaner. Each method creates its object with new, so any sharing of instances must come
 * from scoping or caching outside this class. The sync helper takes a finished transfer helper, so
 * that helper has to exist first.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.android.pcl.persistance.PclDatabaseProvider;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.data.CloudCoreDataCleaner;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.BackupFoldersTable;

public class SmartDriveModule implements SmartDriveModuleInterface {

    @Override
    public TransferDatabaseHelper provideTransferDatabaseHelper(Context context, BackupFoldersTable backupFoldersTable) {
        return new TransferDatabaseHelper(context, backupFoldersTable);
    }

    @Override
    public SyncDatabaseHelper provideSyncDatabaseAccessor(TransferDatabaseHelper transferDatabaseHelper) {
        return new SyncDatabaseHelper(transferDatabaseHelper);
    }

    @Override
    public PCLProvider providePCLProvider(Context context) {
        // Gets the database from the PclDatabaseProvider singleton under the fixed name
        // OnlineStoragePcl.db, so changing that string changes which database the PCL provider
        // wraps.
        return new PCLProvider(PclDatabaseProvider.getInstance().getPclDatabase(context, "OnlineStoragePcl.db"));
    }

    @Override
    public HeaderProvider provideHeaderProvider(Context context) {
        return new HeaderProvider(context);
    }

    @Override
    public CloudCoreDataCleaner provideCloudCoreDataCleaner(Context context) {
        return new CloudCoreDataCleaner(context);
    }
}
