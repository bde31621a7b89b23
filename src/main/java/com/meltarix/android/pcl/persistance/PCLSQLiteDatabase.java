/*
 * Stores messages in one SQLite table named pcl, one row per id, through Android's open-helper,
 * which creates the table on first use and upgrades it when the version changes. Each write first
 * gets the writable database and, if it is null, only logs and returns. Each read does the same
 * with the readable database and returns an empty list, null or false. Rows are mapped through the
 * message's own content-values and cursor conversions, and every read is ordered by validFrom
 * ascending. Upgrades run fixed in-code steps for older versions, then one SQL asset script per
 * version step, and drop and recreate the table if any script throws.
 */
package com.meltarix.android.pcl.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.persistance.migration.SqlScriptExecutor;
import com.meltarix.portal.android.lib.util.Io;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class PCLSQLiteDatabase extends SQLiteOpenHelper implements PCLDatabase {

    /**
     * Raising this makes the helper call onUpgrade, which then asks for one script per step; going
     * from 12 to 13, for example, asks for pcl_from_12_to_13.sql.
     */
    private static final int DB_VERSION = 13;
    private static final String DB_TABLE_PCL = "pcl";

    /**
     * Kept so that onUpgrade can reach the app assets that hold the migration scripts.
     */
    public final Context context;

    public PCLSQLiteDatabase(final Context context, String databaseName) {
        // Passing a null cursor factory makes the helper use the default cursors.
        super(context, databaseName, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void saveMessage(final PCLMessage message) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }

        ContentValues contentValues = message.toContentValues();
        try {
            // Replacing writes a whole new row, so a column missing from the message's content
            // values goes back to its default or null instead of keeping its stored value.
            database.insertWithOnConflict(DB_TABLE_PCL, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            // What ever happens just log, do not bother normal flow with an exception
            Timber.i(e, "Could not insert new row into " + DB_TABLE_PCL + " database");
        }
    }

    @Override
    public void deleteMessage(final String messageId) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }

        // Deleting an id that has no row removes zero rows and is not an error.
        database.delete(DB_TABLE_PCL, "_id = ?", new String[] { messageId });
    }

    @Override
    public void updateUserAction(final PCLMessage message, final String userAction) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }

        ContentValues values = new ContentValues();
        // getMessagesToDisplay offers a message only while this value is null or empty, so storing
        // any other text takes it out of regular display.
        values.put("userAction", userAction);

        // Only the row with the message's id changes; an id that is not stored updates nothing.
        database.update(DB_TABLE_PCL, values, "_id = ?", new String[] { message.getId() });
    }

    @Override
    public void updateValidFromDate(final PCLMessage message, final long validFrom) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }

        ContentValues values = new ContentValues();
        // validFrom is the lower bound in both display queries and the sort key of every list
        // query, so moving it changes when a message becomes eligible and where it sits in the
        // results.
        values.put("validFrom", validFrom);

        database.update(DB_TABLE_PCL, values, "_id = ?", new String[]{message.getId()});
    }

    @Override
    public void updateActiveState(final String messageId, final boolean isActive) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }

        ContentValues values = new ContentValues();
        // SQLite keeps the boolean as 1 or 0; rows that were never updated keep the column default
        // of 0.
        values.put("isActive", isActive);

        database.update(DB_TABLE_PCL, values, "_id = ?", new String[]{messageId});
    }

    @Override
    public void updateShownAt(final PCLMessage message, final long shownAt) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }

        ContentValues values = new ContentValues();
        values.put("shownAt", shownAt);

        database.update(DB_TABLE_PCL, values, "_id = ?", new String[]{message.getId()});
    }

    @Override
    public List<PCLMessage> getMessagesToDisplay(long timestamp) {
        SQLiteDatabase database = getReadableDatabase();
        if (database == null) {
            Timber.d("Could not open SQLiteDatabase for read operation");
            return Collections.emptyList();
        }

        // BETWEEN includes both ends, so with validFrom 100 and validUntil 200 the timestamps 100
        // and 200 match and 201 does not. Only rows whose userAction is null or empty are
        // returned.
        Cursor cursor = database.query(DB_TABLE_PCL,
                null,
                "? BETWEEN validFrom AND validUntil AND (userAction IS NULL OR "
                        + "userAction = '')",
                new String[] { String.valueOf(timestamp) },
                null,
                null,
                "validFrom ASC");

        return createPCLMessageListFromCursorAnClose(cursor);
    }

    @Override
    public List<PCLMessage> getPersistentMessagesToDisplay(long timestamp) {
        SQLiteDatabase database = getReadableDatabase();
        if (database == null) {
            Timber.d("Could not open SQLiteDatabase for read operation");
            return Collections.emptyList();
        }

        // Returns rows that carry a userAction and have displayType 2. An empty userAction counts
        // as set here, so a displayType 2 row with '' matches both this query and
        // getMessagesToDisplay.
        Cursor cursor = database.query(DB_TABLE_PCL,
                null,
                "? BETWEEN validFrom AND validUntil AND userAction"
                        + " IS NOT NULL AND displayType = 2",
                new String[] { String.valueOf(timestamp) },
                null,
                null,
                "validFrom ASC");

        return createPCLMessageListFromCursorAnClose(cursor);
    }

    /**
     * Converts rows in cursor order and closes the cursor in every case. A null cursor gives an
     * empty list. If a conversion throws partway, the error is only logged and the messages read
     * up to that point are returned.
     */
    public final List<PCLMessage> createPCLMessageListFromCursorAnClose(Cursor cursor) {
        List<PCLMessage> messages = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    messages.add(PCLMessage.fromCursor(cursor));
                }

            } catch (Exception e) {
                Timber.e(e, "error while trying to parse cursor");
            } finally {
                Io.closeQuietly(cursor);
            }
        }

        return messages;
    }

    @Override
    public PCLMessage getMessage(String messageId) {
        SQLiteDatabase database = getReadableDatabase();
        if (database == null) {
            Timber.d("Could not open SqliteDatabase for read operation");
            return null;
        }

        Cursor cursor = null;
        PCLMessage message = null;
        try {
            // onCreate declares _id unique, so at most one row can match and the sort order has no
            // effect here.
            cursor = database.query(DB_TABLE_PCL, null, "_id = ?", new String[]{messageId}, null, null, "validFrom ASC");
            // With no matching row, message stays null; a query or conversion error is logged and
            // also yields null.
            if (cursor.moveToFirst()) {
                message = PCLMessage.fromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e, "error while trying to parse cursor");
        } finally {
            Io.closeQuietly(cursor);
        }

        return message;
    }

    @Override
    public List<PCLMessage> getMessagesByTag(final String tag) {
        SQLiteDatabase database = getReadableDatabase();
        if (database == null) {
            Timber.d("Could not open SqliteDatabase for read operation");
            return Collections.emptyList();
        }

        Cursor cursor = null;
        try {
            cursor = database.query(DB_TABLE_PCL, null, "tag = ?",
                    new String[]{tag},
                    null, null, "validFrom ASC");

            // Query errors are caught below and fall through to the empty list at the end.
            return createPCLMessageListFromCursorAnClose(cursor);
        } catch (Exception e) {
            Timber.e(e, "error while trying to parse cursor");
        } finally {
            Io.closeQuietly(cursor);
        }

        return Collections.emptyList();
    }

    @Override
    public List<PCLMessage> getAllMessages() {
        SQLiteDatabase database = getReadableDatabase();
        if (database == null) {
            Timber.d("Could not open SqliteDatabase for read operation");
            return Collections.emptyList();
        }

        Cursor cursor = null;
        try {
            cursor = database.query(DB_TABLE_PCL, null, null, null, null, null, "validFrom ASC");

            // As with the tag query, a query error ends in the empty list returned at the end.
            return createPCLMessageListFromCursorAnClose(cursor);
        } catch (Exception e) {
            Timber.e(e, "error while trying to parse cursor");
        } finally {
            Io.closeQuietly(cursor);
        }

        return Collections.emptyList();
    }

    @Override
    public void incrementDisplayCount(final PCLMessage message) {
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for write operation");
            return;
        }

        // The increment is done inside SQLite, so it builds on the stored count, not on any count
        // held in the message object; rows inserted without a counter start from the column
        // default of 0.
        database.execSQL("UPDATE " + DB_TABLE_PCL + " SET displayCounter=displayCounter+1 WHERE _id =?", new String[] {
                String.valueOf(message.getId()) });
    }

    @Override
    public boolean existsInDb(String messageId) {
        final SQLiteDatabase database = getReadableDatabase();
        if (database == null) {
            Timber.d("Could not open SQliteDatabase for read operation");
            return false;
        }

        boolean messageExistsInDb = false;
        Cursor cursor = null;
        try {
            cursor = database.query(DB_TABLE_PCL, null, "_id = ?", new String[]{messageId}, null, null, "validFrom ASC");
            // The count is the number of rows with this id, so any value above zero means the id
            // is stored. Exceptions are not caught here and reach the caller.
            if (cursor.getCount() > 0) {
                messageExistsInDb = true;
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return messageExistsInDb;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Besides the explicit replace in saveMessage, the table-level unique(_id) ON CONFLICT
        // REPLACE makes any insert with an existing id replace that row. New rows get
        // displayCounter 0, displayType 1 and isActive 0 unless values are given.
        final String sqlCreateStatement = "create table " + DB_TABLE_PCL + " (" +
                "_id text not null, " +
                "type integer, " +
                "campaign text, " +
                "variant text, " +
                "validFrom INTEGER, " +
                "validUntil INTEGER, " +
                "firstAction text, " +
                "secondAction text, " +
                "firstActionText text, " +
                "secondActionText text, " +
                "firstActionHighlight INTEGER, " +
                "secondActionHighlight INTEGER, " +
                "important INTEGER, " +
                "headline text, " +
                "subtitle text, " +
                "text text, " +
                "image text, " +
                "icon text, " +
                "shownAt INTEGER, " +
                "userAction text," +
                "displayCounter INTEGER DEFAULT 0," +
                "displayFilter text," +
                "displayType INTEGER DEFAULT 1," +
                "showNewBadge INTEGER, " +
                "trackerSectionPrefix text," +
                "tag text," +
                "isActive boolean DEFAULT 0," +
                "unique(_id) ON CONFLICT REPLACE);";
        db.execSQL(sqlCreateStatement);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, final int oldVersion, int newVersion) {
        // Databases below version 4 are not migrated: the table is dropped and rebuilt at the
        // current schema, and the return skips every later step, including the scripts.
        if (oldVersion < 4) {
            db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_PCL);
            onCreate(db);
            return;
        } else if (oldVersion < 5) {
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD closeButtonText text");
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD showNewBadge integer");
        }

        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD trackerSectionPrefix text");
        }

        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD firstAction text");
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD secondAction text");
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD firstActionText text");
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD secondActionText text");
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD firstActionHighlight INTEGER");
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD secondActionHighlight INTEGER");
            db.execSQL("ALTER TABLE " + DB_TABLE_PCL + " ADD important INTEGER");

            //migrate old actions
            ContentValues values = new ContentValues();
            values.put("userAction", "someaction"); //we simply set an action to make sure that these messages
                                                    //are not shown again as regular, not yet acted-on messages
            db.update(DB_TABLE_PCL, values, null, null);
        }

        try {
            // Scripts start from the old version even after the ALTER blocks above have run. With
            // oldVersion 6 and newVersion 13, for example, the executor is asked for
            // pcl_from_6_to_7.sql through pcl_from_12_to_13.sql in that order.
            runUpdateScripts(oldVersion, newVersion, new SqlScriptExecutor(db, context.getAssets()));
        } catch (Exception ex) {
            Log.e("PCLSQLiteDatabase", "Update db failed to upgrade [" + DB_TABLE_PCL + "] table, fallback to a clean DB", ex);
            // Any script failure throws away every stored message and rebuilds the table at the
            // current schema, together with the ALTER changes made above.
            db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_PCL);
            this.onCreate(db);
        }
    }

    /**
     * Locale.US keeps the digits in the file name ASCII whatever the device locale is. If
     * oldVersion is not below newVersion, no script is requested.
     */
    public final void runUpdateScripts(int oldVersion, int newVersion, SqlScriptExecutor executor) {
        while (oldVersion < newVersion) {
            String filename = String.format(Locale.US, "pcl_from_%d_to_%d.sql",
                    oldVersion,
                    oldVersion + 1);
            Timber.d("Looking for migration file: %s", filename);
            executor.executeSqlScript(filename);
            // Only the local copy of the parameter moves forward; the caller's value is not
            // changed.
            oldVersion++;
        }
    }
}
