package com.meltarix.davsync.syncframework.android.provideroperations;

/**
 * A batch of {@link Operation}s to be committed into similar {@link ContentProviderOperation}s.
 * 
 */
public interface OperationsBatch extends Iterable<Operation>
{
    /**
     * @return An estimate of the size (in bytes) of this batch. Should be rough estimate. It will likely be the sum of all it's operations times 2 and a constant overhead.
     */
    int size();
}
