/*
 * Identifies an entity of a given type by an ordered sequence of objects. equals compares the
 * types and then the objects pair by pair. hashCode folds the objects' hashes, and hashId hashes
 * their string forms with Sha1Id.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

import org.dmfs.iterables.SingletonIterable;
import org.dmfs.iterables.composite.Zipped;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.single.elementary.Reduced;

public final class ObjectId<T> implements Id<T> {

    /**
     * A fresh object for each instance, so it can't equal any element of the sequences being
     * compared.
     */
    public final Object testObject = new Object();

    public final Type<T> type;

    public final Iterable<Object> objects;

    public ObjectId(Type<T> type, Iterable<Object> objects) {
        this.type = type;
        this.objects = objects;
    }

    public ObjectId(Type<T> type, Object... objects) {
        this(type, new Seq<>(objects));
    }

    @Override
    public Type<T> type() {
        return type;
    }

    @Override
    public HashId hashId() {
        // Rebuilt on each call from the objects' toString values, tagged with "objectId" and the
        // type.
        return new Sha1Id("objectId", type, new Mapped<>(Object::toString, objects));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectId) {
            ObjectId that = (ObjectId) obj;
            // Zipped pairs the sequences element by element with equals, and First looks for any
            // false pair. With sentinels, (a) against (a,b) pairs (a,a) as true and then
            // (sentinel,b) as false, so the ids differ.
            if (that.type.equals(type)) {
                // the sentinel at the end of both sequences makes sequences of different length unequal
                return !new First<>(
                        new Zipped<>(new Joined<>(that.objects, new SingletonIterable<>(testObject)),
                                new Joined<>(objects, new SingletonIterable<>(testObject)),
                                Object::equals),
                        (org.dmfs.jems.predicate.Predicate<Boolean>) Boolean.FALSE::equals
                ).isPresent();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from the type's hash and folds in 31 * prev + element hash. A type hash of 7 and
        // objects hashing to 1 and 2 give (31*7+1)*31+2 = 6760.
        return new Reduced<Object, Integer>(
                () -> type.hashCode(),
                (prev, next) -> 31 * prev + next.hashCode(),
                objects
        ).value();
    }
}
