/*
 * Defines the backup folder table, with one row per device folder holding its name, path, last
 * photo and video ids, enabled and subfolder flags and size in bytes. createTable writes the
 * current schema. upgradeTable brings older schemas forward: it rebuilds version 1 tables, and
 * otherwise adds the subfolder flag and hands size setup to the injected migrator.
 */
package com.meltarix.portal.android.onlinestorage.transfer.database.tables;

import android.database.sqlite.SQLiteDatabase;

import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeMigrator;

public class BackupFoldersTable {

    public static final String TABLE_NAME = "Folders";

    private static final int INTRODUCED_INCLUDE_SUBFOLDERS_FLAG_VERSION = 3;
    private static final int INTRODUCED_FOLDER_SIZE_VERSION = 6;

    private final BackupFolderSizeMigrator backupFolderSizeMigrator;

    public BackupFoldersTable(BackupFolderSizeMigrator backupFolderSizeMigrator) {
        this.backupFolderSizeMigrator = backupFolderSizeMigrator;
    }

    public void createTable(SQLiteDatabase db) {
        StringBuilder buff = new StringBuilder();
        buff.append("CREATE TABLE ").append(TABLE_NAME);
        buff.append(" (");
        // SQLite gives BIGINTEGER integer affinity and BOOLEAN numeric affinity; id is unique but
        // not the primary key, and inserts must supply name, both last ids and size_bytes because
        // they are NOT NULL.
        buff.append(Columns.ID).append(" BIGINTEGER UNIQUE");
        buff.append(",").append(Columns.NAME).append(" TEXT NOT NULL");
        buff.append(",").append(Columns.PATH).append(" TEXT");
        buff.append(",").append(Columns.LAST_PHOTO_ID).append(" BIGINTEGER NOT NULL");
        buff.append(",").append(Columns.LAST_VIDEO_ID).append(" BIGINTEGER NOT NULL");
        buff.append(",").append(Columns.IS_ENABLED).append(" BOOLEAN");
        buff.append(",").append(Columns.INCLUDE_SUBFOLDERS).append(" BOOLEAN");
        buff.append(",").append(Columns.SIZE_BYTES).append(" BIGINTEGER NOT NULL");
        buff.append(")").append(";");

        db.execSQL(buff.toString());
    }

    /**
     * A version 1 table is rebuilt. Otherwise the subfolders step runs only when the old version
     * is 2, and the size step when it is 2, 3, 4 or 5.
     */
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rebuilding drops every stored folder row, but the new table already has all current
        // columns.
        if (oldVersion <= 1) {
            reCreateTable(db);
        } else if (oldVersion < INTRODUCED_INCLUDE_SUBFOLDERS_FLAG_VERSION && newVersion >= INTRODUCED_INCLUDE_SUBFOLDERS_FLAG_VERSION) {
            // The column name is written out here and matches Columns.INCLUDE_SUBFOLDERS, so a
            // rename has to change both.
            db.execSQL("ALTER TABLE " + BackupFoldersTable.TABLE_NAME + " ADD include_subfolders BOOLEAN");
        }
        // Excluding version 1 skips the migrator after a rebuild; for old 3 and new 6 the rebuild
        // and the subfolder step are skipped (3 is not below 3) but the migrator runs.
        if (oldVersion > 1 && oldVersion < INTRODUCED_FOLDER_SIZE_VERSION) {
            backupFolderSizeMigrator.initBackupFolderSizeBytes(db);
        }
    }

    private void reCreateTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        createTable(db);
    }

    @SuppressWarnings("PMD.ServiceOrDaoClassShouldEndWithImplRule")
    public static class Columns {

        public static final String ID = "id";

        public static final String NAME = "name";

        public static final String PATH = "path";

        public static final String LAST_PHOTO_ID = "last_photo_id";

        public static final String LAST_VIDEO_ID = "last_video_id";

        public static final String IS_ENABLED = "is_enabled";

        public static final String INCLUDE_SUBFOLDERS = "include_subfolders";

        public static final String SIZE_BYTES = "size_bytes";

        private Columns() {
        }

    }

}
