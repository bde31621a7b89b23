// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.transactions;

import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.TransactionContext;


/** Resolves every reference to itself (queries outside of transactions). */
public final class EmptyTransactionContext implements TransactionContext
{
    public static final TransactionContext INSTANCE = new EmptyTransactionContext();


    @Override
    public <T> RowReference<T> resolved(RowReference<T> reference)
    {
        return reference;
    }
}
