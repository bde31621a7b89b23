/*
 * Represents a row already in the provider. It snapshots the cursor's current row into
 * ContentValues and keeps an AbsoluteRowReference built from the same cursor position. Update and
 * delete operations target that row's item Uri, and rows created through referringRow get a
 * foreign key that points at it by its id.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.rows;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.RowReference;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.DeleteUriOperation;
import com.meltarix.davsync.syncframework.android.provideroperations.references.AbsoluteRowReference;

/**
 * A Row accessed through a table Uri and a cursor pointing to an element already present in the database.
 * <p>
 * The values of the cursor's current row are copied into a ContentValues right away.
 *
 */
public final class CursorRow implements Row {

    private final ContentValues originalValues;
    private final RowReference rowReference;

    public CursorRow(Uri table, Cursor cursor) {
        // The cursor must already be positioned on the row, because both the snapshot and the
        // reference read from that same position.
        originalValues = new ContentValues(cursor.getColumnCount());
        extractContentValues(cursor);
        rowReference = new AbsoluteRowReference(table, cursor);
    }

    private void extractContentValues(Cursor cursor) {
        final String[] columnNames = cursor.getColumnNames();
        for (int i = 0, count = columnNames.length; i < count; i++) {
            // Blob columns are copied as bytes. Every other type, numbers and nulls included, is
            // read with getString, so values() returns them as strings.
            if (cursor.getType(i) == Cursor.FIELD_TYPE_BLOB) {
                originalValues.put(columnNames[i], cursor.getBlob(i));
            }
            else {
                originalValues.put(columnNames[i], cursor.getString(i));
            }
        }
    }

    @Override
    public RowReference reference() {
        return rowReference;
    }

    @Override
    public Row referringRow(Uri table, String foreignKey) {
        return new NewRelatedRow(table, rowReference, foreignKey);
    }

    @Override
    public Operation withValues(final ContentValues contentValues) {
        return new Operation() {

            @Override
            public ContentProviderOperation contentProviderOperation(RowReference rowReference) {
                // The rowReference argument is ignored. The update always goes to this row's own
                // item Uri.
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(CursorRow.this.rowReference.uri());
                builder.withValues(contentValues);
                // Yield is allowed on this update, so the provider may yield between operations of
                // a long batch at this point.
                return builder.withYieldAllowed(true).build();
            }

            @Override
            public boolean isNoOp() {
                return contentValues.size() == 0;
            }

            @Override
            public int size() {
                // Size is measured by parcelling an equivalent update operation, which gives the
                // bytes it adds to a batch transaction.
                Parcel parcel = Parcel.obtain();
                ContentProviderOperation operation = ContentProviderOperation.newUpdate(CursorRow.this.rowReference.uri())
                        .withValues(contentValues).withYieldAllowed(true).build();
                operation.writeToParcel(parcel, 0);
                int size = parcel.dataSize();
                parcel.recycle();
                return size;
            }
        };
    }

    @Override
    public Operation delete() {
        return new DeleteUriOperation(reference().uri());
    }

    @Override
    public ContentValues values() {
        // A copy is returned so callers can't change the snapshot.
        return new ContentValues(originalValues);
    }

    @Override
    public boolean hasValues() {
        // Always true, since the values were copied at construction.
        return true;
    }

    @Override
    public String toString() {
        return String.format("Row with Reference %s", rowReference);
    }

}
