/*
 * Forwards every TreeEditor call unchanged to the wrapped editor, except subtreeEditor, whose
 * result goes through the decorator function before it is returned. Since every subtree editor the
 * delegate hands out is decorated this way, callers can add behaviour to nested levels, while
 * edits and commit on the current level go straight to the delegate.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import org.dmfs.jems.function.Function;

/**
 * A {@link TreeEditor} that wraps another {@link TreeEditor} and applies a decorator to any returned subtree editor.
 *
 * @param <T>
 *         The type of the current directory.
 */
public final class SubTreeEditorDecorator<T> implements TreeEditor<T>
{
    public final TreeEditor<T> delegate;
    /**
     * Takes and returns editors of unknown element type, so subtreeEditor casts the result back.
     */
    public final Function<? super TreeEditor<?>, ? extends TreeEditor<?>> subTreeEditorDecorator;


    /**
     * Note the argument order: decorator first, then the editor to wrap.
     */
    public SubTreeEditorDecorator(Function<? super TreeEditor<?>, ? extends TreeEditor<?>> decorator, TreeEditor<T> editor)
    {
        this.delegate = editor;
        this.subTreeEditorDecorator = decorator;
    }


    @Override
    public void delete()
    {
        delegate.delete();
    }


    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        delegate.deleteEntity(id);
    }


    @Override
    public void deleteEntity(HashId id)
    {
        delegate.deleteEntity(id);
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        delegate.putEntity(entity);
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id)
            throws OutOfSyncException
    {
        // The cast is unchecked, so a decorator returning an editor for another type only fails
        // later on use. An OutOfSyncException from the delegate propagates before the decorator
        // runs.
        return (TreeEditor<V>) subTreeEditorDecorator.value(delegate.subtreeEditor(id));
    }


    @Override
    public void commit(String syncToken, OnCommitCallback<T> onCommitCallback)
            throws EditorException, RemoteException, OperationApplicationException
    {
        delegate.commit(syncToken, onCommitCallback);
    }
}
