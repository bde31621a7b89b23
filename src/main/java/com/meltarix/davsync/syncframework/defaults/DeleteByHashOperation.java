/*
 * Tree operation that deletes entities by hash id, either a single one or an iterable of them. For
 * the iterable it maps each hash to its own single-hash operation and runs them as one composite.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import org.dmfs.jems.iterable.decorators.Mapped;

public final class DeleteByHashOperation<T> extends DelegatingTreeOperation<T> {
    public DeleteByHashOperation(HashId hashId) {
        super((TreeEditor<T> editor) -> editor.deleteEntity(hashId));
    }

    public DeleteByHashOperation(Iterable<HashId> hashIds) {
        super(new CompositeOperation<>(new Mapped<>(DeleteByHashOperation::new, hashIds)));
    }
}
