/*
 * Replays pending key changelog rows for one account against its KeyManager. process walks the
 * unexecuted rows returned by PGPProviderClient: operation 0 imports a keyring from the file path
 * stored in the row, operation 1 removes a public keyring by fingerprint. A successful row is
 * marked executed; a row whose operation fails with the handled exceptions is deleted instead, so
 * it is not retried. Any other operation value throws IllegalStateException, which stops
 * processing after the cursor is closed.
 */
package com.meltarix.android.pgp.controller.key;

import android.content.Context;
import android.database.Cursor;

import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import timber.log.Timber;

public class ChangelogProcessor {

    private final KeyManager keyManager;
    private final long accountId;

    public ChangelogProcessor(long accountId) {
        this.keyManager = KeyManager.fromAccountId(accountId);
        this.accountId = accountId;
    }

    public void process(Context context) {
        Cursor changelogCursor = PGPProviderClient.getUnexecutedChangelogRows(context, accountId);

        try {

            // A null cursor is treated as no pending rows.
            while (changelogCursor != null && changelogCursor.moveToNext()) {

                final int changelogId = changelogCursor.getInt(changelogCursor.getColumnIndexOrThrow("_id"));
                final int changelogOperation = changelogCursor.getInt(changelogCursor.getColumnIndexOrThrow("operation"));
                final String fingerprint = changelogCursor.getString(changelogCursor.getColumnIndexOrThrow("fingerprint"));

                switch (changelogOperation) {

                    // insert
                    case 0:

                        try {

                            String temporaryKeyringUri = changelogCursor.getString(
                                    changelogCursor.getColumnIndexOrThrow("keyring_uri"));
                            File keyringFile = new File(temporaryKeyringUri);

                            FileInputStream fileInputStream = null;

                            try {
                                fileInputStream = new FileInputStream(keyringFile);
                                // The keyring file is only read here; it stays on disk after
                                // import.
                                keyManager.importStream(context, fileInputStream, false);
                                PGPProviderClient.setKeyringEntryToExecuted(context, changelogId);
                            } finally {
                                Io.closeQuietly(fileInputStream);
                            }

                        } catch (PrettyGoodException | IOException e) {
                            Timber.i(e, "Failure during processing changelog's insert operation. " +
                                    "Deleting changelog's entry");
                            // Dropping the entry instead of leaving it unexecuted keeps a broken
                            // keyring file from being retried on every run.
                            PGPProviderClient.removeChangelogEntry(context, changelogId);
                        }

                        break;

                    // delete
                    case 1:

                        try {
                            keyManager.removePublicKeyRingByFingerprint(context, fingerprint);
                            PGPProviderClient.setKeyringEntryToExecuted(context, changelogId);
                        } catch (PrettyGoodException ex) {
                            // PrettyGoodException here is logged as an attempt to delete a private
                            // key, and the entry is dropped like a failed insert.
                            Timber.e(ex, "Trying to delete private key. Deleting changelog's entry");
                            PGPProviderClient.removeChangelogEntry(context, changelogId);
                        }

                        break;
                    default:
                        // This exception is not caught in the loop, so rows after an unknown
                        // operation stay unprocessed until the next call.
                        throw new IllegalStateException("wrong operation in the database");
                }
            }
        } finally {
            Io.closeQuietly(changelogCursor);
        }

    }

}
