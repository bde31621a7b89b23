// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.TransactionContext;


public final class Not<T> implements Predicate<T>
{
    private final Predicate<? super T> mPredicate;


    public Not(Predicate<? super T> predicate)
    {
        mPredicate = predicate;
    }


    @Override
    public CharSequence selection(TransactionContext transactionContext)
    {
        return "not (" + mPredicate.selection(transactionContext) + ")";
    }


    @Override
    public Iterable<String> arguments(TransactionContext transactionContext)
    {
        return mPredicate.arguments(transactionContext);
    }
}
