// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

/** Resolves row references to what they stand for in the current transaction. */
public interface TransactionContext
{
    <T> RowReference<T> resolved(RowReference<T> reference);
}
