// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

/** A selection with its arguments. */
public interface Predicate<T>
{
    CharSequence selection(TransactionContext transactionContext);

    Iterable<String> arguments(TransactionContext transactionContext);
}
