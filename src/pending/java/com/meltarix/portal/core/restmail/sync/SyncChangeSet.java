/*
 * Immutable-reference holder for the three outcomes of comparing server message headers with local
 * state: headers to update, headers to insert, and message ids to delete.
 */
package com.meltarix.portal.core.restmail.sync;

import com.meltarix.portal.network.responses.RestMessageHeaderResponse;

import java.util.Collection;

public class SyncChangeSet {
    private final Collection<RestMessageHeaderResponse> messagesToUpdate;
    private final Collection<RestMessageHeaderResponse> messagesToInsert;
    /**
     * Deletions are held as Long ids, not header objects.
     */
    private final Collection<Long> messagesToDelete;

    /**
     * Stores the given collections as they are, without copying them; null is accepted for any of
     * them.
     */
    public SyncChangeSet(Collection<RestMessageHeaderResponse> messagesToUpdate,
            Collection<RestMessageHeaderResponse> messagesToInsert, Collection<Long> messagesToDelete) {
        this.messagesToUpdate = messagesToUpdate;
        this.messagesToInsert = messagesToInsert;
        this.messagesToDelete = messagesToDelete;
    }

    /**
     * Each getter returns the stored reference itself, so a caller's changes show up in every
     * later read.
     */
    public Collection<RestMessageHeaderResponse> getMessagesToUpdate() {
        return messagesToUpdate;
    }

    public Collection<RestMessageHeaderResponse> getMessagesToInsert() {
        return messagesToInsert;
    }

    public Collection<Long> getMessagesToDelete() {
        return messagesToDelete;
    }
}
