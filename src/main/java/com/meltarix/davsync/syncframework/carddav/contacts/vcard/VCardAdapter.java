package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;

/**
 * Gives access to the {@link Entity Entities} of a v-card.
 */
public interface VCardAdapter extends Iterable<Entity<?>> {

    <T> boolean contains(Id<T> id);

    /**
     * Removes the entity whose id has the given hash id; does nothing if none matches.
     */
    void delete(HashId hashId);

    void delete(Id<?> id);

    <T> void update(Entity<T> entity);
}
