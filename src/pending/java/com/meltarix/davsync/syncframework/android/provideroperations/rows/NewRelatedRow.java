/*
 * Describes a row still to be inserted into a table, with a foreign-key column filled from a
 * reference to another row. Until its insert is built, the row refers to itself only weakly.
 * Building the insert records the reference it is given, so rows created through referringRow can
 * link to it within the same batch.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.rows;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.RowReference;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.DeleteUriOperation;
import com.meltarix.davsync.syncframework.android.provideroperations.references.WeakRowReference;

/**
 * A new row inserted to refer to an existing row's foreign key.
 *
 */
public final class NewRelatedRow implements Row {

    private final Uri table;
    private final RowReference rowReference;
    private final String foreignKeyColumn;
    /**
     * Starts as a weak self-reference and is replaced when contentProviderOperation runs. It is
     * the only field that changes.
     */
    private RowReference selfRowReference = new WeakRowReference(this);

    public NewRelatedRow(Uri table, RowReference rowReference, String foreignKeyColumn) {
        this.table = table;
        this.rowReference = rowReference;
        this.foreignKeyColumn = foreignKeyColumn;
    }

    @Override
    public RowReference reference() {
        return selfRowReference;
    }

    @Override
    public Row referringRow(Uri table, String foreignKey) {
        return new NewRelatedRow(table, new WeakRowReference(this), foreignKey);
    }

    @Override
    public Operation withValues(final ContentValues contentValues) {
        return new Operation() {

            @Override
            public ContentProviderOperation contentProviderOperation(RowReference rowReference) {
                // The caller passes the reference the new row will have once the batch runs.
                // Storing it unblocks WeakRowReferences that point to this row.
                selfRowReference = rowReference;
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(table);
                // The foreign key comes from the referenced row, either as a fixed id or as a
                // back-reference to an earlier batch result.
                NewRelatedRow.this.rowReference.addReferenceData(builder, foreignKeyColumn);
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
                contentValues.writeToParcel(parcel, 0);
                // estimated size of the parcelled values plus the table uri and a fixed overhead
                int size = parcel.dataSize() + (table.toString().length() << 1) + 4 + 36 + 64 + 32;
                parcel.recycle();
                return size;
            }
        };
    }

    @Override
    public Operation delete() {
        // Before the insert is built, this reference is still weak, so asking for its Uri throws
        // IllegalStateException.
        return new DeleteUriOperation(selfRowReference.uri());
    }

    @Override
    public ContentValues values() {
        throw new UnsupportedOperationException("A new row doesn't have any values yet.");
    }

    @Override
    public boolean hasValues() {
        return false;
    }

    @Override
    public String toString() {
        return String.format("NewRelatedRow with Reference %s, relates to %s", selfRowReference, rowReference);
    }

}
