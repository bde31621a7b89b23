// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.transactions;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.Transaction;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.android.contentpal.references.BackReference;
import org.dmfs.android.contentpal.references.RowUriReference;
import org.dmfs.android.contentpal.references.VirtualRowReference;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;


/**
 * Collects operations and applies them in one batch. Rows inserted by a commit stay known to the transactions that follow,
 * so later operations on those virtual rows update the stored ones.
 */
public final class BaseTransaction implements Transaction
{
    private final Map<RowReference<?>, RowReference<?>> mInserted;
    private final List<Operation<?>> mOperations;


    public BaseTransaction()
    {
        this(new IdentityHashMap<>(), new ArrayList<>());
    }


    private BaseTransaction(Map<RowReference<?>, RowReference<?>> inserted, List<Operation<?>> operations)
    {
        mInserted = inserted;
        mOperations = operations;
    }


    @Override
    public Transaction with(Iterable<? extends Operation> batch)
    {
        List<Operation<?>> operations = new ArrayList<>(mOperations);
        for (Operation<?> operation : batch)
        {
            operations.add(operation);
        }
        return new BaseTransaction(mInserted, operations);
    }


    @Override
    public int size()
    {
        return mOperations.size();
    }


    @SuppressWarnings("unchecked")
    @Override
    public Transaction commit(ContentProviderClient client) throws RemoteException, OperationApplicationException
    {
        if (mOperations.isEmpty())
        {
            return this;
        }
        final Map<RowReference<?>, Integer> batchInserts = new IdentityHashMap<>();
        TransactionContext context = new TransactionContext()
        {
            @Override
            public <T> RowReference<T> resolved(RowReference<T> reference)
            {
                if (mInserted.containsKey(reference))
                {
                    return (RowReference<T>) mInserted.get(reference);
                }
                if (batchInserts.containsKey(reference))
                {
                    return new BackReference<>(((VirtualRowReference<T>) reference).table.uri(UriParams.EMPTY), batchInserts.get(reference));
                }
                return reference;
            }
        };
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(mOperations.size());
        for (Operation<?> operation : mOperations)
        {
            RowReference<?> reference = operation.reference().isPresent() ? operation.reference().value() : null;
            boolean inserts = reference instanceof VirtualRowReference && context.resolved(reference) == reference;
            operations.add(operation.contentOperationBuilder(context).build());
            if (inserts)
            {
                batchInserts.put(reference, operations.size() - 1);
            }
        }
        ContentProviderResult[] results = client.applyBatch(operations);
        for (Map.Entry<RowReference<?>, Integer> insert : batchInserts.entrySet())
        {
            mInserted.put(insert.getKey(), new RowUriReference<>(ContentUris.withAppendedId(
                    ((VirtualRowReference<?>) insert.getKey()).table.uri(UriParams.EMPTY), ContentUris.parseId(results[insert.getValue()].uri))));
        }
        return new BaseTransaction(mInserted, new ArrayList<>());
    }
}
