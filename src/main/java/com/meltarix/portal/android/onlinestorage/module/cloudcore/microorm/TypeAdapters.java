/*
 * Holds the stock TypeAdapter implementations for boxed primitives and String. Each one finds the
 * named column with getColumnIndexOrThrow, so an unknown name throws IllegalArgumentException,
 * then reads the current row with the matching Cursor getter. Writes go through the matching
 * ContentValues.put overload. None of them checks for NULL itself; wrapping one in
 * OptionalTypeAdapter adds that check.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm;

import android.content.ContentValues;
import android.database.Cursor;

final class TypeAdapters {

    /**
     * The private constructor stops instantiation; the class only groups the nested adapters.
     */
    private TypeAdapters() {
    }

    public static class BooleanAdapter implements TypeAdapter<Boolean> {

        @Override
        public Boolean fromCursor(Cursor cursor, String columnName) {
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            // Only a stored 1 maps to true; 0, 2 or -1 all read as false.
            return cursor.getInt(columnIndex) == 1;
        }

        @Override
        public void toContentValues(ContentValues contentValues, String columnName, Boolean object) {
            // The Boolean is stored as given; fromCursor above expects the column to read back as
            // the integer 1 for true.
            contentValues.put(columnName, object);
        }
    }

    public static class DoubleAdapter implements TypeAdapter<Double> {

        @Override
        public Double fromCursor(Cursor cursor, String columnName) {
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            // A NULL cell is not detected here; what getDouble returns for it depends on the
            // Cursor.
            return cursor.getDouble(columnIndex);
        }

        @Override
        public void toContentValues(ContentValues contentValues, String columnName, Double object) {
            contentValues.put(columnName, object);
        }
    }

    public static class FloatAdapter implements TypeAdapter<Float> {

        @Override
        public Float fromCursor(Cursor cursor, String columnName) {
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            // getFloat narrows the stored value to float, so a REAL column written from a double
            // can lose precision.
            return cursor.getFloat(columnIndex);
        }

        @Override
        public void toContentValues(ContentValues contentValues, String columnName, Float object) {
            contentValues.put(columnName, object);
        }
    }

    public static class LongAdapter implements TypeAdapter<Long> {

        @Override
        public Long fromCursor(Cursor cursor, String columnName) {
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            // Reads the full 64-bit value; IntegerAdapter and ShortAdapter below read narrower
            // types from the same kind of column.
            return cursor.getLong(columnIndex);
        }

        @Override
        public void toContentValues(ContentValues contentValues, String columnName, Long object) {
            contentValues.put(columnName, object);
        }
    }

    public static class IntegerAdapter implements TypeAdapter<Integer> {

        @Override
        public Integer fromCursor(Cursor cursor, String columnName) {
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            return cursor.getInt(columnIndex);
        }

        @Override
        public void toContentValues(ContentValues contentValues, String columnName, Integer object) {
            contentValues.put(columnName, object);
        }
    }

    public static class ShortAdapter implements TypeAdapter<Short> {

        @Override
        public Short fromCursor(Cursor cursor, String columnName) {
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            // For values outside -32768..32767, what getShort returns is implementation-defined.
            return cursor.getShort(columnIndex);
        }

        @Override
        public void toContentValues(ContentValues contentValues, String columnName, Short object) {
            contentValues.put(columnName, object);
        }
    }

    public static class StringAdapter implements TypeAdapter<String> {

        @Override
        public String fromCursor(Cursor cursor, String columnName) {
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            return cursor.getString(columnIndex);
        }

        @Override
        public void toContentValues(ContentValues contentValues, String columnName, String object) {
            contentValues.put(columnName, object);
        }
    }
}
