/*
 * Wraps another TypeAdapter to add NULL handling: a read returns null for a NULL column without
 * calling the wrapped adapter, and a write stores NULL for a null value; otherwise both calls pass
 * through unchanged.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm;

import android.content.ContentValues;
import android.database.Cursor;

public class OptionalTypeAdapter<T> implements TypeAdapter<T> {

    private final TypeAdapter<T> mWrappedAdapter;

    public OptionalTypeAdapter(TypeAdapter<T> adapter) {
        mWrappedAdapter = adapter;
    }

    @Override
    public T fromCursor(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        // Checked first so the wrapped adapter never sees a NULL cell.
        if (cursor.isNull(columnIndex)) {
            return null;
        } else {
            return mWrappedAdapter.fromCursor(cursor, columnName);
        }
    }

    @Override
    public void toContentValues(ContentValues contentValues, String columnName, T object) {
        if (object != null) {
            mWrappedAdapter.toContentValues(contentValues, columnName, object);
        } else {
            contentValues.putNull(columnName);
        }
    }
}
