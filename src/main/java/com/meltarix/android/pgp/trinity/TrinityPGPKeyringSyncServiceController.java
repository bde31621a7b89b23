/*
 * Moves the changelog between the server and the device in both directions. getChangelog makes a
 * download that is conditional on the ETag stored for the account, decrypts it with the account's
 * own private key and parses the JSON. putChangelog encrypts a local file, uploads it with an ETag
 * precondition and returns the server's new ETag. Crypto and network failures surface as
 * IOException or PrettyGoodException, and a wrong passphrase gets its own error code so a caller
 * can tell it apart. Streams and temporary files are released in finally blocks.
 */
package com.meltarix.android.pgp.trinity;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltarix.android.pgp.controller.crypto.CryptoManager;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.model.CryptoResult;
import com.meltarix.android.pgp.model.DecryptStreamResult;
import com.meltarix.android.pgp.model.EncryptUriResult;
import com.meltarix.android.pgp.trinity.rest.KeySyncETagManager;
import com.meltarix.android.pgp.trinity.rest.PgpServiceCommunicator;
import com.meltarix.android.pgp.trinity.rest.data.TrinityPGPKeyRingSync;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPSecretKey;

import retrofit2.Response;

/**
 * Reads and writes the keyring changelog in the keyring safe of the PGP service. The changelog is
 * stored encrypted to the account's own key and signed with it; the keyring authentication token
 * is the passphrase of the account's private key.
 */
public class TrinityPGPKeyringSyncServiceController {

    private static final String HEADER_ETAG = "ETag";
    /**
     * Uploads are sent as raw bytes, since the body is the encrypted file.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Context context;
    private final PgpServiceCommunicator pgpServiceCommunicator;
    private final KeyManager keyManager;
    private final CryptoManager cryptoManager;
    private final String mailAddress;
    private final long accountId;

    public TrinityPGPKeyringSyncServiceController(Context context, PgpServiceCommunicator pgpServiceCommunicator,
            KeyManager keyManager, CryptoManager cryptoManager, String mailAddress, long accountId) {
        this.context = context;
        this.pgpServiceCommunicator = pgpServiceCommunicator;
        this.keyManager = keyManager;
        this.cryptoManager = cryptoManager;
        this.mailAddress = mailAddress;
        this.accountId = accountId;
    }

    /**
     * Downloads the changelog if it changed since the stored ETag. Returns the new ETag and the
     * changelog, or null when nothing changed (or the safe holds no changelog yet).
     */
    public Pair<String, TrinityPGPKeyRingSync> getChangelog(char[] keyringAuthenticationToken)
            throws IOException, PrettyGoodException, RequestException {
        // The ETag stored for this account makes the request conditional, so an unchanged
        // changelog comes back as 304 without a body.
        Response<ResponseBody> response = pgpServiceCommunicator.getEncryptedChangelog(KeySyncETagManager.getETag(context, accountId));
        if (response.code() == 304 || response.code() == 404) {
            return null;
        }
        // Any other unsuccessful status, or a success without a body, counts as a transport
        // failure rather than a missing changelog.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("keyring changelog download failed: " + response.code());
        }
        // The token is checked only after the server has reported a change, so a caller without a
        // passphrase still learns when nothing is new. The body is closed here because no stream
        // has been taken from it yet.
        if (keyringAuthenticationToken == null) {
            response.body().close();
            throw new PrettyGoodException("No password", PrettyGoodException.NO_PRIVATE_KEY_PASSWORD);
        }
        InputStream encrypted = response.body().byteStream();
        DecryptStreamResult decrypted = null;
        try {
            decrypted = cryptoManager.decrypt(context, encrypted, keyManager, keyringAuthenticationToken, mailAddress, null);
            // A wrong passphrase maps to WRONG_PRIVATE_KEY_PASSWORD so the caller can ask again;
            // every other failure code becomes DEFAULT.
            if (decrypted.getResultCode() != CryptoResult.SUCCESS || decrypted.getResult() == null) {
                throw new PrettyGoodException("keyring changelog could not be decrypted: " + decrypted.getResultCode(),
                        decrypted.getResultCode() == CryptoResult.WRONG_PRIVATE_KEY_PASSWORD
                                ? PrettyGoodException.WRONG_PRIVATE_KEY_PASSWORD : PrettyGoodException.DEFAULT);
            }
            // The plaintext is read completely before the integrity check, so a changelog that
            // fails the check is rejected before any of it is parsed.
            byte[] json = IOUtils.toByteArray(decrypted.getResult());
            if (!decrypted.verifyIntegrity()) {
                throw new PrettyGoodException("keyring changelog failed the integrity check");
            }
            TrinityPGPKeyRingSync changelog = new ObjectMapper().readValue(json, TrinityPGPKeyRingSync.class);
            // The ETag is taken from the response headers and is null if the server sent none.
            return Pair.create(response.headers().get(HEADER_ETAG), changelog);
        } finally {
            // Runs on success and after every throw above, closing both the decryption result and
            // the network stream.
            if (decrypted != null) {
                decrypted.close();
            }
            Io.closeQuietly(encrypted);
        }
    }

    /**
     * Encrypts the changelog file to the account's own key, signs it and uploads it if the safe
     * still has the given ETag. Returns the ETag of the uploaded changelog.
     */
    public String putChangelog(String eTag, File changelogFile, char[] keyringAuthenticationToken)
            throws IOException, PrettyGoodException, RequestException {
        PGPPublicKey ownPublicKey = keyManager.getValidPublicKeyForEncryption(context, mailAddress);
        PGPSecretKey ownSigningKey = keyManager.getValidSigningKey(context, mailAddress);
        // Without the account's own public key there is nothing to encrypt to, so the upload stops
        // before any crypto work.
        if (ownPublicKey == null) {
            throw new PrettyGoodException("No own public key for " + mailAddress);
        }
        // The account's own key is the only recipient, so only this account's private key can read
        // the changelog back in getChangelog.
        EncryptUriResult encrypted = cryptoManager.encrypt(context, changelogFile.getAbsolutePath(),
                Collections.singletonList(ownPublicKey), ownSigningKey, keyringAuthenticationToken, keyManager);
        if (encrypted.getResultCode() != CryptoResult.SUCCESS || encrypted.getResult() == null) {
            throw new PrettyGoodException("keyring changelog could not be encrypted: " + encrypted.getResultCode(),
                    encrypted.getResultCode() == CryptoResult.WRONG_PRIVATE_KEY_PASSWORD
                            ? PrettyGoodException.WRONG_PRIVATE_KEY_PASSWORD : PrettyGoodException.DEFAULT);
        }
        Uri encryptedUri = encrypted.getResult();
        // The encryption result is a file on the device, and its path is read from the Uri.
        File encryptedFile = new File(encryptedUri.getPath());
        try {
            // The given ETag goes along as the precondition, and a rejected or failed upload
            // throws below with its status code.
            Response<ResponseBody> response = pgpServiceCommunicator.putEncryptedChangelog(eTag,
                    RequestBody.create(OCTET_STREAM, encryptedFile));
            if (!response.isSuccessful()) {
                throw new IOException("keyring changelog upload failed: " + response.code());
            }
            return response.headers().get(HEADER_ETAG);
        } finally {
            // The encrypted copy is deleted whether or not the upload succeeded; the result of
            // delete is not checked.
            encryptedFile.delete();
        }
    }
}
