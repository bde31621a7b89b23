// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowdata;

import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.optional.Optional;
import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;

import java.util.Arrays;


/** All the given row data together. */
public final class Composite<T> implements RowData<T>
{
    private final Iterable<? extends RowData<? super T>> mDelegates;


    @SafeVarargs
    public Composite(RowData<? super T>... delegates)
    {
        this(Arrays.asList(delegates));
    }


    @SafeVarargs
    public Composite(Optional<? extends RowData<? super T>>... optionalDelegates)
    {
        this(new PresentValues<>(optionalDelegates));
    }


    public Composite(Iterable<? extends RowData<? super T>> delegates)
    {
        mDelegates = delegates;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        for (RowData<? super T> delegate : mDelegates)
        {
            builder = delegate.updatedBuilder(transactionContext, builder);
        }
        return builder;
    }
}
