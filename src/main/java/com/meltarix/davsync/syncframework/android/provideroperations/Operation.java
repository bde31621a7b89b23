package com.meltarix.davsync.syncframework.android.provideroperations;

import android.content.ContentProviderOperation;

/**
 * Common interface for basic ContentProvider operations. Instances can be converted to {@link ContentProviderOperation}s.
 * 
 * The main use case for this interface must be represented by keeping it's item count as small as possible, so don't implement operations which operate on a set of rows. Such set operations
 * should be implemented via {@link Operation}s operating on each item separately.
 * 
 */
public interface Operation
{
    /**
     * Create a {@link ContentProviderOperation} representing this Operation.
     * 
     * @param backreference
     *            a {@link RowReference} to a row that must have been inserted before using a build in back-references. The actual {@link RowReference} implementation depends on whether the batch was
     *            committed.
     * @return a {@link ContentProviderOperation}
     */
    public ContentProviderOperation contentProviderOperation(RowReference backreference);


    /**
     * @return An estimate of the size (in bytes) of this operation. Should a be rough estimate. It will likely match the resulting operation times 2 and a constant overhead.
     */
    int size();


    /**
     * @return whether this {@link Operation} is no-op.
     */
    boolean isNoOp();

}
