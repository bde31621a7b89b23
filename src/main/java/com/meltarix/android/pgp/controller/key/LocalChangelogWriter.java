package com.meltarix.android.pgp.controller.key;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.db.PgpDatabaseContract.ChangelogTable;

/**
 * Writes local key changes to the changelog.
 */
public class LocalChangelogWriter {

    /**
     * Static helpers only; never instantiated.
     */
    private LocalChangelogWriter(){
    }

    /**
     * changelog to mark the delete of keyRingId.
     *
     * @param context            the context, required for the internal operations.
     * @param keyRingId          the id of the key-ring that was deleted
     * @param accountId          the account id
     * @throws IllegalArgumentException if no fingerprint is found for the key-ring
     */
    public static void saveDeletedKey(@NonNull final Context context,
                                      @NonNull final long accountId,
                                      @NonNull final long keyRingId) throws IllegalArgumentException{
        // The fingerprint has to be read before the key ring is removed; once the ring is gone the
        // lookup finds nothing and this method throws.
        String fingerprint = PGPProviderClient.getFingerprintByKeyRingId(context, keyRingId);

        if(TextUtils.isEmpty(fingerprint)){
            throw new IllegalArgumentException("Cannot get enough information to create changelog entry");
        }

        // Timestamps are in seconds, e.g. 1700000000123 ms becomes 1700000000. Local rows pass no
        // key path, and the trailing true is a flag PGPProviderClient interprets.
        PGPProviderClient.saveKeyringToChangelog(context, accountId, fingerprint, ChangelogTable.CHANGELOG_OPERATION_DELETE, System.currentTimeMillis() / 1000, null, true);

        // Also remove the key's ETag entry.
        PGPProviderClient.removeEntryFromKeyETagsTableByFingerprint(context, fingerprint, accountId);
    }

    /**
     * Add an insert entry for the key to the changelog.
     *
     * @param context            the context, required for the internal operations.
     * @param fingerprint        the fingerprint of the key
     * @param accountId          the account id
     */
    public static void saveInsertedKey(@NonNull final Context context,
                                       @NonNull final long accountId,
                                       @NonNull final String fingerprint){

        // Seconds since the epoch, the same unit as the delete entries, so readFromDB's
        // newest-wins check compares like with like.
        PGPProviderClient.saveKeyringToChangelog(context, accountId, fingerprint, ChangelogTable.CHANGELOG_OPERATION_INSERT, System.currentTimeMillis() / 1000, null, true);
    }
}
