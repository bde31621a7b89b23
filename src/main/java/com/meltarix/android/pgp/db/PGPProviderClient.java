package com.meltarix.android.pgp.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.StringDef;
import androidx.core.util.Pair;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.openpgp.PGPKeyRingWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyWrapper;
import com.meltarix.android.pgp.utils.PgpFormattingUtil;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.bcpg.ArmoredInputStream;

import timber.log.Timber;

public final class PGPProviderClient {
    /**
     * Allowed values of the "type" column; the StringDef lets lint flag String arguments annotated
     * with KeyType that are not one of these two constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({KeyType.PRIVATE_KEY, KeyType.PUBLIC_KEY})
    public @interface KeyType {
        // Also used with String.contains in removePublicKeyRingByFingerprint, so any type value
        // containing this text counts as private there.
        String PRIVATE_KEY = "private";
        String PUBLIC_KEY = "public";
    }

    /**
     * Operation codes written to the changelog "operation" column by saveKeyringToChangelog.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangelogOperationType {
        int DELETED_FROM_KEYRING = 1;
    }

    /**
     * Takes the first row of the key view for this account and fingerprint and opens its key file
     * as a plain FileInputStream, not armored as getPgpKey does, so the caller reads the raw file
     * and must close it.
     */
    public static FileInputStream getPgpKeyFile(Context context, long accountId, String fingerprint)
            throws FileNotFoundException {
        final String selection = "account_id = ? AND fingerprint = ?";
        String[] selectionArgs = new String[]{String.valueOf(accountId), fingerprint};
        Cursor cursor = null;
        try {
            // "is_master desc" puts the master key row (is_master = 1) before subkey rows, so
            // moveToFirst picks the master key when several rows share the fingerprint.
            cursor = context.getContentResolver().query(PgpProvider.getPgpKeyViewUri(context),
                    null, selection, selectionArgs, "is_master desc");
            if (cursor != null && cursor.moveToFirst()) {
                String uriString = cursor.getString(cursor.getColumnIndexOrThrow("key_uri"));
                if (uriString != null) {
                    File keyFile = getFileFromString(uriString);
                    return new FileInputStream(keyFile);
                }
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        // Reached when there is no cursor, no matching row or a null key_uri.
        throw new FileNotFoundException("error while getting uri from db, with fingerprint: " + fingerprint);
    }

    /**
     * Presence check only: the stream that getPgpKey opens is closed at once, and an IOException
     * while opening it is logged and reported as false.
     */
    public static boolean hasPrivateKey(Context context, long accountId) {
        String selection = "account_id = ? AND type = ?";
        String[] selectionArgs = new String[]{String.valueOf(accountId), KeyType.PRIVATE_KEY};
        try {
            Pair<Long, ? extends InputStream> privateKey = getPgpKey(context, selection, selectionArgs, null);
            if (privateKey != null) {
                Io.closeQuietly(privateKey.second);
            }
            return privateKey != null;
        } catch (IOException exc) {
            Timber.e(exc, "error reading private key");
        }
        return false;
    }

    /**
     * Returns the armored stream of the first matching private key row, or null when none matches;
     * the caller owns and must close the stream.
     */
    public static InputStream getPrivateKey(Context context, long accountId, long keyId) throws IOException {
        String selection = "account_id = ? AND key_id = ? AND type = ?";
        String[] selectionArgs = new String[]{String.valueOf(accountId), String.valueOf(keyId), KeyType.PRIVATE_KEY};
        Pair<Long, ? extends InputStream> privateKey = getPgpKey(context, selection, selectionArgs, null);
        return privateKey != null ? privateKey.second : null;
    }

    /**
     * Returns raw_user_id of the first matching row of the key view, or null when no row matches.
     */
    public static String getUserId(Context context, long accountId, long keyId) {

        final String selection = "account_id = ? AND key_id = ?";

        String[] selectionArgs = new String[]{String.valueOf(accountId), String.valueOf(keyId)};
        String[] projection = new String[]{"raw_user_id"};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(PgpProvider.getPgpKeyViewUri(context),
                    projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("raw_user_id"));
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return null;
    }

    /**
     * The Pair holds the key_id of the chosen row and an armored stream over its key file; null
     * when nothing matches. The caller must close the stream.
     */
    public static Pair<Long, ? extends InputStream> getPublicKey(Context context, long accountId, long keyId)
            throws IOException {

        final String selection = "account_id = ? AND key_id = ? AND type = ?";

        String[] selectionArgs = new String[]{String.valueOf(accountId), String.valueOf(keyId), KeyType.PUBLIC_KEY};

        return getPgpKey(context, selection, selectionArgs, null);
    }

    public static Pair<Long, ? extends InputStream> getPublicKey(
            Context context, long accountId, String email
    ) throws IOException {

        final String selection = "account_id = ? AND user_email = ? AND type = ?";
        // The email is lowercased with Locale.US so the lookup does not depend on the device
        // locale, for example the Turkish dotless i.
        String[] selectionArgs = new String[]{String.valueOf(accountId), email.toLowerCase(Locale.US), KeyType.PUBLIC_KEY};

        return getPgpKey(context, selection, selectionArgs, null);
    }

    /**
     * Picks a public key for this email that can encrypt, is not revoked and has not expired, and
     * returns its key id and armored stream, or null.
     */
    public static Pair<Long, ? extends InputStream> getValidPublicKeyForEncryption(Context context, long accountId,
                                                                                   String emailAddress) throws IOException {
        // expires_at is in milliseconds, with 0 meaning no expiry; strftime('%s','now') gives
        // seconds since the epoch, so it is multiplied by 1000 before the comparison.
        String selection = "account_id = ? AND " +
                "user_email = ?  AND " +
                "is_encrypt = 1  AND " +
                "revoked = 0 AND (" +
                "expires_at = 0 OR expires_at >  " +
                "strftime('%s','now') * 1000) AND " +
                "type = ?";

        String[] selectionArgs = new String[]{String.valueOf(accountId), emailAddress.toLowerCase(Locale.US), KeyType.PUBLIC_KEY};

        // "is_master asc" puts subkey rows (is_master = 0) before the master key, so an
        // encryption-capable subkey is preferred over an encryption-capable master key.
        return getPgpKey(context, selection, selectionArgs, "is_master asc");
    }

    /**
     * Same validity filter as getValidPublicKeyForEncryption, but over private keys flagged
     * is_signing, ordered by getPgpKey's default so the master key comes first.
     */
    public static Pair<Long, ? extends InputStream> getValidSigningKey(Context context,
                                                                       long accountId,
                                                                       String emailAddress) throws IOException {
        String selection = "account_id = ? AND " +
                "user_email = ?  AND " +
                "revoked = 0 AND (" +
                "expires_at = 0 OR expires_at >  " +
                "strftime('%s','now') * 1000) AND " +
                "type = ? AND " +
                "is_signing = 1";

        String[] selectionArgs = new String[]{String.valueOf(accountId), emailAddress.toLowerCase(Locale.US), KeyType.PRIVATE_KEY};

        return getPgpKey(context, selection, selectionArgs, null);
    }

    /**
     * Builds a selection over public keys of the account, optionally limited to a set of emails,
     * and returns the raw cursor, which the caller must close.
     */
    private static Cursor getPublicKeyList(Context context, long accountId, Collection<String> emailAddressList) {
        StringBuilder selectionBuilder = new StringBuilder();
        List<String> selectionArgs = new ArrayList<>();

        selectionBuilder.append("type").append(" = ? AND ");
        selectionArgs.add(KeyType.PUBLIC_KEY);

        selectionBuilder.append("account_id").append(" = ?");
        selectionArgs.add(String.valueOf(accountId));

        // A null or empty collection adds no email filter, so every public key row of the account
        // is returned.
        if (emailAddressList != null && emailAddressList.size() > 0) {
            selectionBuilder.append(" AND (");

            // For two emails the selection becomes "type = ? AND account_id = ? AND (user_email =
            // ? OR user_email = ? )", with one lowercased argument per email in the same order as
            // the placeholders.
            for (String email : emailAddressList) {
                selectionBuilder.append("user_email").append(" = ? OR ");
                selectionArgs.add(email.toLowerCase(Locale.US));
            }

            // drop the trailing "OR "
            selectionBuilder.setLength(selectionBuilder.length() - 3);
            // The length cut removes the three characters "OR " and leaves the space before the
            // closing parenthesis.
            selectionBuilder.append(")");
        }

        String[] args = new String[selectionArgs.size()];
        args = selectionArgs.toArray(args);

        return context.getContentResolver().query(PgpProvider.getPgpKeyViewUri(context), null,
                selectionBuilder.toString(), args, null);
    }

    /**
     * True when at least one key view row joins this key id to this lowercased email in the
     * account.
     */
    public static boolean isKeyExistWithEmail(Context context, long accountId, long keyId, String emailAddress) {
        String selection = "account_id = ? AND " +
                "key_id = ? AND " +
                "user_email = ?";

        String[] selectionArgs = new String[]{String.valueOf(accountId), String.valueOf(keyId),
                emailAddress.toLowerCase(Locale.US)};
        Cursor cursor = context.getContentResolver().query(PgpProvider.getPgpKeyViewUri(context),
                null, selection, selectionArgs, null);

        boolean result = false;

        if (cursor != null) {
            result = cursor.getCount() > 0;
            Io.closeQuietly(cursor);
        }

        return result;
    }

    /**
     * Collects, lowercased, the email of every public key row of the account that is not revoked
     * and has is_encrypt set; expiry is not part of this check.
     */
    public static Set<String> getEmailAddressesValidForEncryption(Context context, long accountId) {
        // An empty list means no email filter in getPublicKeyList, so every public key of the
        // account is scanned.
        Cursor cursor = getPublicKeyList(context, accountId, Collections.emptyList());
        Set<String> emailAddresses = new HashSet<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String emailAddress = cursor.getString(cursor.getColumnIndexOrThrow(
                            "user_email"));
                    boolean isRevoked = cursor.getInt(cursor.getColumnIndexOrThrow(
                            "revoked")) == 1;
                    boolean isEncrypt = cursor.getInt(cursor.getColumnIndexOrThrow(
                            "is_encrypt")) == 1;
                    if (!isRevoked && isEncrypt) {
                        emailAddresses.add(emailAddress.toLowerCase(Locale.US));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return emailAddresses;
    }

    /**
     * Returns, lowercased, every requested email that has no usable public key, where usable means
     * not revoked and is_encrypt set, together with stored emails seen only on unusable keys.
     */
    public static Set<String> getEmailAddressesInvalidForEncryption(Context context,
                                                                    long accountId,
                                                                    Collection<String> allEmailAddresses) {
        Cursor cursor = getPublicKeyList(context, accountId, allEmailAddresses);
        Set<String> validEmails = new HashSet<>();
        Set<String> invalidEmails = new HashSet<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String email = cursor.getString(cursor.getColumnIndexOrThrow(
                            "user_email"));
                    boolean isRevoked = cursor.getInt(cursor.getColumnIndexOrThrow(
                            "revoked")) == 1;
                    boolean isEncrypt = cursor.getInt(cursor.getColumnIndexOrThrow(
                            "is_encrypt")) == 1;
                    if (!isRevoked && isEncrypt) {
                        validEmails.add(email.toLowerCase(Locale.US));
                    } else {
                        invalidEmails.add(email.toLowerCase(Locale.US));
                    }
                }
            } finally {
                cursor.close();
            }
        }

        // if key is invalid but there is another one on the key ring
        invalidEmails.removeAll(validEmails);

        // Adds requested emails with no key row at all; for example, with requests a@x and b@x and
        // a single usable key for a@x, the result is {b@x}.
        for(String email : allEmailAddresses) {
            if(!validEmails.contains(email.toLowerCase(Locale.US))) {
                invalidEmails.add(email.toLowerCase(Locale.US));
            }
        }

        return invalidEmails;
    }

    /**
     * Deletes the key ring rows of the account whose master_key_id matches, and returns how many
     * rows the provider reports deleted.
     */
    public static int removeKeyRingByMasterKeyId(Context context, long accountId, long masterKeyId) {

        final String where = "account_id = ? AND master_key_id = ?";

        String[] selectionArgs = new String[]{String.valueOf(accountId), String.valueOf(masterKeyId)};

        return context.getContentResolver().delete(PgpProvider.getPgpKeyRingUri(context),
                where, selectionArgs);
    }

    /**
     * Inserts only the key ring row (account and master key id); its keys and user ids are added
     * afterwards with insertKey and insertUser using the id returned here.
     */
    public static long insertKeyRing(Context context, long accountId, PGPKeyRingWrapper keyRingWrapper) {
        PGPKeyWrapper masterKey = keyRingWrapper.getMasterKey();

        ContentValues keyRingCv = new ContentValues();
        keyRingCv.put("account_id", accountId);
        keyRingCv.put("master_key_id", masterKey.getKeyId());

        Uri insertUri = context.getContentResolver().insert(PgpProvider.getPgpKeyRingUri(context), keyRingCv);

        if (insertUri != null) {
            // The provider returns the new row's URI, whose last path segment is the ring row id;
            // a null URI gives -1, which callers must not pass on as a ring id.
            return ContentUris.parseId(insertUri);
        }

        return -1;
    }

    /**
     * Loads one row per key ring: only master key rows of the account, and "type ASC" sorts
     * "private" before "public", so private rings come first.
     */
    public static Loader<Cursor> getKeyRingLoader(Context context, long accountId) {

        final String selection = "account_id = ? AND is_master = 1";

        final String order = "type ASC";

        String[] selectionArgs = new String[]{String.valueOf(accountId)};

        // CursorLoader runs the query off the main thread and reloads when the provider notifies a
        // change on this URI.
        return new CursorLoader(context, PgpProvider.getPgpKeyRingInfoUri(context),
                null, selection, selectionArgs, order);
    }

    /**
     * Loads the user id rows of one key ring, matched by user_ring_id as written by insertUser.
     */
    public static Loader<Cursor> getUsersLoader(Context context, long keyRingId) {

        final String selection = "user_ring_id = ?";

        String[] selectionArgs = new String[]{String.valueOf(keyRingId)};

        return new CursorLoader(context, PgpProvider.getPgpKeyUsersUri(context),
                null, selection, selectionArgs, null);
    }

    /**
     * Loads the key rows of one key ring, matched by key_ring_id as written by insertKey.
     */
    public static Loader<Cursor> getSubkeysLoader(Context context, long keyRingId) {

        final String selection = "key_ring_id = ?";

        String[] selectionArgs = new String[]{String.valueOf(keyRingId)};

        return new CursorLoader(context, PgpProvider.getPgpKeySubkeysUri(context),
                null, selection, selectionArgs, null);
    }

    /**
     * Returns the first row of the ring with this master key id, which is the master key under the
     * default "is_master desc" order of getPgpKey.
     */
    public static Pair<Long, ? extends InputStream> getKeyRing(Context context,
                                                               long accountId,
                                                               long masterKeyId) throws IOException {

        final String selection = "account_id = ? AND master_key_id = ?";

        String[] selectionArgs = new String[]{String.valueOf(accountId),
                String.valueOf(masterKeyId)};

        return getPgpKey(context, selection, selectionArgs, null);
    }

    /**
     * Writes one key row for the given wrapper into the ring with id keyRingId, keeping the flags
     * and dates that the lookup selections filter on (is_encrypt, is_signing, revoked, expires_at,
     * type).
     */
    public static void insertKey(Context context, PGPKeyWrapper masterKey, long keyRingId, String keyUri) {
        ContentValues keyRingSubKeysCv = new ContentValues();
        keyRingSubKeysCv.put("fingerprint", masterKey.getFingerprintEncoded());
        keyRingSubKeysCv.put("algorithm", masterKey.getAlgorithm());
        keyRingSubKeysCv.put("key_id", masterKey.getKeyId());
        keyRingSubKeysCv.put("is_encrypt", masterKey.isEncryptionKey());
        keyRingSubKeysCv.put("is_signing", masterKey.isSigningKey());
        keyRingSubKeysCv.put("revoked", masterKey.isRevoked());
        keyRingSubKeysCv.put("created_at", masterKey.getCreationDate());
        keyRingSubKeysCv.put("expires_at", masterKey.getExpiresAt());
        keyRingSubKeysCv.put("type", masterKey.getType());
        keyRingSubKeysCv.put("key_uri", keyUri);
        keyRingSubKeysCv.put("key_ring_id", keyRingId);

        context.getContentResolver().insert(PgpProvider.getPgpKeySubkeysUri(context), keyRingSubKeysCv);
    }

    /**
     * Splits the user id with PgpFormattingUtil.parseUserId, storing the first part as user_name
     * and the second as user_email next to the raw string.
     */
    public static void insertUser(Context context, String userId, long keyRingId) {
        Pair<String, String> pair = PgpFormattingUtil.parseUserId(userId);

        ContentValues keyRingUserCv = new ContentValues();
        keyRingUserCv.put("raw_user_id", userId);
        keyRingUserCv.put("user_name", pair.first);
        keyRingUserCv.put("user_email", pair.second);
        keyRingUserCv.put("user_ring_id", keyRingId);

        context.getContentResolver().insert(PgpProvider.getPgpKeyUsersUri(context), keyRingUserCv);
    }

    /**
     * Shared lookup: queries the key view with the given selection, takes only the first row and
     * returns its key_id with an armored stream over its key file, or null when no row or no
     * key_uri exists.
     */
    private static Pair<Long, ? extends InputStream> getPgpKey(Context context,
                                                               String selection,
                                                               String[] selectionArgs,
                                                               String sortOrder) throws IOException {
        Cursor cursor = null;

        // A null or empty sort order falls back to "is_master desc", so the master key is returned
        // before subkeys.
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = "is_master desc";
        }

        try {
            cursor = context.getContentResolver().query(PgpProvider.getPgpKeyViewUri(context),
                    null, selection, selectionArgs, sortOrder);

            if (cursor != null && cursor.moveToFirst()) {
                String uriString = cursor.getString(cursor.getColumnIndexOrThrow(
                        "key_uri"));
                long keyId = cursor.getLong(
                        cursor.getColumnIndexOrThrow("key_id"));
                if (uriString != null) {
                    File file = getFileFromString(uriString);
                    // ArmoredInputStream decodes ASCII armor from the file; the file stream stays
                    // open for the caller, while the cursor is closed in the finally block either
                    // way.
                    return Pair.create(keyId, new ArmoredInputStream(new FileInputStream(file)));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public static File getFileFromString(String uriString) {
        if (!TextUtils.isEmpty(uriString)) {
            Uri uri = Uri.parse(uriString);
            if (uri.toString().startsWith("file:///")) {
                return new File(uri.getPath());
            }
        }
        throw new IllegalArgumentException("Unable to parse fileUri: " + uriString);
    }

    /**
     * Returns the key file rows of one account; the caller must close the cursor.
     */
    public static Cursor listKeyFiles(Context context, long accountId) {
        String selection = "account_id = ?";

        String[] selectionArgs = new String[]{String.valueOf(accountId)};

        return context.getContentResolver().query(PgpProvider.getPgpKeyFileUri(context),
                null, selection, selectionArgs, null);
    }

    /**
     * Returns the fingerprint of the master key (is_master = 1) of the given ring, or null when
     * the ring has no such row.
     */
    public static String getFingerprintByKeyRingId(Context context, long keyRingId) {
        String selection = "key_ring_id = ? AND is_master = 1";
        String[] selectionArgs = new String[]{String.valueOf(keyRingId)};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(PgpProvider.getPgpKeyViewUri(context),
                    null, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("fingerprint"));
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return null;
    }

    /**
     * Finds the key ring holding this fingerprint, refuses with PrettyGoodException when its type
     * contains "private", otherwise deletes the ring by id and returns the deleted row count, or 0
     * when no ring matches.
     */
    public static int removePublicKeyRingByFingerprint(Context context, long accountId, String fingerprint)
            throws PrettyGoodException {
        String selection = "account_id = ? AND fingerprint = ?";
        String[] selectionArgs = new String[]{String.valueOf(accountId), fingerprint.toUpperCase()};
        String[] projection = new String[]{"key_ring_id", "type"};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(PgpProvider.getPgpKeyRingInfoUri(context),
                    projection, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                String keyType = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                if (keyType.contains(KeyType.PRIVATE_KEY)) {
                    throw new PrettyGoodException("Trying to delete private key");
                }
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("key_ring_id"));
                return removeKeyRingByKeyRingId(context, id);
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return 0;
    }

    /**
     * Deletes one key ring by its row id and returns the count reported by the provider.
     */
    public static int removeKeyRingByKeyRingId(Context context, long id) {
        String selection = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(id)};

        return context.getContentResolver().delete(PgpProvider.getPgpKeyRingUri(context),
                selection, selectionArgs);
    }

    /**
     * True when a public key for this email is revoked or has a nonzero expires_at earlier than
     * now (both in milliseconds); the stream opened for the check is closed before returning.
     */
    public static boolean hasInvalidPublicKey(Context context, long accountId, String email) throws IOException {
        String selection = "account_id = ? AND " +
                "user_email = ? AND " +
                "type = ? " +
                " AND (" +
                "revoked = 1" +
                " OR (" +
                "expires_at > 0 AND " +
                "expires_at <  " +
                "strftime('%s','now') * 1000))";

        String[] selectionArgs = new String[]{String.valueOf(accountId),
                email.toLowerCase(Locale.US), KeyType.PUBLIC_KEY};

        Pair<Long, ? extends InputStream> invalidKey = getPgpKey(context, selection, selectionArgs, null);
        if (invalidKey != null) {
            Io.closeQuietly(invalidKey.second);
        }
        return invalidKey != null;
    }

    /**
     * Stores the password bytes in the pwd column of the ring with this row id.
     */
    public static void savePrivateKeyPassword(Context context, long keyRingId, byte[] password) {
        ContentValues keyRingCv = new ContentValues();
        keyRingCv.put("pwd", password);

        String where = "_id = ?";

        String[] selectionArgs = new String[]{String.valueOf(keyRingId)};

        context.getContentResolver().update(PgpProvider.getPgpKeyRingUri(context),
                keyRingCv, where, selectionArgs);
    }

    /**
     * Reports whether any of the given key ids already belongs to a different master key in the
     * same account.
     */
    public static boolean hasKeyIdCollisions(Context context, long accountId, long masterKeyId, List<Long> subKeyIds) {
        // SQLite limits the number of query parameters, so cap the amount of subkeys
        if (subKeyIds.size() > 999) {
            throw new IllegalArgumentException(
                    "Amount of subkeys is more than 999, further actions will break database");
        }

        // An empty subKeyIds list makes makePlaceholders throw IllegalArgumentException, so
        // callers must pass at least one id.
        String selection = "account_id = ? AND " +
                "key_id in (" + makePlaceholders(subKeyIds.size()) + ") AND " +
                "master_key_id != ? ";

        // Argument order must follow the placeholders: account id, then each subkey id, then the
        // master key id for the "!=" test.
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(String.valueOf(accountId));
        for (long subKeyId : subKeyIds) {
            selectionArgs.add(String.valueOf(subKeyId));
        }
        selectionArgs.add(String.valueOf(masterKeyId));

        String[] args = new String[selectionArgs.size()];
        args = selectionArgs.toArray(args);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    PgpProvider.getPgpKeyViewUri(context),
                    null,
                    selection,
                    args,
                    null);

            return cursor != null && cursor.getCount() > 0;
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Returns all private key rows of the account, or null when the database reports corruption;
     * the caller must close a non-null cursor.
     */
    public static Cursor getPrivateKeyInfo(Context context, long accountId) {
        String selection = "account_id = ? AND type = ?";
        String[] selectionArgs = new String[]{String.valueOf(accountId), KeyType.PRIVATE_KEY};

        try {
            return context.getContentResolver().query(PgpProvider.getPgpKeyViewUri(context),
                    null, selection, selectionArgs, null);
        } catch (SQLiteDatabaseCorruptException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Builds a list of len comma-separated "?" marks; for len 3 the result is "?,?,?", whose
     * length 5 equals len * 2 - 1, the builder's initial capacity.
     */
    private static String makePlaceholders(int len) {
        if (len < 1) {
            throw new IllegalArgumentException("Length is minimum 1");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    public static boolean isPublicKeyInKeyring(Context context, String emailAddress, long accountId) {
        return isPgpKeyInKeyring(context, emailAddress, KeyType.PUBLIC_KEY, accountId);
    }

    public static boolean isPrivateKeyInKeyring(Context context, String emailAddress, long accountId) {
        return isPgpKeyInKeyring(context, emailAddress, KeyType.PRIVATE_KEY, accountId);
    }

    /**
     * True when at least one key of the given type is stored for this lowercased email in the
     * account.
     */
    private static boolean isPgpKeyInKeyring(Context context, String emailAddress,
                                             String keyType, long accountId) {
        boolean result = false;

        final String selection = "user_email = ? AND " +
                "type = ? AND " +
                "account_id = ?";

        String[] selectionArgs = new String[]{emailAddress.toLowerCase(Locale.US), keyType, String.valueOf(accountId)};
        Cursor cursor = context.getContentResolver().query(PgpProvider.getPgpKeyViewUri(context),
                null, selection, selectionArgs, null);

        if (cursor != null) {
            result = cursor.moveToFirst();
            cursor.close();
        }

        return result;
    }

    /**
     * Returns the changelog rows of the account whose executed flag is 0; the caller must close
     * the cursor.
     */
    public static Cursor getUnexecutedChangelogRows(Context context, long accountId) {
        final String selection =
                "account_id=? AND " +
                        "executed= ? ";

        final String[] selectionArgs = new String[]{
                String.valueOf(accountId),
                String.valueOf(0)};

        final String order = "account_id ASC";

        return context.getContentResolver().query(PgpProvider.getPgpChangelogUri(context),
                null, selection, selectionArgs, order);
    }

    public static Cursor getChangelog(Context context, long accountId) {
        final String selection = "account_id=?";

        String[] selectionArgs = new String[]{String.valueOf(accountId)};

        return context.getContentResolver().query(PgpProvider.getPgpChangelogUri(context),
                null, selection, selectionArgs, null);
    }

    /**
     * The fingerprint is uppercased with Locale.US to match the form saveKeyringToChangelog
     * stores.
     */
    public static Cursor getChangelogRow(Context context, long accountId, String fingerprint) {
        final String selection = "account_id = ? AND fingerprint = ?";

        String[] selectionArgs = new String[]{String.valueOf(accountId),
                fingerprint.toUpperCase(Locale.US)};

        return context.getContentResolver().query(PgpProvider.getPgpChangelogUri(context),
                null, selection, selectionArgs, null);
    }

    /**
     * Records a changelog entry with executed left false.
     */
    public static void saveKeyringToChangelog(Context context, long accountId,
                                              String fingerprint, @ChangelogOperationType int operationAdd,
                                              long updatedAt, String keyringUri) {
        saveKeyringToChangelog(context, accountId, fingerprint, operationAdd, updatedAt, keyringUri, false);
    }

    /**
     * Records a deletion: operation DELETED_FROM_KEYRING, no keyring_uri, executed false.
     */
    public static void saveDeletedKeyringToChangelog(Context context, long accountId,
                                                     String fingerprint, long updatedAt) {
        saveKeyringToChangelog(context, accountId, fingerprint, ChangelogOperationType.DELETED_FROM_KEYRING,
                updatedAt, null, false);
    }

    /**
     * Keeps at most one changelog row per account and fingerprint, written only when updatedAt is
     * newer than the stored row's timestamp.
     */
    public static void saveKeyringToChangelog(Context context, long accountId,
                                              String fingerprint, @ChangelogOperationType int operationAdd,
                                              long updatedAt, String keyringUri, boolean executed) {
        fingerprint = fingerprint.toUpperCase(Locale.US);

        // An equal or older updatedAt leaves the stored row untouched, so replaying the same
        // change is a no-op.
        if (isNewerKeyInDatabase(context, accountId, fingerprint, updatedAt)) {
            return;
        }

        final String selection = "account_id = ? AND fingerprint = ?";

        String[] selectionArgs = new String[]{String.valueOf(accountId), fingerprint};

        ContentValues values = new ContentValues();
        values.put("account_id", accountId);
        values.put("fingerprint", fingerprint);
        values.put("operation", operationAdd);
        values.put("executed", executed);
        values.put("timestamp", updatedAt);

        if (keyringUri != null) {
            values.put("keyring_uri", keyringUri);
        }

        // Deleting before inserting replaces the old row rather than adding a second one for the
        // same fingerprint.
        context.getContentResolver().delete(PgpProvider.getPgpChangelogUri(context),
                selection, selectionArgs);
        context.getContentResolver().insert(PgpProvider.getPgpChangelogUri(context), values);
    }

    /**
     * Marks one changelog row executed and sets its keyring_uri to an empty string.
     */
    public static void setKeyringEntryToExecuted(Context context, int id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("executed", "1");
        contentValues.put("keyring_uri", "");

        String selection = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(id)};

        context.getContentResolver().update(
                PgpProvider.getPgpChangelogUri(context),
                contentValues,
                selection,
                selectionArgs);
    }

    /**
     * Deletes one changelog row by id and reports whether any row was removed.
     */
    public static boolean removeChangelogEntry(Context context, int id) {
        String selection = "_id=?";
        String[] selectionArgs = new String[]{String.valueOf(id)};

        int rowsAffected = context.getContentResolver().delete(PgpProvider.getPgpChangelogUri(context),
                selection, selectionArgs);

        return rowsAffected > 0;
    }

    public static int removeAllKeysFromChangelog(Context context, long accountId) {
        String selection = "account_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(accountId)};

        return context.getContentResolver().delete(PgpProvider.getPgpChangelogUri(context),
                selection, selectionArgs);
    }

    /**
     * Deletes every key ring row of the account through the key ring URI and returns the deleted
     * count.
     */
    public static int removeAllKeys(Context context, long accountId) {
        String selection = "account_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(accountId)};

        return context.getContentResolver().delete(PgpProvider.getPgpKeyRingUri(context),
                selection, selectionArgs);
    }

    /**
     * Returns the stored etag for this lowercased email in the account, or null when none is
     * stored.
     */
    public static String getEtagFromKeyETagsTable(Context context, String email, long accountId) {
        final String selection = "account_id =? AND " +
                "email =? ";

        String[] selectionArgs = new String[]{String.valueOf(accountId), email.toLowerCase(Locale.US)};

        Cursor cursor = context.getContentResolver().query(PgpProvider.getPgpKeyETagsUri(context),
                null, selection, selectionArgs, null);

        try {
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndexOrThrow("etag"));
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return null;
    }

    /**
     * The email is lowercased here just as in the lookup and delete methods, so all of them match
     * the same row.
     */
    public static void addEntryToKeyETagsTable(Context context, String email, String etag, long accountId) {
        ContentValues values = new ContentValues();
        values.put("account_id", accountId);
        values.put("email", email.toLowerCase(Locale.US));
        values.put("etag", etag);

        context.getContentResolver().insert(PgpProvider.getPgpKeyETagsUri(context), values);
    }

    public static boolean removeEntryFromKeyETagsTableByEmail(Context context, String email, long accountId) {
        final String selection = "account_id=? AND " +
                "email=?";

        String[] selectionArgs = new String[]{String.valueOf(accountId), email.toLowerCase(Locale.US)};

        int rowsAffected = context.getContentResolver().delete(PgpProvider.getPgpKeyETagsUri(context),
                selection, selectionArgs);

        return rowsAffected > 0;
    }

    /**
     * Deletes the ETag rows of every email attached to any key with this fingerprint; the subquery
     * reads key_ring_view directly, so its rows are not limited to this account.
     */
    public static boolean removeEntryFromKeyETagsTableByFingerprint(Context context, String fingerprint, long accountId) {
        final String selection = "account_id=? AND " +
                "email IN (" +
                "SELECT key_ring_view.user_email" +
                " FROM key_ring_view" +
                " WHERE key_ring_view.fingerprint= ?)";

        String[] selectionArgs = new String[]{String.valueOf(accountId), fingerprint.toUpperCase(Locale.US)};

        int rowsAffected = context.getContentResolver().delete(PgpProvider.getPgpKeyETagsUri(context),
                selection, selectionArgs);

        return rowsAffected > 0;
    }

    public static int removeAllFromKeyETagsTable(Context context, long accountId) {
        final String selection = "account_id = ? ";

        String[] selectionArgs = new String[]{String.valueOf(accountId)};

        return context.getContentResolver().delete(PgpProvider.getPgpKeyETagsUri(context),
                selection, selectionArgs);
    }

    /**
     * Writes the modified flag for the account through an insert on the changelog-mod URI.
     */
    public static void setChangelogModified(Context context, long accountId, boolean modified) {
        ContentValues modifiedValue = new ContentValues();
        modifiedValue.put("modified", modified);
        modifiedValue.put("account_id", accountId);
        context.getContentResolver().insert(PgpProvider.getPgpChangelogModUri(context), modifiedValue);

    }

    /**
     * Reads the flag from the first row for the account; with no row the result is true, so a
     * cleared or never-set account counts as modified.
     */
    public static boolean isChangelogModified(Context context, long accountId) {
        String selection = "account_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(accountId)};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(PgpProvider.getPgpChangelogModUri(context),
                    null, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow("modified")) == 1;
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return true;
    }

    /**
     * After this delete isChangelogModified reports true for the account until
     * setChangelogModified writes a row again.
     */
    public static void removeChangelogModified(Context context, long accountId) {
        String selection = "account_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(accountId)};
        context.getContentResolver().delete(PgpProvider.getPgpChangelogModUri(context), selection, selectionArgs);
    }


    /**
     * True when the stored changelog row for this fingerprint has a timestamp at least as large as
     * the given one; for example, a stored 2000 against an incoming 2000 or 1500 gives true.
     * Returns false when no row exists.
     */
    private static boolean isNewerKeyInDatabase(Context context, long accountId,
                                                String fingerprint, long timestamp) {
        Cursor cursor = null;
        try {
            cursor = getChangelogRow(context, accountId, fingerprint);

            if (cursor != null && cursor.moveToFirst()) {
                long rowTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow(
                        "timestamp"));
                return timestamp <= rowTimestamp;
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return false;
    }

    /**
     * Reads every key file row first and closes that cursor, then imports each file through a
     * KeyManager cached per account id, so each account gets a single KeyManager for the whole
     * run.
     */
    public static void reimportKeys(Context context) {
        long startTimestamp = System.currentTimeMillis();
        final List<Pair<String, Long>> uris = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(PgpProvider.getPgpKeyFileUri(context), null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    uris.add(Pair.create(cursor.getString(cursor.getColumnIndexOrThrow("key_uri")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("account_id"))));
                }
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        final Map<Long, KeyManager> accountKeyManagers = new HashMap<>();
        for (Pair<String, Long> entry : uris) {
            KeyManager keyManager = accountKeyManagers.get(entry.second);
            if (keyManager == null) {
                keyManager = KeyManager.fromAccountId(entry.second);
                accountKeyManagers.put(entry.second, keyManager);
            }
            try {
                // The third argument is passed as true on every import; an IOException or
                // PrettyGoodException skips only this file, while an IllegalArgumentException from
                // getFileFromString is not caught and ends the loop.
                keyManager.importStream(context, new FileInputStream(getFileFromString(entry.first)), true);
            } catch (IOException | PrettyGoodException e) {
                Timber.e(e, "reimport failed for key");
            }
        }
        // Logs the total run time in milliseconds.
        Timber.i("Time spent: %s ms", System.currentTimeMillis() - startTimestamp);
    }
}
