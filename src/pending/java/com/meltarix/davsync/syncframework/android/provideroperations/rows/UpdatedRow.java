/*
 * Wraps another row to produce changes against the same provider row. It reuses the wrapped row's
 * reference for updates, deletes and new related rows. It carries no values of its own, so
 * values() throws and hasValues() is false.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.rows;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.RowReference;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.DeleteUriOperation;

/**
 * A Row prepared for modification.
 * <p>
 * All updates are applied to the row referred to by the original row's reference. The reference itself doesn't
 * change.
 *
 */
public final class UpdatedRow implements Row {

    private final Row row;

    public UpdatedRow(Row row) {
        this.row = row;
    }

    @Override
    public RowReference reference() {
        return this.row.reference();
    }

    @Override
    public Row referringRow(Uri table, String foreignKey) {
        // Uses the wrapped reference, so a new related row links to the original row.
        return new NewRelatedRow(table, reference(), foreignKey);
    }

    @Override
    public Operation withValues(final ContentValues contentValues) {
        return new Operation() {

            @Override
            public ContentProviderOperation contentProviderOperation(RowReference rowReference) {

                // The update goes to the reference's Uri and is further narrowed by a selection on
                // the RawContacts _ID column, matched against that same reference.
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(UpdatedRow.this.row.reference().uri());
                // With a BackRowReference this selection is filled from an earlier batch result.
                // With an AbsoluteRowReference it compares against the fixed id.
                UpdatedRow.this.reference().addReferenceSelection(builder, ContactsContract.RawContacts._ID);
                builder.withValues(contentValues);
                return builder.build();
            }

            @Override
            public boolean isNoOp() {
                return contentValues.size() == 0;
            }

            @Override
            public int size() {
                Parcel parcel = Parcel.obtain();
                // The size is estimated from an equivalent update on the RawContacts content Uri
                // rather than the real target Uri, with the same values parcelled.
                ContentProviderOperation operation = ContentProviderOperation.newUpdate(ContactsContract.RawContacts.CONTENT_URI)
                        .withValues(contentValues).build();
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
        throw new UnsupportedOperationException("An updated row doesn't have any values.");
    }

    @Override
    public boolean hasValues() {
        return false;
    }

    @Override
    public String toString() {
        return String.format("UpdatedRow with Reference %s", reference());
    }

}
