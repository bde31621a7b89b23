package com.meltarix.davsync.syncframework.android.provideroperations;

/**
 * A query is an {@link Iterable} of {@link Row}s. Queries should be iterated only once, other wise the behavior is not specified and might change in future versions.
 * 
 */
public interface Query extends Iterable<Row>
{
}
