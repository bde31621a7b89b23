/*
 * Bundles the three outcomes of comparing headers during a sync: headers to update, headers to
 * insert, and ids to delete. The constructor stores the given collections by reference and the
 * getters return those same objects. Any later change a caller makes to them is visible through
 * this object.
 */
package com.meltarix.portal.android.mail.mailsync.sync;

import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse;

import java.util.Collection;

public class SyncChangeSet {

    private final Collection<RestMessageHeaderResponse> messagesToUpdate;
    private final Collection<RestMessageHeaderResponse> messagesToInsert;
    /**
     * Deletions are listed by Long id, not by header object.
     */
    private final Collection<Long> messagesToDelete;


    public SyncChangeSet(
        Collection<RestMessageHeaderResponse> messagesToUpdate,
        Collection<RestMessageHeaderResponse> messagesToInsert,
        Collection<Long> messagesToDelete) {

        this.messagesToUpdate = messagesToUpdate;
        this.messagesToInsert = messagesToInsert;
        this.messagesToDelete = messagesToDelete;
    }


    public Collection<Long> getMessagesToDelete() {
        return messagesToDelete;
    }

    public Collection<RestMessageHeaderResponse> getMessagesToInsert() {
        return messagesToInsert;
    }

    public Collection<RestMessageHeaderResponse> getMessagesToUpdate() {
        return messagesToUpdate;
    }

}
