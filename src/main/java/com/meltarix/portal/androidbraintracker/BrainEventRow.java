/*
 * Maps one tracked event to and from a row of the BrainEvent SQLite table. fromEvent renders the
 * event to its URL segment, and toContentValues supplies the values for the insert. fromCursor
 * reads stored rows back, each with the database id that removeEvents later deletes by.
 */
package com.meltarix.portal.androidbraintracker;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data of a single row in the local DB.
 */
class BrainEventRow {

    static final String TABLE_NAME = "BrainEvent";

    static final String _ID = BaseColumns._ID;
    static final String COLUMN_URL_SEGMENT_LENGTH = "url_segment_length";
    static final String COLUMN_URL_SEGMENT = "url_segment";
    static final String COLUMN_TIMESTAMP = "timestamp";

    static final String[] ALL_COLUMNS = new String[] {
        _ID,
        COLUMN_URL_SEGMENT,
        COLUMN_URL_SEGMENT_LENGTH,
        COLUMN_TIMESTAMP
    };

    final long id;

    final String urlSegment;
    final int urlSegmentLength;

    final long timestamp;

    static BrainEventRow fromEvent(@NonNull BrainEvent event) {
        String urlSegment = event.toURLSegment();
        // An id of -1 marks a row that is not yet stored; toContentValues leaves the id out, so
        // SQLite assigns the INTEGER PRIMARY KEY on insert.
        return new BrainEventRow(-1, urlSegment, urlSegment.length(), event.getTimestamp());
    }

    static List<BrainEventRow> fromCursor(@NonNull Cursor cursor) {
        List<BrainEventRow> rows = new ArrayList<>();
        // Reads from the cursor's current position to its end and never closes it, so the caller
        // owns the cursor. Column indexes are looked up by name, so the query must select all four
        // columns, as ALL_COLUMNS does.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex(_ID));
            String urlSegment = cursor.getString(cursor.getColumnIndex(COLUMN_URL_SEGMENT));
            int urlSegmentLength = cursor.getInt(cursor.getColumnIndex(COLUMN_URL_SEGMENT_LENGTH));
            long timestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_TIMESTAMP));

            rows.add(new BrainEventRow(id, urlSegment, urlSegmentLength, timestamp));
        }

        return rows;
    }

    private BrainEventRow(long id, String urlSegment, int urlSegmentLength, long timestamp) {
        this.id = id;
        this.urlSegment = urlSegment;
        this.urlSegmentLength = urlSegmentLength;
        this.timestamp = timestamp;
    }

    ContentValues toContentValues() {
        ContentValues values = new ContentValues(3);
        values.put(COLUMN_URL_SEGMENT, this.urlSegment);
        // The stored length is recomputed from the segment's char count rather than copied from
        // urlSegmentLength; the repo sums it against the batch size.
        values.put(COLUMN_URL_SEGMENT_LENGTH, this.urlSegment.length());
        values.put(COLUMN_TIMESTAMP, this.timestamp);
        return values;
    }
}
