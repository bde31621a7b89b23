// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.TransactionContext;


public abstract class DelegatingPredicate<T> implements Predicate<T>
{
    private final Predicate<T> mDelegate;


    public DelegatingPredicate(Predicate<T> delegate)
    {
        mDelegate = delegate;
    }


    @Override
    public final CharSequence selection(TransactionContext transactionContext)
    {
        return mDelegate.selection(transactionContext);
    }


    @Override
    public final Iterable<String> arguments(TransactionContext transactionContext)
    {
        return mDelegate.arguments(transactionContext);
    }
}
