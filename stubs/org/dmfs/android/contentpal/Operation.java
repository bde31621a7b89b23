// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

import android.content.ContentProviderOperation;

import org.dmfs.jems.optional.Optional;


/** One provider operation; its reference is the row it inserts or changes, if any. */
public interface Operation<T>
{
    Optional<RowReference<T>> reference();

    ContentProviderOperation.Builder contentOperationBuilder(TransactionContext transactionContext) throws UnsupportedOperationException;
}
