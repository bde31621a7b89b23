/*
 * Describes the download queue table: its column names, the SQL that creates it at the current
 * schema, and the one migration that adds external share columns to databases older than version
 * 4. Each row is one queued download for an account, with status, failure data, resource details,
 * download URL, eTag and optional share data.
 */
package com.meltarix.portal.android.onlinestorage.transfer.database.tables;

import android.database.sqlite.SQLiteDatabase;

@SuppressWarnings("PMD.ServiceOrDaoClassShouldEndWithImplRule")
public final class DownloadTable {
    public static final String TABLENAME = "download_queue";

    /**
     * addExternalShares runs only when the stored version is below this value and the target
     * version reaches it.
     */
    private static final int INTRODUCED_EXTERNAL_SHARE_COLUMNS_VERISON = 4;

    public static class Columns {
        public static final String ACCOUNT = "account";

        public static final String STATUS = "status";

        public static final String FAILURE_COUNTER = "failureCounter";

        public static final String FAILURE_TYPE = "failureType";

        public static final String NAME = "name";

        public static final String PARENT_KEY = "parentKey";

        public static final String SIZE = "size";

        public static final String RESOURCE_TYPE = "resourceType";

        public static final String RESOURCE_KEY = "resourceKey";

        public static final String DOWNLOAD_URL = "downloadUrl";

        public static final String ETAG = "eTag";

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
        // The auto-incremented _id is not listed in Columns; DownloadQueueRow maps it by its
        // literal name.
        buff.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        buff.append(", ").append(Columns.ACCOUNT).append(" STRING NOT NULL");
        buff.append(",").append(Columns.STATUS).append(" INTEGER NOT NULL");
        buff.append(",").append(Columns.FAILURE_TYPE).append(" TEXT");
        buff.append(",").append(Columns.FAILURE_COUNTER).append(" INTEGER NOT NULL");
        buff.append(",").append(Columns.NAME).append(" TEXT NOT NULL");
        buff.append(",").append(Columns.SIZE).append(" BIGINTEGER NOT NULL");
        buff.append(",").append(Columns.RESOURCE_TYPE).append(" INTEGER NOT NULL");
        buff.append(",").append(Columns.RESOURCE_KEY).append(" TEXT NOT NULL");
        buff.append(",").append(Columns.PARENT_KEY).append(" TEXT NOT NULL");
        buff.append(",").append(Columns.DOWNLOAD_URL).append(" TEXT");
        buff.append(",").append(Columns.ETAG).append(" TEXT");
        buff.append(",").append(Columns.SHARE_OWNER_ID).append(" TEXT");
        buff.append(",").append(Columns.SHARE_HASH).append(" TEXT");
        buff.append(",").append(Columns.SHARE_PIN).append(" TEXT");
        // The pair of resource key and account is unique, so a resource can be queued only once
        // per account, and a second insert with the same pair violates the constraint.
        buff.append(",").append(" UNIQUE (");
        buff.append(Columns.RESOURCE_KEY).append(" ").append(",").append(" ").append(Columns.ACCOUNT);
        buff.append(")");
        buff.append(")").append(";");

        db.execSQL(buff.toString());
    }

    public void addExternalShares(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The added columns are nullable, so existing rows get NULL share data; their order (hash,
        // pin, owner) differs from createTable (owner, hash, pin), so columns must be read by
        // name, not position.
        if (oldVersion < INTRODUCED_EXTERNAL_SHARE_COLUMNS_VERISON && newVersion >= INTRODUCED_EXTERNAL_SHARE_COLUMNS_VERISON) {
            db.execSQL("ALTER TABLE " + TABLENAME + " ADD " + Columns.SHARE_HASH + " TEXT");
            db.execSQL("ALTER TABLE " + TABLENAME + " ADD " + Columns.SHARE_PIN + " TEXT");
            db.execSQL("ALTER TABLE " + TABLENAME + " ADD " + Columns.SHARE_OWNER_ID + " TEXT");
        }
    }

}
