/*
 * Manages one account's OpenPGP keys by keeping ASCII-armored key files in a per-account folder
 * and matching rows in the key provider. Every import goes through importKeyRing. A stored ring
 * with the same master key ID is read back and merged with the incoming ring, its old rows are
 * removed, and the result is written to a fresh file. The ring, its user IDs and its keys are then
 * inserted, each key row tagged with that file's URI. purgeObsoleteKeys later deletes each file in
 * the folder that no provider row points to, except the own public key file.
 */
package com.meltarix.android.pgp.controller.key;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.loader.content.Loader;

import com.meltarix.android.pgp.controller.crypto.CryptoHelper;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.openpgp.PGPKeyRingCollectionWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyRingWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyWrapper;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSecretKeyRingCollection;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.operator.bc.BcKeyFingerprintCalculator;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyDecryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPDigestCalculatorProvider;

import timber.log.Timber;

/**
 * Each instance is bound to one account ID, which scopes every provider query and the key folder
 * path.
 */
public class KeyManager {

    private static final String KEYS_DIR_NAME = "pgp_keys";

    private static final String PUBLIC_KEY_FILENAME = "public_key.asc";

    private final long accountId;

    /**
     * Package-private, so outside callers go through fromAccountId;
     * CryptoHelper.installBouncyCastleProvider is called on every construction, before any key
     * work by this instance.
     */
    KeyManager(long accountId) {
        this.accountId = accountId;
        CryptoHelper.installBouncyCastleProvider();

    }

    public static KeyManager fromAccountId(long accountId) {
        return new KeyManager(accountId);
    }

    /**
     * The name is fixed within the account folder, so each importMyOwnKeyRing overwrites this file
     * and purgeObsoleteKeys can skip it by name.
     */
    private File getOwnPublicKeyFile(final Context context) throws IOException {
        return new File(getKeysFolder(context), PUBLIC_KEY_FILENAME);
    }


    /**
     * Writes the ring into a new, uniquely named file in the account folder and returns that
     * file's URI string. This string becomes the key_uri on each key row, and purgeObsoleteKeys
     * later matches files against it.
     */
    private String saveKey(final Context context, final PGPKeyRingWrapper ring) throws IOException {
        ArmoredOutputStream aos = null;
        FileOutputStream fos = null;

        String keyUri;
        try {
            File newFile = getNewFile(context);
            fos = new FileOutputStream(newFile);
            aos = new ArmoredOutputStream(fos);
            aos.setHeader("Version", "Android PGP Lib 9.10.0");
            aos.setHeader("Charset", "UTF-8");

            ring.encode(aos);
            aos.flush();

            keyUri = Uri.fromFile(newFile).toString();
        } finally {
            // The armor stream is closed before the file stream so it can finish the armor footer
            // while the file is still open.
            Io.closeQuietly(aos);
            Io.closeQuietly(fos);
        }

        return keyUri;
    }

    /**
     * Inserts the ring row first, then one user row per user ID and one key row per key, all
     * linked to the new ring row ID. If the ring insert yields a negative row ID, nothing else is
     * inserted and false is returned; importKeyRing does not check this result.
     */
    private boolean writeRingToDb(final Context context, final PGPKeyRingWrapper ring, final String keyUri) {
        long keyRingRowId = PGPProviderClient.insertKeyRing(context, accountId, ring);

        if (keyRingRowId > -1) {
            List<String> userIds = ring.getUserIds();
            for (String userId : userIds) {
                PGPProviderClient.insertUser(context, userId, keyRingRowId);
            }

            List<PGPKeyWrapper> keys = ring.getKeys();
            for (PGPKeyWrapper key : keys) {
                PGPProviderClient.insertKey(context, key, keyRingRowId, keyUri);
            }

            return true;
        }

        return false;
    }

    /**
     * Checks if there is any key with the same key ID for different account.
     * @param context the application context.
     * @param ring the keyring to check.
     * @return true if there is no collision, false otherwise.
     */
    protected boolean checkKeyRingConstraints(final Context context, final PGPKeyRingWrapper ring) {
        // Gathers the ID of every key returned by getKeys, while the master key ID is passed to
        // the collision query on its own.
        long masterKeyId = ring.getMasterKey().getKeyId();
        List<Long> subKeyIds = new ArrayList<>();
        for (PGPKeyWrapper key : ring.getKeys()) {
            subKeyIds.add(key.getKeyId());
        }

        return !PGPProviderClient.hasKeyIdCollisions(context, accountId, masterKeyId, subKeyIds);
    }

    /**
     * Cleans the changelog dirty flag of this account.
     * @param context application context
     */
    public void cleanChangelogDirty(Context context) {
        PGPProviderClient.setChangelogModified(context, accountId, false);
    }

    public long getAccountId() {
        return accountId;
    }

    public Loader<Cursor> getKeyRingLoader(final Context context) {
        return PGPProviderClient.getKeyRingLoader(context, accountId);
    }

    /**
     * Resolves to filesDir/pgp_keys/<accountId>, for example account 7 gives pgp_keys/7. The
     * folders are created on every call, and a failed mkdirs is ignored, so the problem only shows
     * up when a file is later created there.
     */
    public File getKeysFolder(final Context context) {
        File filesDir = context.getFilesDir();

        File parentFolder = new File(filesDir, KEYS_DIR_NAME);
        File prepareDir = new File(parentFolder, String.valueOf(accountId));

        //noinspection ResultOfMethodCallIgnored
        prepareDir.mkdirs();

        return prepareDir;
    }

    public File getNewFile(Context context) throws IOException {
        // createTempFile inserts a unique part between the key_ prefix and the .asc suffix, so
        // each save gets a new file and never overwrites an earlier one.
        return File.createTempFile("key_", ".asc", getKeysFolder(context));
    }

    /**
     * Returns null while the own public key file has not yet been written by importMyOwnKeyRing.
     */
    public Uri getOwnPublicKeyFileUri(final Context context) throws IOException {
        Uri uri = null;
        File publicKeyFile = getOwnPublicKeyFile(context);
        if (publicKeyFile.exists()) {
            uri = Uri.fromFile(publicKeyFile);
        }
        return uri;
    }

    /**
     * Returns null when the provider has no private key stream for this key ID; otherwise
     * readPrivateKey decodes the stream and decrypts the key with password.
     */
    public PGPPrivateKey getPrivateKey(final Context context, final long keyId, char[] password) throws IOException, PrettyGoodException {

        InputStream privateKeyCollectionInputStream = PGPProviderClient.getPrivateKey(context, accountId, keyId);

        PGPPrivateKey privateKey;
        if (privateKeyCollectionInputStream != null) {
            privateKey = readPrivateKey(privateKeyCollectionInputStream, keyId, password);
        } else {
            privateKey = null;
        }

        return privateKey;
    }

    /**
     * Returns the raw blob from the pwd column of the first private key info row, or null when the
     * cursor is null or empty.
     */
    public byte[] getPrivateKeyPassword(final Context context) {

        byte[] encodedPassword = null;
        Cursor keys = PGPProviderClient.getPrivateKeyInfo(context, accountId);
        try {
            if (keys != null && keys.moveToFirst()) {
                encodedPassword = keys.getBlob(keys.getColumnIndexOrThrow("pwd"));
            }
        } finally {
            Io.closeQuietly(keys);
        }

        return encodedPassword;
    }

    /**
     * Returns null for a null context or when the provider finds nothing. The provider's pair
     * holds the key ID to look up and a stream of key rings; that stream is closed after parsing.
     */
    public PGPKeyWrapper getPublicKey(final Context context, final long keyId) throws IOException, PrettyGoodException {
        PGPKeyWrapper pgpKeyWrapper = null;
        if (context != null) {
            Pair<Long, ? extends InputStream> publicKeyResult = PGPProviderClient.getPublicKey(context, accountId, keyId);
            if (publicKeyResult != null) {
                try (InputStream is = publicKeyResult.second) {
                    pgpKeyWrapper = readPublicKey(publicKeyResult.first, is);
                }
            }
        }
        return pgpKeyWrapper;
    }

    /**
     * With allKeys set, any stored key for the email qualifies; otherwise only the key the
     * provider reports as valid for encryption does. An empty email or a null context returns
     * null.
     */
    public PGPKeyWrapper getPublicKey(final Context context, final String email, final boolean allKeys) throws IOException, PrettyGoodException {
        PGPKeyWrapper publicKeyWrapper = null;

        if (!TextUtils.isEmpty(email) && context != null) {
            Pair<Long, ? extends InputStream> publicKeyStream;

            if (allKeys) {
                publicKeyStream = PGPProviderClient.getPublicKey(context, accountId, email);
            } else {
                publicKeyStream = PGPProviderClient.getValidPublicKeyForEncryption(context, accountId, email);
            }
            if (publicKeyStream != null) {
                try (InputStream is = publicKeyStream.second) {
                    publicKeyWrapper = readPublicKey(publicKeyStream.first, is);
                }
            } else if (PGPProviderClient.hasInvalidPublicKey(context, accountId, email)) {
                throw new PrettyGoodException("There's invalid public key", null);
            }
        }
        return publicKeyWrapper;
    }

    public Loader<Cursor> getSubkeysLoader(Context context, long keyRingRowId) {
        return PGPProviderClient.getSubkeysLoader(context, keyRingRowId);
    }

    public String getUserId(final Context context, final long keyRingRowId) {
        return PGPProviderClient.getUserId(context, accountId, keyRingRowId);
    }

    public Loader<Cursor> getUsersLoader(final Context context, final long keyRingRowId) {
        return PGPProviderClient.getUsersLoader(context, keyRingRowId);
    }

    /**
     * Passes allKeys as false, so only a key valid for encryption is unwrapped and returned; this
     * can still throw when the only stored key is invalid.
     */
    public PGPPublicKey getValidPublicKeyForEncryption(final Context context, final String email) throws IOException, PrettyGoodException {

        PGPKeyWrapper publicKeyWrapper = getPublicKey(context, email, false);

        PGPPublicKey encryptionKey = null;
        if (publicKeyWrapper != null) {
            encryptionKey = publicKeyWrapper.getPublicKey();
        }

        return encryptionKey;
    }

    /**
     * Returns null for an empty email, a null context or no provider match. Otherwise the secret
     * key whose ID is the pair's first value is parsed from the pair's stream, which is then
     * closed.
     */
    public PGPSecretKey getValidSigningKey(final Context context, final String email) throws IOException, PrettyGoodException {

        PGPSecretKey signingKey = null;
        if (!TextUtils.isEmpty(email) && context != null) {

            Pair<Long, ? extends InputStream> signing = PGPProviderClient.getValidSigningKey(context, accountId, email);
            if (signing != null) {
                try (InputStream is = signing.second) {
                    signingKey = readSecretKey(signing.first, is);
                }
            }
        }

        return signingKey;
    }

    public boolean hasPrivateKey(final Context context) {
        return PGPProviderClient.hasPrivateKey(context, accountId);
    }

    /**
     * Imports with purging on and with updates to a stored private key refused. Only after the
     * import succeeds is the insert recorded in the local changelog, by master key fingerprint,
     * and the changelog flagged dirty; if the import throws, neither happens.
     */
    public void importKeyRing(Context context, PGPKeyRingWrapper keyWrapper) throws IOException, PrettyGoodException {
        importKeyRing(context, keyWrapper, true, false);

        LocalChangelogWriter.saveInsertedKey(context, accountId, keyWrapper.getMasterKey().getFingerprintEncoded());
        markChangelogDirty(context);
    }

    /**
     * @param context        the application context
     * @param keyRingWrapper key ring to import
     * @param purge          flag indicating if obsolete keys should be purged at the end of the method
     * @param allowSecret    flag indicating if an existing private key may be updated
     * @throws IOException             when storing the updated key fails
     * @throws PrettyGoodException     if an existing private key would be updated while allowSecret is false.
     */
    protected void importKeyRing(final Context context, PGPKeyRingWrapper keyRingWrapper, boolean purge, boolean allowSecret) throws IOException, PrettyGoodException {

        // Starts as the incoming ring and is replaced by the merge result when a stored ring with
        // the same master key ID exists.
        PGPKeyRingWrapper bcKeyRing = keyRingWrapper;

        Pair<Long, ? extends InputStream> existingKeyRing = null;
        try {
            existingKeyRing = PGPProviderClient.getKeyRing(context, accountId, keyRingWrapper.getMasterKey().getKeyId());
            if (existingKeyRing != null) {
                // The stored stream may hold several rings, and only the one with a matching
                // master key ID is used; a null result leaves the incoming ring unmerged.
                PGPKeyRingWrapper savedKeyRing = readKeyRing(keyRingWrapper.getMasterKey().getKeyId(), existingKeyRing.second);
                if (savedKeyRing != null) {
                    // a stored private key may only be updated when allowSecret is set
                    if (!allowSecret && savedKeyRing.isSecret()) {
                        throw new PrettyGoodException("trying to update a private key");
                    }
                    // The merged ring, not the incoming one, is what gets saved to a file and
                    // written to the provider below.
                    bcKeyRing = savedKeyRing.mergeWith(keyRingWrapper);
                }
            }
        } catch (IOException e) {
            // When the stored ring cannot be parsed, the error is logged and the incoming ring is
            // written unmerged in its place.
            Timber.e(e, "key from db is corrupted");

        } finally {
            if (existingKeyRing != null) {
                Io.closeQuietly(existingKeyRing.second);
            }
        }

        // insert/update only if constraints are met: account has never used a key ID of a different account.
        if (checkKeyRingConstraints(context, keyRingWrapper)) {
            // Old rows for this master key are dropped before the new insert, so a reimport
            // replaces them instead of duplicating them. The old file stays on disk until a purge
            // finds that nothing references it.
            PGPProviderClient.removeKeyRingByMasterKeyId(context, accountId, bcKeyRing.getMasterKey().getKeyId());

            String keyUri = saveKey(context, bcKeyRing);

            writeRingToDb(context, bcKeyRing, keyUri);
        }

        // importStream passes false here so it can purge once after all rings instead of after
        // each one.
        if (purge) {
            purgeObsoleteKeys(context);
        }
    }

    /**
     * Writes the public keys of the account's own secret ring to the fixed own public key file. It
     * then imports the ring with allowSecret set, so a stored private ring with the same master
     * key may be replaced.
     */
    public void importMyOwnKeyRing(final Context context, final PGPSecretKeyRing ring) throws IOException, PrettyGoodException {

        Iterator<PGPPublicKey> publicKeys = ring.getPublicKeys();
        if (publicKeys != null) {
            ArmoredOutputStream aos = null;
            FileOutputStream fos = null;
            try {
                File publicKeyFile = getOwnPublicKeyFile(context);
                fos = new FileOutputStream(publicKeyFile);
                aos = new ArmoredOutputStream(fos);
                aos.setHeader("Version", "Android PGP Lib 9.10.0");
                aos.setHeader("Charset", "UTF-8");

                while (publicKeys.hasNext()) {
                    // Each public key's encoding is written one after another into the same
                    // armored block.
                    aos.write(publicKeys.next().getEncoded());
                }
            } finally {
                Io.closeQuietly(aos);
                Io.closeQuietly(fos);
            }
        }

        PGPKeyRingWrapper wrapper = PGPKeyRingWrapper.wrap(ring);
        importKeyRing(context, wrapper, true, true);
    }

    /**
     * Imports every ring in the stream without purging, then purges once at the end. A stream with
     * no rings throws before anything is written. If one ring fails, the loop stops: earlier rings
     * stay imported and no purge runs.
     */
    public void importStream(final Context context, InputStream inputStream, boolean allowSecret) throws IOException, PrettyGoodException {

        PGPKeyRingCollectionWrapper pgpKeyRingCollection = PGPKeyRingCollectionWrapper.read(inputStream);

        boolean isEmpty = pgpKeyRingCollection.getKeyRings().isEmpty();

        if (isEmpty) {
            throw new PrettyGoodException("key import failed");
        } else {
            for (PGPKeyRingWrapper ring : pgpKeyRingCollection.getKeyRings()) {
                importKeyRing(context, ring, false, allowSecret);
            }

            purgeObsoleteKeys(context);
        }
    }

    public boolean isChangelogDirty(Context context) {
        return PGPProviderClient.isChangelogModified(context, accountId);
    }

    public boolean isKeyExistWithEmail(Context context, long keyId, String email) {
        return PGPProviderClient.isKeyExistWithEmail(context, accountId, keyId, email);
    }

    public void markChangelogDirty(final Context context) {
        PGPProviderClient.setChangelogModified(context, accountId, true);
    }

    /**
     * Maps each file in the account folder by its file URI string, removes every key_uri the
     * provider still lists for the account, and deletes the files left over. For example, with
     * key_a.asc and key_b.asc on disk and only key_a's URI in the provider, key_b.asc is deleted.
     * Both sides come from Uri.fromFile on files in the same folder, so the strings match.
     */
    void purgeObsoleteKeys(final Context context) {

        File keyDirectory = getKeysFolder(context);

        // listFiles returns null if the folder cannot be listed, and then nothing is marked
        // obsolete.
        File[] files = keyDirectory.listFiles();
        Map<String, File> obsoleteFiles = new HashMap<>();

        if (files != null) {
            for (File file : files) {
                if (!PUBLIC_KEY_FILENAME.equals(file.getName())) {
                    obsoleteFiles.put(Uri.fromFile(file).toString(), file);
                }
            }
        }

        Cursor cursor = PGPProviderClient.listKeyFiles(context, accountId);
        try {
            // An empty cursor leaves every listed file marked obsolete, except the own public key
            // file.
            if (cursor.moveToFirst()) {
                do {
                    String keyUri = cursor.getString(cursor.getColumnIndexOrThrow("key_uri"));
                    obsoleteFiles.remove(keyUri);
                } while (cursor.moveToNext());
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        for (File file : obsoleteFiles.values()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

    }

    /**
     * Parses the whole stream and returns the first ring whose master key ID equals masterKeyId,
     * or null if none matches.
     */
    public PGPKeyRingWrapper readKeyRing(final long masterKeyId, InputStream inputStream) throws IOException {

        PGPKeyRingCollectionWrapper pgpKeyRingCollection = PGPKeyRingCollectionWrapper.read(inputStream);

        PGPKeyRingWrapper result = null;
        for (PGPKeyRingWrapper keyRingWrapper : pgpKeyRingCollection.getKeyRings()) {
            long keyId = keyRingWrapper.getMasterKey().getKeyId();

            if (keyId == masterKeyId) {
                result = keyRingWrapper;
                break;
            }
        }

        return result;
    }

    /**
     * Decodes armored or binary input, finds the secret key by ID across all rings, and decrypts
     * it with password. A missing key raises IllegalArgumentException; a PGPException, such as one
     * caused by a wrong password, is wrapped in PrettyGoodException.
     */
    protected PGPPrivateKey readPrivateKey(InputStream privateKeyCollectionInputStream, final long keyId, char[] password) throws IOException, PrettyGoodException {

        PGPPrivateKey privateKey;

        try {

            try (InputStream decoderStream = PGPUtil.getDecoderStream(privateKeyCollectionInputStream)) {
                PGPSecretKeyRingCollection pgpSecretKeyRings = new PGPSecretKeyRingCollection(decoderStream, new BcKeyFingerprintCalculator());

                PGPSecretKey secretKey = pgpSecretKeyRings.getSecretKey(keyId);

                if (secretKey == null) {
                    throw new IllegalArgumentException("Can't find private key in key ring.");
                }

                privateKey = secretKey.extractPrivateKey(new BcPBESecretKeyDecryptorBuilder(new BcPGPDigestCalculatorProvider()).build(password));
            }
        } catch (PGPException e) {
            throw new PrettyGoodException("Unable to read private key", e);
        }

        return privateKey;
    }

    /**
     * Returns the first key that getKeyWrapperById finds, checking rings in stream order, or null
     * if no ring has one.
     */
    public PGPKeyWrapper readPublicKey(final long keyId, InputStream inputStream) throws IOException {

        PGPKeyRingCollectionWrapper pgpKeyRingCollection = PGPKeyRingCollectionWrapper.read(inputStream);

        PGPKeyWrapper result = null;
        for (PGPKeyRingWrapper keyRingWrapper : pgpKeyRingCollection.getKeyRings()) {
            PGPKeyWrapper pgpPublicKey = keyRingWrapper.getKeyWrapperById(keyId);
            if (pgpPublicKey != null) {
                result = pgpPublicKey;
                break;
            }
        }

        return result;
    }

    /**
     * Unlike readPrivateKey, nothing is decrypted, and a missing key ID returns null rather than
     * throwing.
     */
    protected PGPSecretKey readSecretKey(final long keyId, InputStream inputStream) throws IOException, PrettyGoodException {

        PGPSecretKey secretKey = null;

        try {
            InputStream ais = PGPUtil.getDecoderStream(inputStream);
            PGPSecretKeyRingCollection secretKeyRings = new PGPSecretKeyRingCollection(ais, new BcKeyFingerprintCalculator());

            secretKey = secretKeyRings.getSecretKey(keyId);
        } catch (PGPException e) {
            throw new PrettyGoodException("Unable to read private key", e);
        }

        return secretKey;
    }

    /**
     * Removes the account's key rows and, only if any were removed, deletes the whole key folder,
     * including the own public key file. It then clears changelog entries and their temporary
     * files, the changelog modified flag and the ETag rows. A failure to delete temporary files is
     * logged and does not stop the later steps.
     */
    public void removeAllKeys(final Context context) {

        int removeCount = PGPProviderClient.removeAllKeys(context, accountId);
        if (removeCount > 0) {
            File keysFolder = getKeysFolder(context);
            // deleteQuietly empties the folder before deleting it and ignores any failure.
            FileUtils.deleteQuietly(keysFolder);
        }

        int removeChangelog = PGPProviderClient.removeAllKeysFromChangelog(context, accountId);
        if (removeChangelog > 0) {
            KeySync keySync = new KeySync();
            try {
                keySync.deleteAllTempFiles(context, accountId);
            } catch (IOException e) {
                Timber.w(e, "Ignoring exception while deleting keys");
            }
        }
        PGPProviderClient.removeChangelogModified(context, accountId);

        PGPProviderClient.removeAllFromKeyETagsTable(context, accountId);
    }

    /**
     * Records the deletion in the changelog and flags it dirty before removing the rows. If that
     * write throws IllegalArgumentException, the removal still happens but goes unrecorded. Files
     * are purged only when a row was actually removed.
     */
    public void removeKeyRingByKeyRingId(final Context context, long keyRingId) {

        try {
            LocalChangelogWriter.saveDeletedKey(context, accountId, keyRingId);
           markChangelogDirty(context);
        } catch (IllegalArgumentException exc) {
            Timber.w(exc, "Deletion of keyring was not written to changelog: ");
        }
        int removeCount = PGPProviderClient.removeKeyRingByKeyRingId(context, keyRingId);
        if(removeCount > 0) {
            purgeObsoleteKeys(context);
        }
    }

    /** Removes the public key ring specified by the given fingerprint.
     *
     * @param context the application context
     * @param fingerprint fingerprint of the key ring to remove
     */
    public void removePublicKeyRingByFingerprint(final Context context, final String fingerprint) throws PrettyGoodException {
        // The ETag entry for the fingerprint is dropped even when no key ring matches, and unlike
        // removeKeyRingByKeyRingId nothing is written to the changelog.
        PGPProviderClient.removeEntryFromKeyETagsTableByFingerprint(context, fingerprint, accountId);
        int removeCount = PGPProviderClient.removePublicKeyRingByFingerprint(context, accountId, fingerprint);
        if (removeCount > 0) {
            purgeObsoleteKeys(context);
        }
    }

    /**
     * Stores hash against the key_ring_id of the first private key info row; when there is no such
     * row, nothing is saved and no error is raised.
     */
    public void savePrivateKeyPassword(final Context context, final byte[] hash) {

        Cursor cursor = PGPProviderClient.getPrivateKeyInfo(context, accountId);
        if (cursor != null && cursor.moveToFirst()) {
            long keyId = cursor.getLong(cursor.getColumnIndexOrThrow("key_ring_id"));
            PGPProviderClient.savePrivateKeyPassword(context, keyId, hash);
        }
        Io.closeQuietly(cursor);
    }
}
