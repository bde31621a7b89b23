/*
 * Describes the upload queue table: its column names, the SQL for the current schema, and three
 * migrations that each add columns introduced at a given database version. createTable already
 * contains every column, so the migrations only matter for databases created before versions 2, 4
 * or 5. The helper calls them in that ascending order during an upgrade.
 */
package com.meltarix.portal.android.onlinestorage.transfer.database.tables;

import android.database.sqlite.SQLiteDatabase;

public final class UploadTable {
    public static final String TABLENAME = "upload_queue";

    /**
     * Each constant is the first schema version that has the column; a step runs only when the
     * stored version is below it and the target reaches it.
     */
    private static final int INTRODUCED_DATE_TAKEN_VERSION = 2;
    private static final int INTRODUCED_DEVICE_FOLDER_VERSION = 5;
    private static final int INTRODUCED_EXTERNAL_SHARES = 4;
    public static class Columns {

        public static final String ID = "_id";

        public static final String ACCOUNT = "account";

        public static final String STATUS = "status";

        public static final String FAILURE_COUNTER = "failureCounter";

        public static final String FAILURE_TYPE = "failureType";

        public static final String NAME = "name";

        public static final String DATA_URI = "dataUri";

        public static final String PARENT_KEY = "parentKey";

        public static final String SIZE = "size";

        /**
         * The column is named resourceKey even though the constant is RESOURCE_ID.
         */
        public static final String RESOURCE_ID = "resourceKey";

        public static final String UPLOAD_URL = "uploadUrl";

        public static final String CONFLICT_RESOLUTION = "conflictResolution";

        public static final String CACHE_DATA_URI = "cacheDataUri";

        public static final String CHECKSUM = "checksum";

        public static final String IS_NEW_FILE = "is_new_file";

        public static final String MEDIA_ID = "media_id";

        public static final String DATE_TAKEN = "date_taken";

        public static final String FILE_TYPE = "file_type";

        public static final String DEVICE_FOLDER_NAME = "device_folder_name";

        public static final String SHARE_HASH = "shareHash";
        public static final String SHARE_PIN = "sharePin";
        public static final String SHARE_OWNER_ID = "shareOwnerId";

        private Columns() {

        }
    }

    public void createTable(SQLiteDatabase db) {
        StringBuilder buff = new StringBuilder();
        buff.append("CREATE TABLE ").append(TABLENAME);
        buff.append(" (");
        // Only _id is assigned by the database; inserts must supply the NOT NULL columns account,
        // status, failureCounter, name, size, dataUri, parentKey, is_new_file, media_id and
        // file_type.
        buff.append(Columns.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        buff.append(", ").append(Columns.ACCOUNT).append(" STRING NOT NULL");
        buff.append(",").append(Columns.STATUS).append(" INTEGER NOT NULL");
        buff.append(",").append(Columns.FAILURE_TYPE).append(" TEXT");
        buff.append(",").append(Columns.FAILURE_COUNTER).append(" INTEGER NOT NULL");
        buff.append(",").append(Columns.NAME).append(" TEXT NOT NULL");
        buff.append(",").append(Columns.SIZE).append(" BIGINTEGER NOT NULL");
        buff.append(",").append(Columns.DATA_URI).append(" TEXT NOT NULL");
        buff.append(",").append(Columns.PARENT_KEY).append(" TEXT NOT NULL");
        buff.append(",").append(Columns.CONFLICT_RESOLUTION).append(" INTEGER");
        buff.append(",").append(Columns.CACHE_DATA_URI).append(" TEXT");
        buff.append(",").append(Columns.RESOURCE_ID).append(" TEXT");
        buff.append(",").append(Columns.UPLOAD_URL).append(" TEXT");
        buff.append(",").append(Columns.CHECKSUM).append(" TEXT");
        buff.append(",").append(Columns.IS_NEW_FILE).append(" INTEGER NOT NULL");
        buff.append(",").append(Columns.MEDIA_ID).append(" INTEGER NOT NULL");
        // date_taken, device_folder_name and the share columns are nullable, matching what the
        // migrations add to older tables.
        buff.append(",").append(Columns.DATE_TAKEN).append(" INTEGER");
        buff.append(",").append(Columns.FILE_TYPE).append(" INTEGER NOT NULL");
        buff.append(",").append(Columns.DEVICE_FOLDER_NAME).append(" TEXT");
        buff.append(",").append(Columns.SHARE_OWNER_ID).append(" TEXT");
        buff.append(",").append(Columns.SHARE_HASH).append(" TEXT");
        buff.append(",").append(Columns.SHARE_PIN).append(" TEXT");

        buff.append(")").append(";");
        db.execSQL(buff.toString());
    }

    public void addDateTakenColumn(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLite adds a column to a filled table only if it is nullable or has a default, so no
        // NOT NULL here; for old 1 and new 6 it is added, and for old 2 it already exists and the
        // step is skipped.
        if ((oldVersion < INTRODUCED_DATE_TAKEN_VERSION) && (newVersion >= INTRODUCED_DATE_TAKEN_VERSION)) {
            db.execSQL("ALTER TABLE " + TABLENAME + " ADD COLUMN " + Columns.DATE_TAKEN + " INTEGER ");
        }
    }

    public void addDeviceFolderColumn(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For old 3 and new 6 this runs (3 is below 5); upgraded tables get device_folder_name
        // after the share columns, the reverse of createTable, so columns are read by name.
        if ((oldVersion < INTRODUCED_DEVICE_FOLDER_VERSION) && (newVersion >= INTRODUCED_DEVICE_FOLDER_VERSION)) {
            db.execSQL("ALTER TABLE " + TABLENAME + " ADD COLUMN " + Columns.DEVICE_FOLDER_NAME + " TEXT ");
        }
    }

    public void addExternalShares(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds hash, pin and owner in that order, all nullable, so existing uploads end up with
        // NULL share data.
        if (oldVersion < INTRODUCED_EXTERNAL_SHARES && newVersion >= INTRODUCED_EXTERNAL_SHARES) {
            db.execSQL("ALTER TABLE " + TABLENAME + " ADD " + Columns.SHARE_HASH + " TEXT");
            db.execSQL("ALTER TABLE " + TABLENAME + " ADD " + Columns.SHARE_PIN + " TEXT");
            db.execSQL("ALTER TABLE " + TABLENAME + " ADD " + Columns.SHARE_OWNER_ID + " TEXT");
        }
    }
}
