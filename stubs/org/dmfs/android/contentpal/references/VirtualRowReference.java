// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.references;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.UriParams;


/** A row that does not exist yet: putting it inserts it into its table. Identity tells two of them apart. */
public final class VirtualRowReference<T> implements RowReference<T>
{
    public final Table<T> table;


    public VirtualRowReference(Table<T> table)
    {
        this.table = table;
    }


    @Override
    public ContentProviderOperation.Builder putOperationBuilder(TransactionContext transactionContext)
    {
        return table.insertBuilder(UriParams.EMPTY);
    }


    @Override
    public ContentProviderOperation.Builder deleteOperationBuilder(TransactionContext transactionContext)
    {
        throw new UnsupportedOperationException("Can't delete a row that has not been inserted");
    }


    @Override
    public ContentProviderOperation.Builder builderWithReferenceData(TransactionContext transactionContext, ContentProviderOperation.Builder builder, String foreignKeyColumn)
    {
        throw new UnsupportedOperationException("Can't refer to a row that has not been inserted");
    }


    @Override
    public Predicate<T> predicate(TransactionContext transactionContext, String keyColumn)
    {
        throw new UnsupportedOperationException("Can't select a row that has not been inserted");
    }


    @Override
    public boolean isVirtual()
    {
        return true;
    }
}
