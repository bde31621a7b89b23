/*
 * Base for tree operations that a subclass constructor builds from a lambda or a composed
 * operation. apply() hands the editor straight to the delegate and lets any of its exceptions
 * propagate. Subclasses only choose the delegate, and unlike the other delegating bases here,
 * apply() is not final.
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

public abstract class DelegatingTreeOperation<T> implements TreeOperation<T> {

    public final TreeOperation<T> delegate;

    public DelegatingTreeOperation(TreeOperation<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void apply(TreeEditor<T> editor)
            throws OutOfSyncException, PatchException, EditorException, RemoteException, OperationApplicationException, ProtocolException {
        delegate.apply(editor);
    }
}
