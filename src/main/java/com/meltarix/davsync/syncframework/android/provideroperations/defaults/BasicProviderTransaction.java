/*
 * Turns a list of operations into one ContentProviderOperation batch and applies it with a single
 * applyBatch call. Each operation is built with a BatchReference that holds its own position in
 * the batch. That reference resolves through reference() on each call: before commit it gives a
 * BackRowReference into the pending batch, and after commit it gives a reference that reads the
 * row id from the stored results. The uris list records each built operation's target uri by batch
 * position, so back references can be formed before any results exist.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.ProviderTransaction;
import com.meltarix.davsync.syncframework.android.provideroperations.RowReference;
import com.meltarix.davsync.syncframework.android.provideroperations.references.BackRowReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A {@link ProviderTransaction} implementation which simply send the complete list of operations to the {@link ContentProviderClient}.
 * 
 */
public final class BasicProviderTransaction implements ProviderTransaction
{

    /**
     * Copied so that changes to the caller's list, such as BasicOperationsQueue clearing it after
     * commit, don't reach this transaction.
     */
    private final List<Operation> operations;
    /**
     * Filled only after applyBatch. It is indexed like the batch, because applyBatch returns one
     * result per operation.
     */
    private final List<ContentProviderResult> results;
    /**
     * Filled while the batch is built, in the same order, so uris.get(i) is the target of batch
     * entry i.
     */
    private final List<Uri> uris;
    private boolean isCommitted;


    public BasicProviderTransaction(List<Operation> operations)
    {
        this.operations = new ArrayList<Operation>(operations);
        results = new ArrayList<ContentProviderResult>(operations.size());
        uris = new ArrayList<Uri>(operations.size());
    }


    @Override
    public void commit(ContentProviderClient provider) throws OperationApplicationException, RemoteException
    {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>(operations.size());
        for (Operation operation : operations)
        {
            // Operations with a negative size estimate are left out and take no batch position.
            if (operation.size() >= 0)
            {
                ContentProviderOperation contentOperation = operation
                        .contentProviderOperation(new BatchReference(batch.size()));
                batch.add(contentOperation);
                uris.add(contentOperation.getUri());
            }
        }
        ContentProviderResult[] results = provider.applyBatch(batch);
        // Set only after applyBatch returns. If it throws, references keep resolving in their
        // pending form.
        isCommitted = true;
        this.results.addAll(Arrays.asList(results));
    }


    /**
     * The form is chosen on every call, so a BatchReference made while building switches to the
     * committed form once commit has finished. Before commit, the index must already have an entry
     * in uris.
     */
    private RowReference reference(final int backReference)
    {
        if (!isCommitted)
        {
            return new BackRowReference(uris.get(backReference), backReference);
        }
        else
        {
            return new RowReference()
            {

                @Override
                public Uri uri()
                {
                    return results.get(backReference).uri;
                }


                @Override
                public void addReferenceSelection(ContentProviderOperation.Builder builder, String column)
                {
                    // The selection is "column = ?" with the id parsed from the last path segment
                    // of the result uri; a result uri ending in /17 gives the argument "17".
                    builder.withSelection(String.format("%s = ?", column),
                            new String[] { Long.toString(ContentUris.parseId(results.get(backReference).uri)) });
                }


                @Override
                public void addReferenceData(ContentProviderOperation.Builder builder, String column)
                {
                    // Stores the same parsed id, as a long, in the column.
                    builder.withValue(column, ContentUris.parseId(results.get(backReference).uri));
                }
            };
        }
    }

    /**
     * Holds only a batch index and forwards each call to reference(), so it does not fix the
     * commit state at creation.
     */
    private final class BatchReference implements RowReference
    {
        private final int backReference;


        public BatchReference(int backReference)
        {
            this.backReference = backReference;
        }


        @Override
        public Uri uri()
        {
            return reference(backReference).uri();
        }


        @Override
        public void addReferenceSelection(ContentProviderOperation.Builder builder, String column)
        {
            reference(backReference).addReferenceSelection(builder, column);
        }


        @Override
        public void addReferenceData(ContentProviderOperation.Builder builder, String column)
        {
            reference(backReference).addReferenceData(builder, column);
        }
    }
}
