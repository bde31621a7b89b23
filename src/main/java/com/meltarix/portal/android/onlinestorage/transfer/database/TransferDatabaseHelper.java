/*
 * Opens the SQLite database transfer.db at schema version 6 and creates or migrates its three
 * tables: backup folders, the upload queue and the download queue. Android calls onCreate when the
 * file does not exist yet and onUpgrade when the stored version is lower than 6. Each table object
 * decides which of its own steps apply, so a fresh install and an upgraded one end with the same
 * columns.
 */
package com.meltarix.portal.android.onlinestorage.transfer.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltarix.portal.android.onlinestorage.transfer.database.tables.BackupFoldersTable;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.DownloadTable;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.UploadTable;

public class TransferDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes existing installs run onUpgrade, where each table compares its own
     * version constants against the old and new numbers.
     */
    private static final int DATABASE_VERSION = 6;

    private static final String DB_NAME = "transfer.db";

    private final Context context;

    private final BackupFoldersTable backupFoldersTable;
    private final UploadTable uploadTable;
    private final DownloadTable downloadTable;

    public TransferDatabaseHelper(Context context, BackupFoldersTable backupFoldersTable) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;

        this.backupFoldersTable = backupFoldersTable;
        this.uploadTable = new UploadTable();
        this.downloadTable = new DownloadTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        backupFoldersTable.createTable(db);
        uploadTable.createTable(db);
        downloadTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every step is called on each upgrade and checks its own range; for example old 3 to new
        // 6 adds the share, device folder and size data but skips the date-taken and subfolder
        // steps.
        uploadTable.addDateTakenColumn(db, oldVersion, newVersion);
        backupFoldersTable.upgradeTable(db, oldVersion, newVersion);
        downloadTable.addExternalShares(db, oldVersion, newVersion);
        uploadTable.addExternalShares(db, oldVersion, newVersion);
        uploadTable.addDeviceFolderColumn(db, oldVersion, newVersion);
    }

    public void deleteDatabaseFile() {
        // Closing first releases the open connection before the file is removed.
        close();
        context.deleteDatabase(DB_NAME);
    }

}
