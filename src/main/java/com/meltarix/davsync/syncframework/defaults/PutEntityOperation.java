package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import org.dmfs.jems.iterable.decorators.Mapped;

/**
 * An operation to carry out an entity put to a {@link TreeEditor}.
 *
 * @param <Parent>
 *         The type of the current subtree this operation operates on.
 */
public final class PutEntityOperation<Parent> extends DelegatingTreeOperation<Parent>
{
    public PutEntityOperation(Iterable<? extends Entity<?>> entities)
    {
        // Each entity becomes its own single-entity operation; the composite runs them in
        // iteration order, and an empty iterable yields an operation that puts nothing.
        super(new CompositeOperation<>(new Mapped<>(PutEntityOperation::new, entities)));
    }


    public PutEntityOperation(Entity<?> entity)
    {
        // The put is deferred until the operation is applied to an editor.
        super(editor -> editor.putEntity(entity));
    }
}
