/*
 * Refers to a row produced by an earlier operation in the same ContentProviderOperation batch,
 * identified by that operation's index in the batch.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.references;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.meltarix.davsync.syncframework.android.provideroperations.RowReference;

/**
 * RowReference pointing to an earlier result of a batch operation.
 */
public final class BackRowReference implements RowReference {

    private final Uri uri;
    private final int backReference;

    public BackRowReference(Uri uri, int backReference) {
        this.uri = uri;
        this.backReference = backReference;
    }

    @Override
    public Uri uri() {
        // Returns the Uri given at construction unchanged, not one derived from the batch result.
        return uri;
    }

    @Override
    public void addReferenceSelection(ContentProviderOperation.Builder builder, String column) {
        // The "-1" is only a placeholder. The back-reference below replaces selection argument 0
        // with the result of operation backReference when the batch runs.
        builder.withSelection(String.format("%s = ?", column), new String[] { "-1" });
        builder.withSelectionBackReference(0, backReference);
    }

    @Override
    public void addReferenceData(ContentProviderOperation.Builder builder, String column) {
        builder.withValueBackReference(column, backReference);
    }
}
