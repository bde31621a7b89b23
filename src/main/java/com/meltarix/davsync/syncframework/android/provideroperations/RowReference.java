package com.meltarix.davsync.syncframework.android.provideroperations;

import android.content.ContentProviderOperation;
import android.net.Uri;

/**
 * Reference to a single row. It makes only sense for inserted rows, but there is currently no way to enforce that.
 * 
 * 
 */
public interface RowReference
{

    /**
     * Get the {@link Uri} of the referenced row.
     */
    public Uri uri();


    /**
     * Add a selection clause to a {@link ContentProviderOperation.Builder} using the reference as selection argument.
     * 
     * @param builder
     *            The {@link ContentProviderOperation.Builder} to configure.
     * @param column
     *            The name of the column to match against the reference.
     */
    public void addReferenceSelection(ContentProviderOperation.Builder builder, String column);


    /**
     * Add data using this reference for the given column.
     * 
     * @param builder
     *            The {@link ContentProviderOperation.Builder} to configure.
     * @param column
     *            The name of the column to insert the reference.
     */
    public void addReferenceData(ContentProviderOperation.Builder builder, String column);
}
