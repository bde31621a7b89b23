package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.Type;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.decorators.Mapped;

/**
 * An operation to apply updates to a tree editor.
 *
 * @param <T>
 *         The type of the current subtree this operation operates on.
 */
public final class UpdateOperation<T> extends DelegatingTreeOperation<T>
{
    public UpdateOperation(Directory<T> oldData, Iterable<Entity<?>> newData)
    {
        // Only entities that are new, or whose values differ from the stored one, are put;
        // unchanged entities produce no operation.
        super(new CompositeOperation<>(new Mapped<>(PutEntityOperation::new, new Sieved<Entity<?>>(
                item -> !oldData.contains(item.id()) ||
                        !((Type) item.id().type()).valuesEqual(item, oldData.entity(item.id())),
                newData))));
    }


    public <E extends Entity<E>> UpdateOperation(E oldEntity, E newEntity)
    {
        // Decided eagerly at construction; equal values give an operation that does nothing.
        super(oldEntity.<E>id().type().valuesEqual(oldEntity, newEntity) ? new NoOpTreeOperation<>() : new PutEntityOperation<>(newEntity));
    }

}
