// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.batches;

import org.dmfs.android.contentpal.Operation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/** A batch whose first operation lets the provider yield. */
public final class Yieldable<T> implements Iterable<Operation<?>>
{
    private final Iterable<? extends Operation> mDelegate;


    public Yieldable(Iterable<? extends Operation> delegate)
    {
        mDelegate = delegate;
    }


    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Iterator<Operation<?>> iterator()
    {
        List<Operation<?>> operations = new ArrayList<>();
        for (Operation<?> operation : mDelegate)
        {
            operations.add(operations.isEmpty() ? new org.dmfs.android.contentpal.operations.Yieldable(operation) : operation);
        }
        return operations.iterator();
    }
}
