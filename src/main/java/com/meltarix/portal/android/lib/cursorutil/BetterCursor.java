/*
 * Lets callers read a cursor column by its name instead of its index. Each getter looks up the
 * index in the wrapped cursor, then reads the value through the CursorWrapper at that index.
 */
package com.meltarix.portal.android.lib.cursorutil;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A {@link android.database.CursorWrapper} around {@link Cursor} that facilitates cursor access.
 * For example the getX(Xyz_TablesConst.COLUMN) instead of getX(getColumnIndex(Xyz_TablesConst.COLUMN)
 */
public class BetterCursor extends CursorWrapper {

    public BetterCursor(Cursor cursor) throws IllegalArgumentException {
        super(cursor);
        // The null check has to follow super(cursor) because Java requires the superclass
        // constructor call to come first, so a null cursor is rejected only after the wrapper is
        // built.
        if (cursor == null) {
            throw new IllegalArgumentException("null cursor not allowed");
        }
    }

    public double getDouble(String name) {
        return super.getDouble(getWrappedCursor().getColumnIndex(name));
    }

    public float getFloat(String name) {
        return super.getFloat(getWrappedCursor().getColumnIndex(name));
    }

    public int getInt(String name) {
        return super.getInt(getWrappedCursor().getColumnIndex(name));
    }

    public long getLong(String name) {
        return super.getLong(getWrappedCursor().getColumnIndex(name));
    }

    public short getShort(String name) {
        return super.getShort(getWrappedCursor().getColumnIndex(name));
    }

    public String getString(String name) {
        return super.getString(getWrappedCursor().getColumnIndex(name));
    }

    public boolean getBoolean(String columName) {
        // Only a stored 1 reads as true; 0, 2, -1 or any other integer reads as false.
        return super.getInt(getWrappedCursor().getColumnIndex(columName)) == 1;
    }

}
