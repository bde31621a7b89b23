package com.meltarix.portal.androidbraintracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.List;

/**
 * Writes tracked events into a local DB and retrieves them when needed.
 */
class BrainEventsRepo extends SQLiteOpenHelper {

    /**
     * Default limit, in characters of stored URL segments, that triggers a flush.
     */
    static final int DEFAULT_BATCH_SIZE = 1000;

    private static final int    DATABASE_VERSION = 1;
    private static final String DATABASE_NAME    = "BrainTracker";

    private static final String SQL_CREATE_ENTRIES =
        "CREATE TABLE " + BrainEventRow.TABLE_NAME + " (" +
            BrainEventRow._ID + " INTEGER PRIMARY KEY, " +
            BrainEventRow.COLUMN_URL_SEGMENT + " TEXT NOT NULL, " +
            BrainEventRow.COLUMN_URL_SEGMENT_LENGTH + " INTEGER NOT NULL, " +
            BrainEventRow.COLUMN_TIMESTAMP + " INTEGER NOT NULL" +
            ")";

    private static final String SQL_TOTAL_EVENTS_LENGTH =
        "SELECT SUM(" + BrainEventRow.COLUMN_URL_SEGMENT_LENGTH + ") FROM " + BrainEventRow.TABLE_NAME;

    private static final String SQL_DELETE_ENTRIES =
        "DROP TABLE IF EXISTS " + BrainEventRow.TABLE_NAME;

    /**
     * Single process-wide instance, so every tracker and job uses the same database helper and
     * settings.
     */
    @SuppressWarnings("FieldCanBeLocal") // by intent
    private static BrainEventsRepo instance;

    /**
     * Fixed by whichever call creates the instance first; later debug flags are ignored.
     */
    private final boolean debug;

    /**
     * Stays 0 until setBatchSize runs, and with 0 every save reports the limit as reached.
     */
    private int             batchSize;
    @Nullable
    private BaseURLCreator baseURLCreator;

    /**
     * Returns the DB instance, creating it if needed.
     *
     * @param context Context required for database creation.
     * @param debug True if logging is enabled.
     * @return The DB, ready to read data from.
     */
    @VisibleForTesting
    static BrainEventsRepo getInstance(Context context, boolean debug) {
        if (instance == null) {
            // Double-checked creation, so at most one helper is built when threads race.
            synchronized (BrainEventsRepo.class) { // for thread safety
                if (instance == null) {
                    // The application context is kept so that no Activity outlives its lifetime
                    // through the singleton.
                    instance = new BrainEventsRepo(context.getApplicationContext(), debug);
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the instance.
     *
     * @param instance The new instance to keep.
     */
    @VisibleForTesting
    static void setInstance(BrainEventsRepo instance) {
        BrainEventsRepo.instance = instance;
    }


    private BrainEventsRepo(Context context, boolean debug) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.debug = debug;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On any version change the table is dropped and rebuilt, so queued events are lost rather
        // than migrated.
        clear(db);
    }


    /**
     * Saves an event into the local DB.
     *
     * @param trackedEvent The tracked event.
     * @return If the the total length recommendation for tracked events has been reached.
     */
    boolean saveEvent(@NonNull BrainEvent trackedEvent) {
        BrainEventRow row = BrainEventRow.fromEvent(trackedEvent);

        SQLiteDatabase db = getWritableDatabase();
        db.insertOrThrow(BrainEventRow.TABLE_NAME, null, row.toContentValues());

        // The length is summed again after each insert, so a full table scan runs on every save.
        int totalLength = getTotalEventsLength();
        logDebug("Tracked new event, total length is now " + totalLength);
        // True once the summed segment length reaches the batch size; for example, with a limit of
        // 1000, stored segments of 600 and 400 characters trigger a flush.
        return  totalLength >= batchSize;
    }

    /**
     * Returns the total length of all recent events recorded in the local DB.
     *
     * @return Amount of characters of all BrainEvents.
     */
    @VisibleForTesting
    int getTotalEventsLength() {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(SQL_TOTAL_EVENTS_LENGTH, null);

            if (cursor.moveToFirst()) {
                // SUM over an empty table gives NULL, which getInt reads as 0.
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @NonNull
    List<BrainEventRow> getAllEvents() {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(
            BrainEventRow.TABLE_NAME, BrainEventRow.ALL_COLUMNS,
            null, null, null, null, null
        );

        return parseAndCloseCursor(cursor);
    }


    @NonNull
    private List<BrainEventRow> parseAndCloseCursor(@Nullable Cursor cursor) {
        if (cursor != null) {
            List<BrainEventRow> events = BrainEventRow.fromCursor(cursor);
            cursor.close();
            return events;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Removes events from the local DB.
     *
     * @param events The events to remove.
     */
    void removeEvents(@NonNull List<BrainEventRow> events) {
        SQLiteDatabase db = getWritableDatabase();
        // All deletes run in one transaction, so either the whole batch is removed or none of it
        // is.
        db.beginTransaction();
        try {
            for (BrainEventRow event : events) {
                db.delete(BrainEventRow.TABLE_NAME,
                          BrainEventRow._ID + " = ?",
                          new String[]{String.valueOf(event.id)}
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Clears cached data (all saved events).
     */
    void clear() {
        clear(getWritableDatabase());
    }

    @SuppressLint("CommitPrefEdits")
    private void clear(SQLiteDatabase db) {
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }

    @Nullable
    BaseURLCreator getBaseURLCreator() {
        return baseURLCreator;
    }

    void setBaseURLCreator(@Nullable BaseURLCreator baseURLCreator) {
        this.baseURLCreator = baseURLCreator;
    }

    int getBatchSize() {
        return batchSize;
    }

    void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    private void logDebug(String message) {
        if (this.debug) {
            Log.d(BrainTracker.LOG_TAG, message);
        }
    }
}
