/*
 * Deletes the single row at a given uri with yielding allowed, ignores the back reference and
 * never reports itself as a no-op.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.RowReference;

public class DeleteUriOperation implements Operation
{
    private final Uri uri;


    public DeleteUriOperation(Uri uri)
    {
        this.uri = uri;
    }


    @Override
    public ContentProviderOperation contentProviderOperation(RowReference backReference)
    {
        return ContentProviderOperation.newDelete(uri).withYieldAllowed(true).build();
    }


    @Override
    public int size()
    {
        // Two bytes per uri character plus 40, so a 50-character uri gives 50 * 2 + 4 + 36 = 140.
        return uri.toString().length() * 2 + 4 + 36;
    }


    @Override
    public boolean isNoOp()
    {
        return false;
    }

}
