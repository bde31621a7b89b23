/*
 * Delegates to whatever reference the given row currently reports. It fails if the row still
 * reports this object, which means the row has not yet produced its own reference. NewRelatedRow
 * starts with such a weak reference to itself and swaps it out when its insert operation is built.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.references;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.RowReference;

/**
 * A Reference to another row that can only used when the referenced row gets committed in the same batch.
 *
 */
public final class WeakRowReference implements RowReference {

    private final Row row;

    public WeakRowReference(Row row) {
        this.row = row;
    }

    @Override
    public Uri uri() {
        return rowReference().uri();
    }

    @Override
    public void addReferenceSelection(ContentProviderOperation.Builder builder, String column) {
        rowReference().addReferenceSelection(builder, column);
    }

    @Override
    public void addReferenceData(ContentProviderOperation.Builder builder, String column) {
        rowReference().addReferenceData(builder, column);
    }

    private RowReference rowReference() {
        RowReference rowReference = row.reference();
        // This is an identity check. A row whose reference() is still this weak reference would
        // otherwise make the delegation call itself without end.
        if (rowReference == this) {
            throw new IllegalStateException(String.format("Referred row %s has not been committed yet.", row));
        }
        else {
            return rowReference;
        }
    }
}
