/*
 * Maps TrackingStep objects to and from Android database rows whose column names match the step's
 * five text fields. Reads go through readString, which yields null for an absent column or SQL
 * NULL. Writes put the raw fields, so a null tracking state stays null in the row rather than
 * becoming the INITIAL name that the getter reports. The instance methods and their static
 * parse-prefixed twins have identical bodies and must be kept in step.
 */
package com.meltarix.portal.trackandtrace.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class TrackingStepConverter {

    /**
     * Reads the cursor's current row without moving it. The fields are assigned directly, so a
     * missing state stays null and the getter's INITIAL fallback does not apply.
     */
    public TrackingStep toSingleRow(Cursor cursor) {
        TrackingStep object = new TrackingStep();
        object.carrierTimestamp = readString(cursor, "carrierTimestamp");
        object.carrierMessage = readString(cursor, "carrierMessage");
        object.trackingState = readString(cursor, "trackingState");
        object.carrierTrackingLocation = readString(cursor, "carrierTrackingLocation");
        object.carrierTrackingCountry = readString(cursor, "carrierTrackingCountry");
        return object;
    }

    public static TrackingStep parseToSingleRow(Cursor cursor) {
        TrackingStep object = new TrackingStep();
        object.carrierTimestamp = readString(cursor, "carrierTimestamp");
        object.carrierMessage = readString(cursor, "carrierMessage");
        object.trackingState = readString(cursor, "trackingState");
        object.carrierTrackingLocation = readString(cursor, "carrierTrackingLocation");
        object.carrierTrackingCountry = readString(cursor, "carrierTrackingCountry");
        return object;
    }

    /**
     * Advances with moveToNext before each read, so rows are taken from just after the current
     * position. A cursor before its first row yields all of them, while a cursor on row 3 starts
     * at row 4. An empty cursor gives an empty list, and the cursor is not closed.
     */
    public List<TrackingStep> toList(Cursor cursor) {
        List<TrackingStep> values = new ArrayList<TrackingStep>();
        while (cursor.moveToNext()) {
            values.add(toSingleRow(cursor));
        }
        return values;
    }

    public static List<TrackingStep> parseToList(Cursor cursor) {
        List<TrackingStep> values = new ArrayList<TrackingStep>();
        while (cursor.moveToNext()) {
            values.add(parseToSingleRow(cursor));
        }
        return values;
    }

    /**
     * Writes every field, nulls included, under the column names that toSingleRow reads, so
     * writing a step and reading it back restores the same field values.
     */
    public ContentValues toContentValues(TrackingStep object) {
        ContentValues values = new ContentValues();
        values.put("carrierTimestamp", object.carrierTimestamp);
        values.put("carrierMessage", object.carrierMessage);
        values.put("trackingState", object.trackingState);
        values.put("carrierTrackingLocation", object.carrierTrackingLocation);
        values.put("carrierTrackingCountry", object.carrierTrackingCountry);
        return values;
    }

    public static ContentValues parseToContentValues(TrackingStep object) {
        ContentValues values = new ContentValues();
        values.put("carrierTimestamp", object.carrierTimestamp);
        values.put("carrierMessage", object.carrierMessage);
        values.put("trackingState", object.trackingState);
        values.put("carrierTrackingLocation", object.carrierTrackingLocation);
        values.put("carrierTrackingCountry", object.carrierTrackingCountry);
        return values;
    }

    /**
     * An absent column gives 0, and SQL NULL is not checked here.
     */
    public static int readInt(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getInt(index) : 0;
    }

    public static float readFloat(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getFloat(index) : 0;
    }

    public static double readDouble(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getDouble(index) : 0;
    }

    public static short readShort(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getShort(index) : 0;
    }

    public static long readLong(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getLong(index) : 0;
    }

    /**
     * True only for the stored value 1. For example, 2 gives false.
     */
    public static boolean readBoolean(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getInt(index) == 1 : false;
    }

    /**
     * Null when the column is absent or holds SQL NULL, otherwise the value read at that index.
     */
    public static Integer readBoxedInt(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getInt(index) : null : null;
    }

    public static Float readBoxedFloat(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getFloat(index) : null : null;
    }

    public static Double readBoxedDouble(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getDouble(index) : null : null;
    }

    public static Short readBoxedShort(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getShort(index) : null : null;
    }

    public static Long readBoxedLong(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getLong(index) : null : null;
    }

    public static Boolean readBoxedBoolean(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getInt(index) == 1 : null : null;
    }

    /**
     * This is the only reader the step mappings use. It returns null for an absent column and for
     * SQL NULL alike.
     */
    public static String readString(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getString(index) : null : null;
    }

    /**
     * Returns the stored bytes, or null under the same absent-or-NULL rule.
     */
    public static byte[] readBlob(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getBlob(index) : null : null;
    }

}
