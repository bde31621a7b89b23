// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

import android.content.ContentProviderOperation;


/** A reference to a row, either a stored one or a virtual one that a transaction inserts. */
public interface RowReference<T>
{
    ContentProviderOperation.Builder putOperationBuilder(TransactionContext transactionContext);

    ContentProviderOperation.Builder deleteOperationBuilder(TransactionContext transactionContext);

    ContentProviderOperation.Builder builderWithReferenceData(TransactionContext transactionContext, ContentProviderOperation.Builder builder, String foreignKeyColumn);

    Predicate<T> predicate(TransactionContext transactionContext, String keyColumn);

    boolean isVirtual();
}
