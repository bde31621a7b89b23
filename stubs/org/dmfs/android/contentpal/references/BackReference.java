// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.references;

import android.content.ContentProviderOperation;
import android.net.Uri;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.TransactionContext;


/** A row inserted by an earlier operation of the same batch. */
public final class BackReference<T> implements RowReference<T>
{
    private final Uri mTableUri;
    private final int mIndex;


    public BackReference(Uri tableUri, int index)
    {
        mTableUri = tableUri;
        mIndex = index;
    }


    @Override
    public ContentProviderOperation.Builder putOperationBuilder(TransactionContext transactionContext)
    {
        return ContentProviderOperation.newUpdate(mTableUri).withSelection("_id = ?", new String[1]).withSelectionBackReference(0, mIndex);
    }


    @Override
    public ContentProviderOperation.Builder deleteOperationBuilder(TransactionContext transactionContext)
    {
        return ContentProviderOperation.newDelete(mTableUri).withSelection("_id = ?", new String[1]).withSelectionBackReference(0, mIndex);
    }


    @Override
    public ContentProviderOperation.Builder builderWithReferenceData(TransactionContext transactionContext, ContentProviderOperation.Builder builder, String foreignKeyColumn)
    {
        return builder.withValueBackReference(foreignKeyColumn, mIndex);
    }


    @Override
    public Predicate<T> predicate(TransactionContext transactionContext, String keyColumn)
    {
        throw new UnsupportedOperationException("Can't select by a row inserted in the same batch");
    }


    @Override
    public boolean isVirtual()
    {
        return true;
    }
}
