/*
 * Turns a change set into one tree operation. It opens a subtree editor at the change set's id and
 * applies each operation of the change set's transformation to that editor in order. It then runs
 * a final step on the same editor, which by default is a commit with the given version and
 * optional callback. Editor, remote and batch failures pass through unchanged, while any other
 * exception from the final step is wrapped in a SyncError.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.SyncError;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncframework.model.TreeOperation;

/**
 * Apply a {@link ChangeSet} to a {@link TreeEditor}.
 *
 */
public final class ApplyChangeSetOperation<P, C> extends DelegatingTreeOperation<P>
{
    public ApplyChangeSetOperation(ChangeSet<C> changeSet, String version)
    {
        this(changeSet, version, null);
    }


    public ApplyChangeSetOperation(ChangeSet<C> changeSet, String version, OnCommitCallback<C> onCommit)
    {
        this(changeSet, editor -> editor.commit(version, onCommit));
    }


    public ApplyChangeSetOperation(ChangeSet<C> changeSet, FragileProcedure<? super TreeEditor<C>, Exception> after)
    {
        super(editor ->
        {
            TreeEditor<C> subTreeEditor = editor.subtreeEditor(changeSet.id());
            // the tree transformation is an Iterator, wrap it to iterate over its operations
            for (TreeOperation<C> treeOperation : (Iterable<TreeOperation<C>>) changeSet::treeTransformation)
            {
                treeOperation.apply(subTreeEditor);
            }
            try
            {
                // Runs only after every operation has been applied; an exception from any
                // operation leaves the method before this step is reached.
                after.process(subTreeEditor);
            }
            catch (EditorException | RemoteException | OperationApplicationException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new SyncError("Unexpected error", e);
            }

        });
    }
}
