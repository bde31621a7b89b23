/*
 * Declares the five provider methods that SmartDriveModule implements and fixes what each one
 * needs: a Context for most, a BackupFoldersTable as well for the transfer helper, and an already
 * built transfer helper for the sync helper.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.data.CloudCoreDataCleaner;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.BackupFoldersTable;

/**
 * Package-private, so only types in this package, such as SmartDriveModule, can implement it or
 * refer to it.
 */
interface SmartDriveModuleInterface {
    TransferDatabaseHelper provideTransferDatabaseHelper(Context context, BackupFoldersTable backupFoldersTable);

    SyncDatabaseHelper provideSyncDatabaseAccessor(TransferDatabaseHelper transferDatabaseHelper);

    PCLProvider providePCLProvider(Context context);

    HeaderProvider provideHeaderProvider(Context context);

    CloudCoreDataCleaner provideCloudCoreDataCleaner(Context context);
}
