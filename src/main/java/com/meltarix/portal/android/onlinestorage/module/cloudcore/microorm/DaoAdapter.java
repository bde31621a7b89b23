package com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * @param <T> the data item.
 */
interface DaoAdapter<T> {

    /**
     * @return the projection columns.
     */
    String[] getProjection();

    /**
     * @return the instance filled from the cursor.
     */
    T fromCursor(Cursor cursor, T instance);

    /**
     * @return the content values.
     */
    ContentValues toContentValues(ContentValues contentValues, T item);

    /**
     * @return the columns to write on.
     */
    String[] getWritableColumns();

    /**
     * @return the object entity.
     */
    T createInstance();

    /**
     * @return the content values.
     */
    ContentValues createContentValues();
}
