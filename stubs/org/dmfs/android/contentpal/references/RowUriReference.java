// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.references;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.net.Uri;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.predicates.EqArg;


/** A stored row, by its Uri (which carries the table's query parameters). */
public final class RowUriReference<T> implements RowReference<T>
{
    private final Uri mRowUri;


    public RowUriReference(Uri rowUri)
    {
        mRowUri = rowUri;
    }


    @Override
    public ContentProviderOperation.Builder putOperationBuilder(TransactionContext transactionContext)
    {
        return ContentProviderOperation.newUpdate(mRowUri);
    }


    @Override
    public ContentProviderOperation.Builder deleteOperationBuilder(TransactionContext transactionContext)
    {
        return ContentProviderOperation.newDelete(mRowUri);
    }


    @Override
    public ContentProviderOperation.Builder builderWithReferenceData(TransactionContext transactionContext, ContentProviderOperation.Builder builder, String foreignKeyColumn)
    {
        return builder.withValue(foreignKeyColumn, ContentUris.parseId(mRowUri));
    }


    @Override
    public Predicate<T> predicate(TransactionContext transactionContext, String keyColumn)
    {
        return new EqArg<>(keyColumn, ContentUris.parseId(mRowUri));
    }


    @Override
    public boolean isVirtual()
    {
        return false;
    }
}
