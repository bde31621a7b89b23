package com.meltarix.davsync.syncframework.android.contacts.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.contacts.IdPropertyState;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Node;

import java.util.Set;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Distinct;
import org.dmfs.jems.iterable.decorators.Mapped;

/**
 * A {@link org.dmfs.android.contentpal.RowData} that writes the ids of synced entities to the
 * {@link ContactsContract.RawContacts#SYNC3} field.
 * <p>
 * The ids are serialized by {@link IdPropertyState}.
 * </p>
 */
public final class PropertySyncStateRowData extends DelegatingRowData<ContactsContract.RawContacts> {
    /**
     * Writes the ids of the given entities and of {@code manualMappedEntities} to the
     * {@link ContactsContract.RawContacts#SYNC3} field, each id once, leaving out the ids in {@code expectedEntities}.
     *
     * @param expectedEntities      ids which are not written.
     * @param manualMappedEntities  additional ids to write.
     * @param allEntities           the entities whose ids are written.
     */
    @SafeVarargs
    public PropertySyncStateRowData(Set<? extends Id<?>> expectedEntities,
                                    Iterable<? extends Id<?>> manualMappedEntities,
                                    Iterable<? extends Entity<?>>... allEntities) {
        // The given iterables are joined in order before filtering, so an id found in several of
        // them is still written once.
        this(expectedEntities, manualMappedEntities, new Joined<>(allEntities));
    }

    /**
     * Writes the ids of the given entities and of {@code manualMappedEntities} to the
     * {@link ContactsContract.RawContacts#SYNC3} field, each id once, leaving out the ids in {@code expectedEntities}.
     *
     * @param expectedEntities      ids which are not written.
     * @param manualMappedEntities  additional ids to write.
     * @param allEntities           the entities whose ids are written.
     */
    public PropertySyncStateRowData(Set<? extends Id<?>> expectedEntities,
                                    Iterable<? extends Id<?>> manualMappedEntities,
                                    Iterable<? extends Entity<?>> allEntities) {
        // Filtering by expectedEntities happens before de-duplication, and ids from
        // manualMappedEntities pass the same filter, so an expected id is never written even when
        // listed manually.
        this(new Distinct<Id<?>>(new Sieved<Id<?>>(
                entityId -> !expectedEntities.contains(entityId),
                new Joined<Id<?>>(new Mapped<Entity<?>, Id<?>>(Node::id, allEntities), manualMappedEntities))));
    }

    /**
     * A RowData which writes the given {@code existingNodes} to the {@link ContactsContract.RawContacts#SYNC3} column.
     *
     * @param existingNodes the ids to store
     */
    public PropertySyncStateRowData(Iterable<? extends Id<?>> existingNodes) {
        // Stores exactly the given ids, as serialized by IdPropertyState, with no filtering or
        // de-duplication.
        super(new CharSequenceRowData<>(ContactsContract.RawContacts.SYNC3, new IdPropertyState(existingNodes)));
    }

}
