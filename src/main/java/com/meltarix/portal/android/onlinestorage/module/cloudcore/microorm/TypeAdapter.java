/*
 * Two-way conversion between one named column of a Cursor row or ContentValues and a Java value.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm;

import android.content.ContentValues;
import android.database.Cursor;

public interface TypeAdapter<T> {

    T fromCursor(Cursor cursor, String columnName);
    void toContentValues(ContentValues contentValues, String columnName, T object);
}
