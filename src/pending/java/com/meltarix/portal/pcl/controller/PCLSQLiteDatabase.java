/*
 * Stores PCL messages in one SQLite table and returns them as ProductCommunicationMessage objects,
 * using MicroOrm to turn objects into ContentValues and cursor rows back into objects. Each row is
 * keyed by a unique _id, so saving a message whose id is already stored replaces the whole row.
 * The shownAt column marks a row as displayed once it holds a value above zero. Only rows not yet
 * shown and valid at the given time are offered for display.
 */
package com.meltarix.portal.pcl.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.pcl.model.ProductCommunicationMessage;

import org.chalup.microorm.MicroOrm;

import timber.log.Timber;

/**
 * Implementation of the interface for a SQLite database to store PCP Messages.
 */

public class PCLSQLiteDatabase extends SQLiteOpenHelper implements PCLDatabase {

    private static final String DB_NAME = "product_communication_layer";
    /**
     * Raising this number makes onUpgrade drop and recreate the table, which discards every stored
     * message along with its shownAt and userAction.
     */
    private static final int DB_VERSION = 2;
    private final MicroOrm microOrm = new MicroOrm();
    /**
     * The table-level unique constraint with ON CONFLICT REPLACE makes a plain insert with an
     * existing _id delete the old row and insert the new one instead of failing.
     */
    private static final String CREATE_PCL_TABLE =
            "create table "+ Contract.TABLE_NAME + " (" +
                    ""+ Contract.COLUMN_ID + " text not null, " +
                    ""+ Contract.COLUMN_TYPE + " integer, " +
                    ""+ Contract.COLUMN_VALIDFROM + " INTEGER, " +
                    ""+ Contract.COLUMN_VALIDUNTIL + " INTEGER, " +
                    ""+ Contract.COLUMN_ACTION + " text, " +
                    ""+ Contract.COLUMN_ACTIONTEXT + " text, " +
                    ""+ Contract.COLUMN_HEADLINETEXT + " text, " +
                    ""+ Contract.COLUMN_TEXT + " text, " +
                    ""+ Contract.COLUMN_IMAGE + " text, " +
                    ""+ Contract.COLUMN_SHOWNAT + " INTEGER, " +
                    ""+ Contract.COLUMN_USERACTION + " text," +
                    "unique("+Contract.COLUMN_ID+") ON CONFLICT REPLACE" +
                    ");";

    /**
     * Holds only constants and cannot be instantiated; the create statement and every query build
     * their SQL from these names.
     */
    public static final class Contract {
        private Contract() {
            // block construction.
        }

        public static final String TABLE_NAME = "pcl";

        /**
         * _id is the key used by delete, both updates and getMessage, and the unique constraint on
         * it produces the replace-on-save behaviour.
         */
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_VALIDFROM = "validFrom";
        public static final String COLUMN_VALIDUNTIL = "validUntil";
        public static final String COLUMN_ACTION = "action";
        public static final String COLUMN_ACTIONTEXT = "actionText";
        public static final String COLUMN_HEADLINETEXT = "headline";
        public static final String COLUMN_TEXT = "text";
        public static final String COLUMN_IMAGE = "image";
        public static final String COLUMN_SHOWNAT = "shownAt";
        public static final String COLUMN_USERACTION = "userAction";

    }

    /**
     * The helper opens or creates the database lazily on the first getWritableDatabase or
     * getReadableDatabase call, and that call then runs onCreate or onUpgrade as needed.
     */
    public PCLSQLiteDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Inserts the message as a new row or replaces the row with the same id. The old row's shownAt
     * and userAction are lost and take whatever the new object carries, which is why the
     * controller resaves only messages whose shownAt is still zero or less.
     */
    @Override
    public void saveMessage(ProductCommunicationMessage productCommunicationMessage) {
        SQLiteDatabase database = getWritableDatabase();

        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }

        ContentValues contentValues = microOrm.toContentValues(productCommunicationMessage);

        try {
            // Replace if exists
            database.insertWithOnConflict(Contract.TABLE_NAME, null, contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e){
            // Insert failures are logged and swallowed, so callers get no signal that the save did
            // not happen.
            Timber.i(e, "Could not insert new row into pcl database");
        }

    }

    /**
     * Removes the row whose _id equals the message id; a message with no stored row deletes
     * nothing. Unlike saveMessage, exceptions from the delete are not caught.
     */
    @Override
    public void deleteMessage(ProductCommunicationMessage productCommunicationMessage) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }

        database.delete(Contract.TABLE_NAME, Contract.COLUMN_ID + " = ?",
                new String[]{productCommunicationMessage.getId()});
    }

    /**
     * Writes only the userAction column of the matching row and leaves every other column
     * untouched; with no matching id nothing changes. The provider passes either close or
     * useraction.
     */
    @Override
    public void updateUserAction(ProductCommunicationMessage productCommunicationMessage, String type) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(Contract.COLUMN_USERACTION, type);
        database.update(Contract.TABLE_NAME, values, Contract.COLUMN_ID + " = ?",
                new String[]{productCommunicationMessage.getId()});
    }

    /**
     * Stamps shownAt on the matching row. Any value above zero removes the row from
     * getMessageToDisplay's results, and the controller then neither overwrites nor deletes it.
     */
    @Override
    public void updateShownAt(ProductCommunicationMessage productCommunicationMessage, long timestamp) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(Contract.COLUMN_SHOWNAT, timestamp);
        database.update(Contract.TABLE_NAME, values, Contract.COLUMN_ID + " = ?",
                new String[]{productCommunicationMessage.getId()});

    }

    /**
     * Returns at most one message: the not-yet-shown message valid at currentTimestamp with the
     * earliest validFrom. Returns null when no row qualifies or the database cannot be opened.
     */
    @Override
    public ProductCommunicationMessage getMessageToDisplay(long currentTimestamp) {
        SQLiteDatabase database = getReadableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for read operation");
            return null;
        }
        // The bound timestamp must lie between validFrom and validUntil, with both ends inclusive,
        // and shownAt must be zero or less; the limit of 1 keeps only the first row in validFrom
        // order. For example, at timestamp 1000 with unshown rows valid 900 to 1100 and 950 to
        // 2000, the row starting at 900 is returned.
        Cursor cursor = database.query(Contract.TABLE_NAME, null, "? BETWEEN " + Contract.COLUMN_VALIDFROM +
                        " AND " + Contract.COLUMN_VALIDUNTIL + " AND " + Contract.COLUMN_SHOWNAT + " <= 0",
                new String[] {String.valueOf(currentTimestamp)}, null, null,
                Contract.COLUMN_VALIDFROM + " ASC", "1");
        // A null cursor is treated the same as an empty result.
        if (cursor == null) {
            return null;
        }

        // The finally block closes the cursor on every path, including when mapping the row
        // throws.
        try {
            if (cursor.moveToFirst()) {
                return microOrm.fromCursor(cursor, ProductCommunicationMessage.class);
            } else {
                return null;
            }
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Looks up a row by _id. Because the column is unique, at most one row can match, so the
     * ordering does not change which row comes back. Returns null for an unknown id.
     */
    @Override
    public ProductCommunicationMessage getMessage(final String id) {

        SQLiteDatabase database = getReadableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for read operation");
            return null;
        }
        Cursor cursor = database.query(Contract.TABLE_NAME, null, Contract.COLUMN_ID + " = ?",
                new String[] {id}, null, null, Contract.COLUMN_VALIDFROM + " ASC");
        if (cursor == null) {
            return null;
        }

        try {
            if (cursor.moveToFirst()) {
                return microOrm.fromCursor(cursor, ProductCommunicationMessage.class);
            } else {
                return null;
            }
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Runs when the database file does not exist yet, and again from onUpgrade after the drop.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_PCL_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from any older version drops the whole table instead of migrating it, so all
        // messages and their display and action state are reset.
        db.execSQL("DROP TABLE IF EXISTS " + Contract.TABLE_NAME);
        onCreate(db);
    }
}
