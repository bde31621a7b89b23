/*
 * Tree operation that deletes entities by id. An entity is reduced to its id, and an iterable of
 * ids becomes a composite of one delete per id.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import org.dmfs.jems.iterable.decorators.Mapped;

public final class DeleteEntityOperation<T> extends DelegatingTreeOperation<T> {

    public <E extends Entity<?>> DeleteEntityOperation(E entity) {
        // The entity's id is taken here, at construction, so later changes to the entity don't
        // change which id gets deleted.
        this(entity.id());
    }

    public DeleteEntityOperation(Id<?> id) {
        super((TreeEditor<T> editor) -> editor.deleteEntity(id));
    }

    public DeleteEntityOperation(Iterable<? extends Id<?>> ids) {
        super(new CompositeOperation<>(new Mapped<>(DeleteEntityOperation::new, ids)));
    }
}
