/*
 * Points at a row already in a provider by a numeric id read once from a cursor. That id yields
 * the row's item Uri, a column-equals-id selection, or a plain column value, so batch operations
 * can target or link to the row without a back-reference.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.references;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.meltarix.davsync.syncframework.android.provideroperations.RowReference;

/**
 * Row reference using an absolute Uri.
 *
 */
public final class AbsoluteRowReference implements RowReference {

    private final Uri table;
    private final long rowId;

    public AbsoluteRowReference(Uri table, Cursor cursor) {
        this(table, "_id", cursor);
    }

    public AbsoluteRowReference(Uri table, String idName, Cursor cursor) {
        this.table = table;
        // The cursor must already sit on the wanted row. The id is copied here, so later cursor
        // moves don't change this reference.
        this.rowId = cursor.getLong(cursor.getColumnIndex(idName));
    }

    @Override
    public Uri uri() {
        return ContentUris.withAppendedId(table, rowId);
    }

    @Override
    public void addReferenceSelection(ContentProviderOperation.Builder builder, String column) {
        builder.withSelection(String.format("%s = ?", column), new String[] { Long.toString(rowId) });
    }

    @Override
    public void addReferenceData(ContentProviderOperation.Builder builder, String column) {
        builder.withValue(column, rowId);
    }
}
