package com.meltarix.portal.android.lib.util;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Improved cursor wrapper. Instead of using column indices the cursor provides access using a
 * column name.
 * <p>
 * BetterCursor cursor = new BetterCursor(querySomething());
 * <p>
 * cursor.moveToNext();
 * <p>
 * long id = cursor.getLong(Columns._ID);
 * <p>
 * int size = cursor.getInt(Columns.SIZE);
 * <p>
 * String name = cursor.getString(Columns.NAME);
 */
public class BetterCursor extends CursorWrapper {
    public BetterCursor(Cursor cursor) throws IllegalArgumentException {
        // The null check runs only after super(cursor), since a constructor must call super first;
        // a null cursor is rejected before any accessor is used.
        super(cursor);
        if (cursor == null) {
            throw new IllegalArgumentException("null cursor not allowed");
        }
    }

    /**
     * Returns the value of the requested column as a double.
     *
     * @hide
     */
    public double getDouble(String columnName) {
        // getColumnIndex returns -1 for an unknown column name, and what the wrapped cursor does
        // with -1 depends on its implementation.
        return super.getDouble(getWrappedCursor().getColumnIndex(columnName));
    }

    /**
     * Returns the value of the requested column as a float.
     *
     * @hide
     */
    public float getFloat(String columnName) {
        return super.getFloat(getWrappedCursor().getColumnIndex(columnName));
    }

    /**
     * Returns the value of the requested column as an int.
     *
     * @hide
     */
    public int getInt(String columnName) {
        return super.getInt(getWrappedCursor().getColumnIndex(columnName));
    }

    /**
     * Returns the value of the requested column as a long.
     *
     * @hide
     */
    public long getLong(String columnName) {
        return super.getLong(getWrappedCursor().getColumnIndex(columnName));
    }

    /**
     * Returns the value of the requested column as a short.
     *
     * @hide
     */
    public short getShort(String columnName) {
        return super.getShort(getWrappedCursor().getColumnIndex(columnName));
    }

    /**
     * Returns the value of the requested column as a String.
     *
     * @hide
     */
    public String getString(String columnName) {
        return super.getString(getWrappedCursor().getColumnIndex(columnName));
    }

    /**
     * Returns the value of the requested column as a Boolean.
     *
     * @hide
     */
    public boolean getBoolean(String columnName) {
        // Only a stored 1 reads as true; 0, 2, -1 and any other value read as false.
        return super.getInt(getWrappedCursor().getColumnIndex(columnName)) == 1;
    }
}
