// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.TransactionContext;

import java.util.Arrays;


/** A fixed selection with fixed arguments. */
public class Plain<T> implements Predicate<T>
{
    private final String mSelection;
    private final String[] mArgs;


    public Plain(String selection, String... args)
    {
        mSelection = selection;
        mArgs = args;
    }


    @Override
    public final CharSequence selection(TransactionContext transactionContext)
    {
        return mSelection;
    }


    @Override
    public final Iterable<String> arguments(TransactionContext transactionContext)
    {
        return Arrays.asList(mArgs);
    }
}
