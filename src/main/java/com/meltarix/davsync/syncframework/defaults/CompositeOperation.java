/*
 * Bundles tree operations into one operation that applies each delegate to the same editor in
 * iteration order. The first exception stops the loop, so later delegates are not applied, and
 * this class does not undo the earlier ones.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.exceptions.PatchException;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncframework.model.TreeOperation;

import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.jems.iterable.elementary.Seq;

/**
 * An operation that assembles multiple operations into one operation.
 *
 */
public final class CompositeOperation<T> implements TreeOperation<T>
{
    public final Iterable<? extends TreeOperation<T>> delegates;


    @SafeVarargs
    public CompositeOperation(TreeOperation<T>... delegates)
    {
        // Seq presents the varargs array as an Iterable; with no arguments, the composite does
        // nothing when applied.
        this(new Seq<>(delegates));
    }


    public CompositeOperation(Iterable<? extends TreeOperation<T>> delegates)
    {
        this.delegates = delegates;
    }


    @Override
    public void apply(TreeEditor<T> dataSet) throws OutOfSyncException, PatchException, EditorException, RemoteException, OperationApplicationException, ProtocolException
    {
        for (TreeOperation<T> operation : delegates)
        {
            operation.apply(dataSet);
        }
    }
}
