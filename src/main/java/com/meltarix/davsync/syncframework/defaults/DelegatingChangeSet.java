/*
 * Base for change sets whose id comes from a Single and whose transformations come from a
 * generator. Subclasses supply both through the constructor and can't override the accessors.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.jems.generator.Generator;
import org.dmfs.jems.single.Single;

public abstract class DelegatingChangeSet<T> implements ChangeSet<T> {

    public final Single<Id<T>> id;

    public final Generator<TreeTransformation<T>> treeTransformation;

    public DelegatingChangeSet(Single<Id<T>> id, Generator<TreeTransformation<T>> treeTransformation) {
        this.id = id;
        this.treeTransformation = treeTransformation;
    }

    @Override
    public final Id<T> id() {
        // Evaluated on each call, so whether repeated calls give the same id depends on the Single
        // passed in.
        return id.value();
    }

    @Override
    public final TreeTransformation<T> treeTransformation() {
        // Each call advances the generator, so two calls can yield different transformations.
        return treeTransformation.next();
    }
}
