/*
 * Downloads the account's keyring changelog through TrinityPGPKeyringSyncServiceController and
 * writes each remote key to an armored file in a per-account temp folder. It records the remote
 * inserts and deletes as local changelog rows, then runs ChangelogProcessor, stores the new ETag
 * and deletes the temp folder. If KeyManager then reports the local changelog dirty, readFromDB
 * folds the executed changelog rows into one TrinityPGPKeyRingSync, keeping the newest entry per
 * lowercased fingerprint. That object is serialized to JSON in the working directory and uploaded
 * with the stored ETag. The download branch runs first because readFromDB throws on any row not
 * yet marked executed.
 */
package com.meltarix.android.pgp.controller.key;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltarix.android.pgp.controller.crypto.CryptoManager;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.db.PgpDatabaseContract;
import com.meltarix.android.pgp.db.PgpDatabaseContract.ChangelogTable;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.trinity.TrinityPGPKeyringSyncServiceController;
import com.meltarix.android.pgp.trinity.rest.KeySyncETagManager;
import com.meltarix.android.pgp.trinity.rest.PgpServiceCommunicator;
import com.meltarix.android.pgp.trinity.rest.data.TrinityPGPKeyRingSync;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Syncs the PGP keyring changelog with the server.
 * Helper methods are also available here.
 */
public class KeySync {

    /**
     * Folder name under the app's files dir; each account gets its own subfolder, for example
     * filesDir/tmp_keys/42 for account 42.
     */
    private static final String TMP_KEYS_DIR_NAME = "tmp_keys";
    /**
     * Suffix passed to File.createTempFile, so staged key files end in .asc.
     */
    private static final String FILE_SUFFIX = ".asc";

    /**
     * Turns a downloaded sync object into local changelog rows: each inserted key is staged as a
     * temp file whose path goes into its row, while deleted keys get rows without a file.
     */
    @VisibleForTesting
    void saveToDb(@NonNull Context context, @NonNull TrinityPGPKeyRingSync trinityPgpKeyringSync, long accountId) throws IOException {

        // Inserts run first, so an IOException while staging a key file stops before any remote
        // delete is recorded, while inserts already written stay in the table.
        processInsertedKeys(trinityPgpKeyringSync.getInsertedKeys(), context, accountId);
        processDeletedKeys(trinityPgpKeyringSync.getDeletedKeys(), context, accountId);
    }

    /**
     * Deletes the tmp keys folder of the account.
     */
    @VisibleForTesting
    void deleteAllTempFiles(@NonNull final Context context, final long accountId) throws IOException {
        // Deleting the whole account folder removes every file staged by saveKeyToTempFile for
        // this account and leaves other accounts' folders alone.
        File tmpKeysFolder = getTmpKeysFolder(context, String.valueOf(accountId));
        if (tmpKeysFolder.exists() && tmpKeysFolder.isDirectory()) {
            FileUtils.deleteDirectory(tmpKeysFolder);
        }
    }

    /**
     * Get tmp keys folder on account basis, creating it if needed.
     */
    @NonNull
    @VisibleForTesting
    File getTmpKeysFolder(@NonNull Context context, String accountName) {
        // The mkdirs result is ignored; if the folder can't be made, the later createTempFile call
        // fails with IOException instead.
        File tmpKeysFolder = new File(new File(context.getFilesDir(), TMP_KEYS_DIR_NAME), accountName);
        tmpKeysFolder.mkdirs();
        return tmpKeysFolder;
    }

    /**
     * Downloads and processes the remote changelog, then uploads the local changelog if it is dirty.
     */
    public void performSync(@NonNull final Context context,
                            @NonNull PgpServiceCommunicator pgpServiceCommunicator,
                            @NonNull KeyManager keyManager,
                            final long accountId,
                            @Nullable final String existingKeyringAuthenticationToken,
                            @NonNull final String mailAddress,
                            @NonNull final File workingDirectory) throws IOException, PrettyGoodException, RequestException {

        // A null or empty address is rejected before any controller or network work starts.
        if (TextUtils.isEmpty(mailAddress)) {
            throw new IllegalArgumentException();
        }

        CryptoManager cryptoManager = new CryptoManager();

        TrinityPGPKeyringSyncServiceController syncServiceController =
                new TrinityPGPKeyringSyncServiceController(context, pgpServiceCommunicator, keyManager, cryptoManager, mailAddress, accountId);

        // Download changelog
        Pair<String, TrinityPGPKeyRingSync> changelog = syncServiceController.getChangelog(existingKeyringAuthenticationToken == null ? null : existingKeyringAuthenticationToken.toCharArray());
        // The token goes to the server as a char array, or null when absent; when no changelog
        // pair comes back, the download branch is skipped, the stored ETag and temp files stay as
        // they are, and only the upload check runs.
        if (changelog != null) {
            // Held back and written only after saving and processing succeed, so an exception in
            // either leaves the previously stored ETag in place.
            String newETag = changelog.first;  // etag

            //populate the database
            TrinityPGPKeyRingSync result = changelog.second;
            // Staged key files are referenced by path from the new rows, which is why the temp
            // folder is removed only after the processor has run.
            saveToDb(context, result, accountId);

            // Ingest changelog
            ChangelogProcessor changelogProcessor = new ChangelogProcessor(accountId);
            // Must complete before the upload branch, since readFromDB refuses rows that are not
            // yet executed.
            changelogProcessor.process(context);

            // Replace stored etag on success
            KeySyncETagManager.writeETag(context, accountId, newETag);

            // delete all entries from the Keys tmp folder
            deleteAllTempFiles(context, accountId);

        }

        // Upload changelog if required
        if (keyManager.isChangelogDirty(context)) {
            // checkIfSyncNeeded passes a null token, so a dirty changelog makes it throw here with
            // code 2, after any downloaded changes were already applied.
            if (existingKeyringAuthenticationToken == null) {
                throw new PrettyGoodException("No password", 2);
            }

            // The dirty flag is cleared only when the upload returns without an exception, so a
            // failed upload leaves it set for the next sync.
            upsyncFromChangelog(context, accountId, existingKeyringAuthenticationToken, workingDirectory, syncServiceController);
            keyManager.cleanChangelogDirty(context);
        } else {
            return;
        }
    }

    /**
     * Serializes the executed changelog with Jackson to workingDirectory/tmpjson.tmp and uploads
     * it with the stored ETag and the keyring token, then stores the ETag the server returns.
     */
    private void upsyncFromChangelog(@NonNull final Context context,
                                     final long accountId,
                                     @NonNull final String existingKeyringAuthenticationToken,
                                     @NonNull final File workingDirectory,
                                     @NonNull TrinityPGPKeyringSyncServiceController syncServiceController) throws IOException, PrettyGoodException, RequestException {

        // Gather changelog
        TrinityPGPKeyRingSync gatheredData = readFromDB(context, accountId);

        // Write changelog to file
        File tmpFile = new File(workingDirectory, "tmpjson.tmp");
        // The return value is ignored; if the file already exists, writeValue overwrites its
        // contents.
        tmpFile.createNewFile();
        ObjectMapper mapper = new ObjectMapper();
        mapper.writeValue(tmpFile, gatheredData);

        // Usually the ETag just written by the download branch, or the one from an earlier sync
        // when nothing was downloaded.
        String etag = KeySyncETagManager.getETag(context, accountId);

        try {
            // Send changelog and password
            String newETag = syncServiceController.putChangelog(etag, tmpFile, existingKeyringAuthenticationToken.toCharArray());
            // Replaces the ETag sent above, so the next sync starts from the state this upload
            // produced.
            KeySyncETagManager.writeETag(context, accountId, newETag);
        } finally {
            // Runs whether or not putChangelog throws, so the JSON copy of the keyring does not
            // stay in the working directory after the upload.
            tmpFile.delete();
        }
    }

    /**
     * Builds the upload payload from every changelog row of the account, keyed by lowercased
     * fingerprint with separate maps for inserts and deletes; a null cursor yields empty maps, and
     * the cursor is closed in all cases.
     */
    @VisibleForTesting
    TrinityPGPKeyRingSync readFromDB(@NonNull final Context context, final long accountId) throws PrettyGoodException {

        Cursor cursorChangelogTable = PGPProviderClient.getChangelog(context, accountId);
        TrinityPGPKeyRingSync trinityPgpKeyringSync;
        try {
            Map<String, TrinityPGPKeyRingSync.DeletedKey> deletedKeysMap = new HashMap<>();
            Map<String, TrinityPGPKeyRingSync.InsertedKey> insertedKeysMap = new HashMap<>();

            // A null cursor skips the loop and produces a sync object with two empty maps.
            while (cursorChangelogTable != null && cursorChangelogTable.moveToNext()) {
                String fingerprint = cursorChangelogTable.getString(cursorChangelogTable.getColumnIndexOrThrow(PgpDatabaseContract.ChangelogTable.CHANGELOG_FINGERPRINT_COLUMN));
                long creationDate = cursorChangelogTable.getLong(cursorChangelogTable.getColumnIndexOrThrow(PgpDatabaseContract.ChangelogTable.CHANGELOG_TIMESTAMP_COLUMN));
                int type = cursorChangelogTable.getInt(cursorChangelogTable.getColumnIndexOrThrow(PgpDatabaseContract.ChangelogTable.CHANGELOG_OPERATION_COLUMN));
                int id = cursorChangelogTable.getInt(cursorChangelogTable.getColumnIndexOrThrow(PgpDatabaseContract.ChangelogTable.THE_ID_COLUMN));

                // A single row not yet marked executed aborts the whole export; nothing is
                // returned and the cursor is still closed by the finally block.
                if (cursorChangelogTable.getInt(cursorChangelogTable.getColumnIndexOrThrow(PgpDatabaseContract.ChangelogTable.CHANGELOG_EXECUTED_COLUMN)) == 0) {
                    throw new PrettyGoodException("Trying to export changelog table before processing");
                }

                switch (type) {
                    case ChangelogTable.CHANGELOG_OPERATION_INSERT:
                        // Lowercasing with Locale.US merges fingerprints that differ only in case;
                        // an existing entry survives only if strictly newer, so rows at 100 then
                        // 90 keep 100, rows at 90 then 100 keep 100, and equal timestamps let the
                        // later row win.
                        if (insertedKeysMap.containsKey(fingerprint.toLowerCase(Locale.US)) && insertedKeysMap.get(fingerprint.toLowerCase(Locale.US)).getTimeStamp() > creationDate) {
                            //means a newer version found so skip!
                            continue;
                        }
                        TrinityPGPKeyRingSync.InsertedKey key = new TrinityPGPKeyRingSync.InsertedKey();
                        key.setTimeStamp(creationDate);
                        FileInputStream fileInputStream = null;
                        try {
                            // IOUtils.toString(InputStream) decodes with the platform default
                            // charset, whereas saveKeyToTempFile writes UTF-8.
                            fileInputStream = PGPProviderClient.getPgpKeyFile(context, accountId, fingerprint);
                            if (fileInputStream != null) {
                                String armoredKeyBlock = IOUtils.toString(fileInputStream);
                                key.setArmoredKeyBlock(armoredKeyBlock);
                                insertedKeysMap.put(fingerprint.toLowerCase(Locale.US), key);
                            } else {
                                throw new IOException("fileInputStream is null");
                            }
                        } catch (IOException e) {
                            // The failing row is removed from the table, and because the put was
                            // skipped, an older entry for the same fingerprint already in the map
                            // is kept and uploaded.
                            Timber.e(e, "failed to read armored key from file");
                            // the key file can't be read, so drop this entry from the changelog table
                            PGPProviderClient.removeChangelogEntry(context, id);
                        } finally {
                            Io.closeQuietly(fileInputStream);
                        }

                        break;

                    case ChangelogTable.CHANGELOG_OPERATION_DELETE:
                        // Same newest-wins rule as inserts, but in its own map, so a fingerprint
                        // can appear both as inserted and as deleted in the payload.
                        if (deletedKeysMap.containsKey(fingerprint.toLowerCase(Locale.US)) && deletedKeysMap.get(fingerprint.toLowerCase(Locale.US)).getTimeStamp() > creationDate) {
                            //means a newer version found so skip!
                            continue;
                        }
                        TrinityPGPKeyRingSync.DeletedKey deletedKey = new TrinityPGPKeyRingSync.DeletedKey();
                        deletedKey.setTimeStamp(creationDate);
                        deletedKeysMap.put(fingerprint.toLowerCase(Locale.US), deletedKey);
                        break;

                    default:
                        // Any operation code other than insert or delete aborts the export with an
                        // unchecked exception; the cursor is still closed.
                        throw new IllegalStateException("wrong operation for key found");
                }
            }

            trinityPgpKeyringSync = new TrinityPGPKeyRingSync();
            trinityPgpKeyringSync.setDeletedKeys(deletedKeysMap);
            trinityPgpKeyringSync.setInsertedKeys(insertedKeysMap);
        } finally {
            Io.closeQuietly(cursorChangelogTable);
        }
        return trinityPgpKeyringSync;
    }

    /**
     * Each remote delete becomes a local changelog row carrying the server's timestamp; no file is
     * written for deletes.
     */
    private void processDeletedKeys(Map<String, TrinityPGPKeyRingSync.DeletedKey> deletedKeys, final Context context, final long accountId) {
        Timber.d("started inserting of deleted keys to db");
        for (Map.Entry<String, TrinityPGPKeyRingSync.DeletedKey> entry : deletedKeys.entrySet()) {
            String fingerprint = entry.getKey();
            TrinityPGPKeyRingSync.DeletedKey remoteDeletedKey = entry.getValue();

            PGPProviderClient.saveDeletedKeyringToChangelog(context, accountId, fingerprint, remoteDeletedKey.getTimeStamp());
        }
    }

    /**
     * Each remote insert is written to a temp file first, and its absolute path is stored in the
     * new changelog row together with the server's timestamp.
     */
    private void processInsertedKeys(Map<String, TrinityPGPKeyRingSync.InsertedKey> insertedKeys, final Context context, final long accountId) throws IOException {
        Timber.d("started inserting of inserted keys");
        for (Map.Entry<String, TrinityPGPKeyRingSync.InsertedKey> entry : insertedKeys.entrySet()) {
            String fingerprint = entry.getKey();
            TrinityPGPKeyRingSync.InsertedKey remoteInsertedKey = entry.getValue();
            // The fingerprint is used as the temp file prefix; File.createTempFile throws
            // IllegalArgumentException for a prefix shorter than three characters.
            String keyRingUri = saveKeyToTempFile(context, remoteInsertedKey.getArmoredKeyBlock(), fingerprint, accountId);

            PGPProviderClient.saveKeyringToChangelog(context, accountId, fingerprint, ChangelogTable.CHANGELOG_OPERATION_INSERT,
                    remoteInsertedKey.getTimeStamp(), keyRingUri);
        }
    }

    /**
     * Save the key to the account's temp folder.
     *
     * @return the absolute path of the written file
     */
    @VisibleForTesting
    protected String saveKeyToTempFile(@NonNull final Context context,
                             @NonNull String armoredKeyBlock,
                             @NonNull String fingerprint, final long accountId) throws IOException {

        // createTempFile adds generated digits between prefix and suffix, giving
        // <fingerprint><digits>.asc, so the same fingerprint twice yields two distinct files
        // rather than an overwrite.
        File f = File.createTempFile(fingerprint, FILE_SUFFIX, getTmpKeysFolder(context, String.valueOf(accountId)));
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(f);
            // Written as UTF-8 bytes; the stream is closed quietly, but a failed write still
            // propagates the IOException.
            fout.write(armoredKeyBlock.getBytes(StandardCharsets.UTF_8));
        } finally {
            Io.closeQuietly(fout);
        }
        return f.getAbsolutePath();
    }

    /**
     * Performs a sync without a keyring password.
     */
    public void checkIfSyncNeeded(@NonNull final Context context,
                                  @NonNull PgpServiceCommunicator pgpServiceCommunicator,
                                  @NonNull KeyManager keyManager,
                                  final long accountId,
                                  @NonNull final String mailAddress,
                                  @NonNull final File workingDirectory) throws IOException, PrettyGoodException, RequestException {
        // With a null token the download and processing still run, but a dirty local changelog
        // makes performSync throw before uploading.
        performSync(context, pgpServiceCommunicator, keyManager, accountId, null, mailAddress, workingDirectory);
    }

}
