// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.operations;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.jems.optional.Optional;


/** Lets the provider yield after the operation. */
public final class Yieldable<T> implements Operation<T>
{
    private final Operation<T> mDelegate;


    public Yieldable(Operation<T> delegate)
    {
        mDelegate = delegate;
    }


    @Override
    public Optional<RowReference<T>> reference()
    {
        return mDelegate.reference();
    }


    @Override
    public ContentProviderOperation.Builder contentOperationBuilder(TransactionContext transactionContext) throws UnsupportedOperationException
    {
        return mDelegate.contentOperationBuilder(transactionContext).withYieldAllowed(true);
    }
}
