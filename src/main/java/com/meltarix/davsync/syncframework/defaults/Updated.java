/*
 * Holds the given entity only when its values differ, by the type's valuesEqual, from the entity
 * with the same id in directoryFrom; otherwise it is absent.
 */
package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.single.Single;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Type;

import org.dmfs.jems.optional.adapters.Conditional;
import org.dmfs.jems.optional.decorators.DelegatingOptional;

public final class Updated<T extends Entity<T>> extends DelegatingOptional<T>
{
    public Updated(Type<T> type, Directory<?> directoryFrom, T entity)
    {
        super(new Conditional<T>(
                entityToCompare -> {
                    // The cast is unchecked because directoryFrom holds entities of unknown type;
                    // the lookup uses the compared entity's own id.
                    return !type.valuesEqual((T) directoryFrom.entity(entityToCompare.id()), entityToCompare);
                },
                (Single<T>) () -> entity));
    }
}
